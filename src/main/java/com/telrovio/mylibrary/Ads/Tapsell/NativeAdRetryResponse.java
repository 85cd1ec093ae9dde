/*
 * Mirrors NativeAdResponse for the retry path but reads context and express from
 * NativeAdRetryListener. Both report the same "tapsell" name, so the host cannot tell which
 * attempt filled the frame.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import android.util.Log;

import com.telrovio.mylibrary.AdsManager;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

/**
 * Handles the retry's response on the handler thread. It binds the first returned ad id into the
 * view manager, then reports "tapsell" to the host; ads must hold at least one id.
 */
class NativeAdRetryResponse implements Runnable {
    final NativeAdRetryListener listener;
    final String[] ads;

    NativeAdRetryResponse(NativeAdRetryListener listener, String[] ads) {
        this.listener = listener;
        this.ads = ads;
    }

    @Override
    public void run() {
        // An empty array throws ArrayIndexOutOfBoundsException here, which skips both logs and the
        // host report.
        TapsellNativeBannerManager.bindAd(listener.context, listener.express.viewManager,
                AdsManager.TapsellConfig.tapsellZoneId, ads[0]);
        Log.i("Ads", ads[0] + "");
        Log.i("Ads", "onResponse NativeExpress");
        listener.express.host.loadAd("tapsell");
    }
}
