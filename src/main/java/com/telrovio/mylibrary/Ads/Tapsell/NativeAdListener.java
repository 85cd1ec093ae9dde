/*
 * Handles the first Tapsell native-ad request. A response goes to the express's UI thread as a
 * NativeAdResponse. A failure is logged and triggers exactly one more getAd call for the same
 * zone, and that call is answered by retryListener. The chain therefore makes at most two
 * requests.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import android.content.Context;
import android.util.Log;

import com.telrovio.mylibrary.AdsManager;

import ir.tapsell.sdk.nativeads.NativeAdRequestListener;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

/**
 * Listener for the first request. retryListener is the listener used for the single second
 * attempt.
 */
class NativeAdListener implements NativeAdRequestListener {
    final NativeExpress express;
    final Context context;
    final NativeAdRequestListener retryListener;

    NativeAdListener(NativeExpress express, Context context, NativeAdRequestListener retryListener) {
        this.express = express;
        this.context = context;
        this.retryListener = retryListener;
    }

    @Override
    public void onFailed(String message) {
        Log.e("Ads", "onFailed NativeExpress");
        Log.e("getTapsellAd onFailed", message);
        // A single retry with the same zone; retryListener logs failures without asking again.
        TapsellNativeBannerManager.getAd(context, AdsManager.TapsellConfig.tapsellZoneId, retryListener);
    }

    @Override
    public void onResponse(final String[] response) {
        // Binding is deferred to express.runOnUiThread so the view manager is touched there and
        // not on the callback's thread; the array is passed along unchanged.
        express.runOnUiThread(new NativeAdResponse(this, response));
    }
}
