/*
 * Receives Tapsell banner events for one frame. When a request is filled it puts the
 * already-created banner view into that frame, and every other event is only logged.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import android.util.Log;
import android.widget.FrameLayout;

import norleLix.BannerAdLoader;

import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;

class BannerListener implements TapsellBannerViewEventListener {
    final FrameLayout adTapsellLayout;
    final TapsellBannerView tapsellBannerView;
    BannerAdLoader owner;

    BannerListener(BannerAdLoader owner, FrameLayout adTapsellLayout,
            TapsellBannerView tapsellBannerView) {
        this.adTapsellLayout = adTapsellLayout;
        this.tapsellBannerView = tapsellBannerView;
    }

    @Override
    public void onRequestFilled() {
        Log.i("Ads", "Tapsel Banner onRequestFilled");
        // Clearing the frame first also detaches the banner if an earlier fill already added it.
        // Without this, re-adding a view that still has a parent would throw
        // IllegalStateException.
        adTapsellLayout.removeAllViews();
        adTapsellLayout.addView(this.tapsellBannerView);
    }

    @Override
    public void onNoNetwork() {
        // The no-network, no-ad, hide and error events leave the frame as it is, and none of them
        // is reported to anything else.
        Log.i("Ads", "Tapsel Banner onNoNetwork");
    }

    @Override
    public void onNoAdAvailable() {
        Log.i("Ads", "Tapsel Banner onNoAdAvailable");
    }

    @Override
    public void onHideBannerView() {
        Log.i("Ads", "Tapsel Banner onHideBannerView");
    }

    @Override
    public void onError(String s) {
        Log.i("Ads", "Tapsel Banner onError: " + s);
    }

    @Override
    public void onAdClicked() {
        Log.i("Ads", "Tapsel Banner onAdClicked");
    }
}
