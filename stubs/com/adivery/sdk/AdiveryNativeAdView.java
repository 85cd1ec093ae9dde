// Stand-in for the Adivery SDK's native ad view: a placement id fills it with the given layout (none fails)
// through AdService.
package com.adivery.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import adservice.AdService;

public class AdiveryNativeAdView extends FrameLayout {
    private int layout;
    private String placementId;
    private AdiveryAdListener listener;

    public AdiveryNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAdLayout(int layout) {
        this.layout = layout;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setListener(AdiveryAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdService.request(placementId, () -> {
            removeAllViews();
            LayoutInflater.from(getContext()).inflate(layout, this, true);
            listener.onAdLoaded();
        }, () -> listener.onError("no placement id"));
    }
}
