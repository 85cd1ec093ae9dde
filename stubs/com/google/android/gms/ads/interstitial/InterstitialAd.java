// Stand-in for the AdMob SDK's interstitial: an ad unit id loads one (none fails) through AdService; show puts it
// full screen on the activity.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import adservice.AdService;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        AdService.request(adUnitId, () -> callback.onAdLoaded(new InterstitialAd(adUnitId)),
                () -> callback.onAdFailedToLoad(new LoadAdError("no ad unit id")));
    }

    public void show(Activity activity) {
        // Showing and dismissal are only logged; AdMob reports them through a
        // FullScreenContentCallback, which this stub lacks.
        AdService.show(activity, "Ad\nAdMob " + adUnitId, () -> Log.i("AdMob", "shown " + adUnitId),
                () -> Log.i("AdMob", "dismissed " + adUnitId));
    }
}
