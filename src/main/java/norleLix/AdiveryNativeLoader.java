/*
 * Follows the Adivery banner loader's flow for a native ad. The view gets one of two layouts and
 * loads for the native placement. On success it is placed under the "adiveryNative" frame name;
 * errors are only logged.
 */
package norleLix;

import android.content.Context;
import android.util.Log;

import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryNativeAdView;
import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.R;

public class AdiveryNativeLoader {
    /**
     * templateIndex 1 picks template1, any other value template2.
     */
    public static void load(final AdFrameManager host, Context context, int templateIndex) {
        final AdiveryNativeAdView nativeAdView = new AdiveryNativeAdView(context);
        nativeAdView.setNativeAdLayout(templateIndex == 1 ? R.layout.my_adivery_content_banner_ad_template1
                : R.layout.my_adivery_content_banner_ad_template2);
        // The native placement id is separate from the banner one used by AdiveryBannerLoader.
        nativeAdView.setPlacementId(AdsManager.AdiveryConfig.adiveryNativeBanner);
        nativeAdView.setListener(new AdiveryAdListener() {
            @Override
            public void onAdLoaded() {
                // The name differs from the banner's "adivery", so this ad is looked up in its own
                // frame, apart from the Adivery banner's.
                BannerAdLoader.place(host, "adiveryNative", nativeAdView);
            }

            @Override
            public void onError(String reason) {
                Log.i("Ads", "Adivery Native onError " + reason);
            }
        });
        nativeAdView.loadAd();
    }
}
