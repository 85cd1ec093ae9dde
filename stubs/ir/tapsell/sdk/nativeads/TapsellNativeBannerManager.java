// Stand-in for the Tapsell SDK's native banners: getAd fills a zone id with one ad id (none fails) through
// AdService; bindAd puts the inflated content template into the parent view.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import adservice.AdService;

import java.util.UUID;

public class TapsellNativeBannerManager {
    public static void getAd(Context context, String zoneId, final NativeAdRequestListener listener) {
        AdService.request(zoneId, () -> listener.onResponse(new String[]{UUID.randomUUID().toString()}),
                () -> listener.onFailed("no zone id"));
    }

    public static void bindAd(Context context, TapsellNativeBannerViewManager viewManager, String zoneId, String adId) {
        viewManager.parent.removeAllViews();
        viewManager.parent.addView(viewManager.template);
    }

    public static class Builder {
        private ViewGroup parent;
        private int contentTemplate;

        // Clicks aren't tracked by the stand-in.
        public Builder setClickableViewId(int id) {
            return this;
        }

        public Builder setParentView(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setContentViewTemplate(int layout) {
            contentTemplate = layout;
            return this;
        }

        // The stand-in only serves content ads.
        public Builder setAppInstallationViewTemplate(int layout) {
            return this;
        }

        public TapsellNativeBannerViewManager inflateTemplate(Context context) {
            return new TapsellNativeBannerViewManager(parent,
                    LayoutInflater.from(context).inflate(contentTemplate, parent, false));
        }
    }
}
