/*
 * Second and last step of the Tapsell native request chain. NativeAdListener passes an instance in
 * as retryListener, and unlike that listener it issues no new request on failure.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import android.content.Context;
import android.util.Log;

import ir.tapsell.sdk.nativeads.NativeAdRequestListener;

/**
 * Listener for the retry request. A response is bound on the handler thread; a failure is only
 * logged, ending the attempts.
 */
class NativeAdRetryListener implements NativeAdRequestListener {
    final NativeExpress express;
    final Context context;

    NativeAdRetryListener(NativeExpress express, Context context) {
        this.express = express;
        this.context = context;
    }

    @Override
    public void onFailed(String message) {
        Log.e("Ads", "onFailed NativeExpress");
        Log.e("getTapsellAd onFailed", message);
    }

    @Override
    public void onResponse(String[] response) {
        // Same hand-off as the first attempt, but through NativeAdRetryResponse, which reads this
        // listener's context and express.
        express.runOnUiThread(new NativeAdRetryResponse(this, response));
    }
}
