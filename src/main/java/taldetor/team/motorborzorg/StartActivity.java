/*
 * Splash activity built on the library StartActivity: it locks portrait on every Android version
 * except O, shows the app icon as the ad image, and opens MainActivity each time the start area is
 * tapped.
 */
package taldetor.team.motorborzorg;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class StartActivity extends com.telrovio.mylibrary.StartActivity {


    int launchCount = 0;
    Intent mainIntent=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The requested orientation is set before super.onCreate so the window is created in
        // portrait.
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout startApp = findViewById(com.telrovio.mylibrary.R.id.start_app);
        startApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainIntent=new Intent(StartActivity.this,MainActivity.class);
                StartActivity.this.startActivity(mainIntent);
            }
        });
        ImageView adsImage=findViewById(com.telrovio.mylibrary.R.id.ads_image);
        // Writes the inherited static field first, so the next line reads the icon from it.
        adsImageResource=R.drawable.icon;
        adsImage.setImageResource(com.telrovio.mylibrary.StartActivity.adsImageResource);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Leaves full screen once visible, reversing the flags set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }


}
