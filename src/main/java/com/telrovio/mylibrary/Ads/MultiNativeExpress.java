/*
 * Custom LinearLayout that inflates the multi_native_express layout and hides its six network
 * frames. Three seconds later it registers them with an AdFrameManager using the general
 * adsPriority order and asks for a sized banner. Everything starts from the constructor, and
 * because of the delay the manager does not exist until well after inflation returns.
 */
package com.telrovio.mylibrary.Ads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.R;

import norleLix.AdFrameManager;

public class MultiNativeExpress extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;

    /**
     * new Handler() binds to the looper of the calling thread, so the delayed block runs on that
     * same thread after 3000 ms. The view must therefore be constructed on a thread that has a
     * looper, such as the UI thread.
     */
    public void setupNativeBanner(){
        try {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.multi_native_express, null);
            addView(adContainer);
            FrameLayout adMagnetLayout = adContainer.findViewById(R.id.ads_magnet);
            adMagnetLayout.setVisibility(View.GONE);
            FrameLayout adTapsellLayout = adContainer.findViewById(R.id.ads_tapsell);
            adTapsellLayout.setVisibility(View.GONE);
            FrameLayout adAdiveryLayout = adContainer.findViewById(R.id.ads_adivery);
            adAdiveryLayout.setVisibility(View.GONE);
            FrameLayout adAdiveryNativeLayout = adContainer.findViewById(R.id.ads_adivery_native);
            adAdiveryNativeLayout.setVisibility(View.GONE);
            FrameLayout adAdmobLayout = adContainer.findViewById(R.id.ads_admob);
            adAdmobLayout.setVisibility(View.GONE);
            FrameLayout adRayanLayout = adContainer.findViewById(R.id.ads_rayan);
            adRayanLayout.setVisibility(View.GONE);
            Button closeButton = adContainer.findViewById(R.id.adsClose);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The frames and the button are local variables captured by the anonymous
                    // Runnable. Java allows this because none of them is reassigned.
                    AdFrameManager host = new AdFrameManager("Multi", AdsManager.AppConfig.adsPriority, closeButton)
                            .addFrameLayout(adMagnetLayout)
                            .addFrameLayout(adTapsellLayout)
                            .addFrameLayout(adAdiveryLayout)
                            .addFrameLayout(adAdiveryNativeLayout)
                            .addFrameLayout(adAdmobLayout)
                            .addFrameLayout(adRayanLayout);
                    host.loadBannerSized(context, 1);
                }
            }, 3000);
        }catch (Throwable t){
            // This catch only covers the inflation and the view lookups. Anything thrown inside
            // the delayed runnable happens later, outside this try.
            Log.e("MyError", "MultiNativeExpress init " + t.getMessage());
            t.printStackTrace();
        }
    }

    public MultiNativeExpress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupNativeBanner();

    }
}
