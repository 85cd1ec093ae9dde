/*
 * Carries one response array from NativeAdListener to the express's UI thread. There it reads the
 * context and express fields of that listener.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import android.util.Log;

import com.telrovio.mylibrary.AdsManager;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

/**
 * Handles the first request's response. It binds ads[0], which must exist, on the handler thread
 * and then reports "tapsell" to the host.
 */
class NativeAdResponse implements Runnable {
    final NativeAdListener listener;
    final String[] ads;

    NativeAdResponse(NativeAdListener listener, String[] ads) {
        this.listener = listener;
        this.ads = ads;
    }

    @Override
    public void run() {
        TapsellNativeBannerManager.bindAd(listener.context, listener.express.viewManager,
                AdsManager.TapsellConfig.tapsellZoneId, ads[0]);
        Log.i("Ads", ads[0] + "");
        Log.i("Ads", "onResponse NativeExpress");
        // The host is told only after bindAd returns; an empty array throws at ads[0] before
        // either log or this report.
        listener.express.host.loadAd("tapsell");
    }
}
