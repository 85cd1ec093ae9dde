/*
 * Loads an AdMob banner for the configured ad unit with a default request. Once it loads,
 * BannerAdLoader places it in the "admob" frame; failures only log the error message.
 */
package norleLix;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.telrovio.mylibrary.AdsManager;

public class AdmobBannerLoader {
    public static void load(final AdFrameManager host, Context context, String size) {
        final AdView adView = new AdView(context);
        adView.setAdUnitId(AdsManager.AdmobConfig.admobBanner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                BannerAdLoader.place(host, "admob", adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.i("Ads", "Admob Banner onAdFailedToLoad " + error.getMessage());
            }
        });
        // A fresh request with no extras; loading starts immediately and the listener set above
        // receives the outcome.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
