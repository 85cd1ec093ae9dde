// Stand-in for the Adivery SDK's ad callback, shared by its banners and full-screen ads.
package com.adivery.sdk;

public abstract class AdiveryAdListener {
    public void onAdLoaded() {
    }

    public void onError(String reason) {
    }

    public void onAdShown() {
    }

    public void onAdClosed() {
    }
}
