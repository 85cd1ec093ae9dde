// Stand-in for the Adivery SDK's banner view: a placement id fills it with a placeholder (none fails) through AdService.
package com.adivery.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import adservice.AdService;

public class AdiveryBannerAdView extends FrameLayout {
    private BannerSize size;
    private String placementId;
    private AdiveryAdListener listener;

    public AdiveryBannerAdView(Context context) {
        super(context);
    }

    public void setBannerSize(BannerSize size) {
        this.size = size;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(AdiveryAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdService.request(placementId, () -> {
            removeAllViews();
            addView(AdService.view(getContext(), "Ad\nAdivery " + placementId, size.heightDp));
            listener.onAdLoaded();
        }, () -> listener.onError("no placement id"));
    }
}
