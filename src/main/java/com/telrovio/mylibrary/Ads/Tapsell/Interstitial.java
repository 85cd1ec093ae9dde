/*
 * Requests a cached Tapsell interstitial one second after construction. The ad is shown either on
 * demand through showAd or, when linked to an InterstitialManager whose first priority is tapsell,
 * as soon as it is available. A linked manager is told of load failures and is flagged once an ad
 * is shown.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.telrovio.mylibrary.AdsManager;

import norleLix.InterstitialManager;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class Interstitial {

    TapsellAd tapsellAd = null;
    InterstitialManager host = null;
    private String adId = null;

    /**
     * Each call to create or createFor overwrites this, so it only ever points at the newest
     * Interstitial.
     */
    public static Interstitial instance = null;

    Context context;

    public static Interstitial create(Context context) {
        instance = new Interstitial(context);
        return instance;
    }

    /**
     * host is assigned after the constructor has posted its request. That request runs one second
     * later on this thread's looper, so the callbacks already see host set.
     */
    public static Interstitial createFor(InterstitialManager host){
        Interstitial interstitial = new Interstitial(host.context);
        interstitial.host = host;
        instance = interstitial;
        return instance;
    }

    final Context appContext;

    public Interstitial(Context contextEx) {
        appContext = contextEx;
        this.context = contextEx;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The zone id comes from AdsManager.TapsellConfig, and showAd uses the same zone
                // together with the ad id received here.
                Tapsell.requestAd(appContext, AdsManager.TapsellConfig.tapsellInterstitialVideoZoneId, new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_CACHED), new TapsellAdRequestListener() {
                    @Override
                    public void onAdAvailable(String s) {
                        adId = s;
                        super.onAdAvailable(s);
                        Log.i("Ads", "Tapsell Interstitial onAdAvailable");
                        // Auto-show happens at most once per manager because showRequested is set
                        // before showAd is called. This check needs host.adList to have at least
                        // one entry, since get(0) throws on an empty list.
                        if(host != null && !host.showRequested){
                            if(host.adList.get(0).equals("tapsell")) {
                                host.showRequested = true;
                                showAd();
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if(host != null){
                            // Reports the failure under the name tapsell. An object made with
                            // create(context) has no host, so the error is only logged.
                            host.onAdFailed("tapsell");
                        }
                        Log.i("Ads", "Tapsell Interstitial onError " + s);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Returns false without calling Tapsell when no ad id has arrived yet or the last one was
     * already used. A true result means the show call was issued, not that the ad actually opened.
     */
    public boolean showAd(){
        Log.i("Ads", "Tapsell Interstitial show");
        if(adId != null) {
            Tapsell.showAd(context, AdsManager.TapsellConfig.tapsellInterstitialVideoZoneId, this.adId, new TapsellShowOptions(), new TapsellAdShowListener() {
                @Override
                public void onOpened() {
                    Log.i("Ads", "Tapsell Interstitial show onOpened");
                }

                @Override
                public void onClosed() {
                    Log.i("Ads", "Tapsell Interstitial show onClosed");
                }

                @Override
                public void onRewarded(boolean b) {
                    Log.i("Ads", "Tapsell Interstitial show onRewarded " + (b ? "1" : "0"));
                }

                @Override
                public void onError(String s) {
                    Log.i("Ads", "Tapsell Interstitial show onError " + s);
                }
            });
            // Clearing the id means each received ad is shown at most once. Showing another needs
            // a new Interstitial, because only the constructor makes a request.
            adId = null;
            Log.i("Ads", "Tapsell Interstitial show true");
            if(host != null){
                host.shown = true;
            }
            return true;
        }
        Log.i("Ads", "Tapsell Interstitial show false");
        return false;
    }
}
