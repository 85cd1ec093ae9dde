// Stand-in for the AdMob SDK's banner view: an ad unit id fills it with a placeholder (none fails) through AdService.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adservice.AdService;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Without an ad unit id this reports a load failure; AdMob's AdView throws instead.
        AdService.request(adUnitId, () -> {
            removeAllViews();
            addView(AdService.view(getContext(), "Ad\nAdMob " + adUnitId, 50));
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(new LoadAdError("no ad unit id")));
    }
}
