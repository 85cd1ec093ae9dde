/*
 * Layout-inflated trigger for a full-screen ad. Building it creates an InterstitialManager, starts
 * loading, and five seconds later shows the ad unless one has already been shown. A static counter
 * shared by every instance switches between two priority lists.
 */
package com.telrovio.mylibrary.Ads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.LocalFileChecker;

import norleLix.InterstitialManager;

import java.util.List;

class MultiInterstitial extends LinearLayout {
    private Context context;
    InterstitialManager interstitial;
    /**
     * Even values pick adsPriorityInterstitial and odd values pick adsPriorityInterstitialMain.
     * The first instance therefore gets the first list, the second gets Main, and the third gets
     * the first list again.
     */
    public static int counter = 0;

    public void showAds(){
        try {
            Log.i("Ads", "MultiInterstitial init");
            List adList;
            if(counter %2 == 0){
                adList = AdsManager.AppConfig.adsPriorityInterstitial;
            }else{
                adList = AdsManager.AppConfig.adsPriorityInterstitialMain;
            }
            Log.i("Ads", "counter : " + counter + " List: " + LocalFileChecker.join(",", adList));
            interstitial = new InterstitialManager("StartActivity", adList, context);
            interstitial.load();
            // The counter is only incremented after load returns, so a throw earlier in showAds
            // leaves the next call on the same list.
            counter++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // shown is set by a network's show path, as Tapsell Interstitial.showAd does.
                    // Once an ad has appeared, this delayed fallback does nothing.
                    if(!interstitial.shown) {
                        interstitial.show();
                    }
                }
            }, 5000);
        }catch (Throwable t){
            Log.e("MyError", "MultiInterstitial init " + t.getMessage());
            t.printStackTrace();
        }
    }

    public MultiInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        showAds();

        Log.i("Attr", "MultiInterstitial 2");
    }
}
