// Stand-in for the Tapsell ad SDK's entry point: a zone id fills (none fails) through AdService; showAd shows the
// ad full screen and reports it opened, then closed when dismissed.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import adservice.AdService;

import java.util.UUID;

public class Tapsell {
    public static void initialize(Application application, String appKey) {
        Log.i("Tapsell", "initialize " + appKey);
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
            final TapsellAdRequestListener listener) {
        AdService.request(zoneId, () -> listener.onAdAvailable(UUID.randomUUID().toString()),
                () -> listener.onError("no zone id"));
    }

    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options,
            final TapsellAdShowListener listener) {
        AdService.show(context, "Ad\nTapsell " + zoneId, listener::onOpened, listener::onClosed);
    }
}
