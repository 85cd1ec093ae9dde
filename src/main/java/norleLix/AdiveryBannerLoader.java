/*
 * Builds an Adivery banner of the given size for the configured placement and starts loading it.
 * Only on success does BannerAdLoader put it into the "adivery" frame and notify the host; errors
 * are only logged.
 */
package norleLix;

import android.content.Context;
import android.util.Log;

import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;
import com.adivery.sdk.BannerSize;
import com.telrovio.mylibrary.AdsManager;

public class AdiveryBannerLoader {
    public static void load(final AdFrameManager host, Context context, BannerSize size) {
        // Final so the listener can hand this same view to place() once it loads.
        final AdiveryBannerAdView bannerAdView = new AdiveryBannerAdView(context);
        bannerAdView.setBannerSize(size);
        bannerAdView.setPlacementId(AdsManager.AdiveryConfig.adiveryBanner);
        bannerAdView.setBannerAdListener(new AdiveryAdListener() {
            @Override
            public void onAdLoaded() {
                BannerAdLoader.place(host, "adivery", bannerAdView);
            }

            @Override
            public void onError(String reason) {
                Log.i("Ads", "Adivery Banner onError " + reason);
            }
        });
        bannerAdView.loadAd();
    }
}
