// Stand-in for the AdMob SDK's banner callback.
package com.google.android.gms.ads;

/**
 * Only the load callbacks exist here, unlike AdMob, whose AdListener also has opened, closed,
 * clicked and impression callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
