// Stand-in for the Adivery ad SDK's entry point: full-screen ads (interstitial, app open) fill a placement id
// (none fails) through AdService and wait here until shown once; showAd shows one full screen.
package com.adivery.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import adservice.AdService;

import java.util.HashMap;
import java.util.Map;

public class Adivery {
    private static final Map<String, AdiveryAdListener> loaded = new HashMap<>();

    public static void configure(Application application, String appId) {
        Log.i("Adivery", "configure " + appId);
    }

    public static void prepareAppOpenAd(Activity activity, String placementId) {
        requestInterstitialAd(activity, placementId, new AdiveryAdListener() {
        });
    }

    public static void requestInterstitialAd(Context context, final String placementId, final AdiveryAdListener listener) {
        AdService.request(placementId, () -> {
            loaded.put(placementId, listener);
            listener.onAdLoaded();
        }, () -> listener.onError("no placement id"));
    }

    public static boolean isLoaded(String placementId) {
        return loaded.containsKey(placementId);
    }

    public static void showAd(Context context, String placementId) {
        final AdiveryAdListener listener = loaded.remove(placementId);
        if (listener != null)
            AdService.show(context, "Ad\nAdivery " + placementId, listener::onAdShown, listener::onAdClosed);
    }
}
