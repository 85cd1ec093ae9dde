/*
 * Launches each activity in a chain: it builds one from the current intent, records its screen,
 * idles about six virtual seconds and records it again if still open. It then takes the next
 * intent that activity started, and stops when none is left. Screens are numbered in one shared
 * counter, so file names follow the order shown. After the loop it prints the ad settings the run
 * ended with.
 */
package taldetor.team.motorborzorg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.AdsManager.AppConfig;

import localserver.LocalServer;
import norleLix.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, run by `mvn test -Dtest=AppHost`: starts the server stand-in, points the app's
 * requests at it and starts the launcher (or -Dstart with -Dextras="key=value|key=value") and each
 * activity that it starts; prints each screen and saves it as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    /**
     * Counts saved screens across the whole run to number the PNG files.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        LocalServer server = new LocalServer();
        server.start();
        // Loads server data from a file when the server property names one.
        if (System.getProperty("server") != null)
            server.load(new File(System.getProperty("server")));
        Application app = RuntimeEnvironment.getApplication();
        // Android starts the manifest's providers with the app; Robolectric leaves them to the host.
        Robolectric.setupContentProvider(InitializationProvider.class);
        RequestSender.useQueue(server.queue(app));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("start") != null) {
            intent = new Intent().setClassName(app, System.getProperty("start"));
            String extras = System.getProperty("extras", "");
            // An empty property gives no pairs, since splitting "" would yield one pair with no
            // '='. Each pair splits at its first '=', so "a=b=c" gives key a and value b=c.
            for (String pair : extras.isEmpty() ? new String[0] : extras.split("\\|"))
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        while (intent != null) {
            // Takes the class from the intent's component; asSubclass throws if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            show(activity);
            settle();
            if (!activity.isFinishing())
                show(activity);
            System.out.println(type.getName() + (activity.isFinishing() ? " finished" : " stays open"));
            // Returns the next activity intent started, or null, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("AdsManager config: adsPriority=" + AppConfig.adsPriority + " contact_us_url=" + AppConfig.contactUsUrl
                + " tapsell_zone_id=" + AdsManager.TapsellConfig.tapsellZoneId);
        server.stop();
    }

    /**
     * Sixty rounds give six virtual seconds on the main looper, plus about 1.8 real seconds for
     * background threads.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private void show(Activity activity) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Captures a showing dialog's window instead of the activity's, so dialogs appear in the
        // screens.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        File file = new File("target/screens", ++screens + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        // At least 1x1, because createBitmap rejects a zero width or height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getName() + " " + texts + " -> " + file);
    }

    private void collect(View view, List<String> texts) {
        // Hidden views and their whole subtrees add no text.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof WebView)
            texts.add("web view: " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
