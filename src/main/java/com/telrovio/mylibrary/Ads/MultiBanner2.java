/*
 * Custom LinearLayout that builds a banner ad slot when it is inflated from XML. It inflates the
 * multi_banner layout, hides its six network frames, and hands them with the close button to an
 * AdFrameManager, which then loads banners in the adsPriorityBanner2 order. All the work runs from
 * the constructor through setupAds, so nothing has to be called after inflation.
 */
package com.telrovio.mylibrary.Ads;

import android.content.Context;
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

import java.util.List;

public class MultiBanner2 extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private List adList = AdsManager.AppConfig.adsPriorityBanner;

    /**
     * Each call inflates a new container and adds it to this view. Calling it again after the
     * constructor adds a second ad slot below the first.
     */
    public void setupAds(){
        try {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.multi_banner, null);
            addView(adContainer);
            FrameLayout adMagnetLayout = adContainer.findViewById(R.id.ads_magnet);
            // All six frames start GONE, and this class never makes any of them visible itself.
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
            // The frames are chained onto the manager in a fixed order, with the string
            // MultiBanner2 as the tag. The chain ends in an AdFrameManager, so each addFrameLayout
            // hands back the manager for the next call.
            AdFrameManager host = new AdFrameManager("MultiBanner2", AdsManager.AppConfig.adsPriorityBanner2, closeButton)
                    .addFrameLayout(adMagnetLayout)
                    .addFrameLayout(adTapsellLayout)
                    .addFrameLayout(adAdiveryLayout)
                    .addFrameLayout(adAdiveryNativeLayout)
                    .addFrameLayout(adAdmobLayout)
                    .addFrameLayout(adRayanLayout);
            host.loadDefaultBanners(context);
        }catch (Throwable t){
            // Any Throwable is logged and swallowed here, so the constructor and the layout
            // inflation still finish. This includes a findViewById that returns null for a missing
            // id.
            Log.e("MyError", "MultiBanner2 init " + t.getMessage());
            t.printStackTrace();
        }
    }

    public MultiBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupAds();

        Log.i("Attr", "MultiBanner2 2");
    }
}
