/*
 * Loads one Tapsell native banner into a given frame. The constructor builds a template view
 * manager for that frame and requests an ad at once, reporting to NativeAdListener, which holds a
 * retry listener. showNativeAd is the entry point from an AdFrameManager: it looks up the
 * manager's tapsell frame and creates the object there.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.R;

import norleLix.AdFrameManager;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

public class NativeExpress {
    TapsellNativeBannerViewManager viewManager;
    Context context;
    /**
     * The handler is created along with the instance, so it posts to the looper of the thread that
     * constructed this object.
     */
    Handler handler = new Handler();
    private Thread uiThread;
    FrameLayout container;
    AdFrameManager host;
    public NativeExpress(AdFrameManager hostEx, Context contextEx, FrameLayout containerEx, int templateIndex) {

        this.host = hostEx;
        this.context = contextEx;
        this.container = containerEx;

        TapsellNativeBannerManager.Builder builder = new TapsellNativeBannerManager.Builder();
        builder.setClickableViewId(R.id.ad_clickable_view).setParentView(this.container);
        // templateIndex selects one of three layouts, used for both content ads and app-install
        // ads. Any other value sets no template on the builder.
        if (templateIndex == 1) {
            builder.setContentViewTemplate(R.layout.my_tapsell_content_banner_ad_template1);
            builder.setAppInstallationViewTemplate(R.layout.my_tapsell_content_banner_ad_template1);
        } else if (templateIndex == 2) {
            builder.setContentViewTemplate(R.layout.my_tapsell_content_banner_ad_template2);
            builder.setAppInstallationViewTemplate(R.layout.my_tapsell_content_banner_ad_template2);
        } else if (templateIndex == 3) {
            builder.setContentViewTemplate(R.layout.my_tapsell_content_banner_ad_template3);
            builder.setAppInstallationViewTemplate(R.layout.my_tapsell_content_banner_ad_template3);
        }

        // The inflated manager is kept on this object, and this object is passed to both listeners
        // below.
        viewManager = builder.inflateTemplate(context);
        NativeAdRetryListener retryListener = new NativeAdRetryListener(this, contextEx);
        // The first request reports to NativeAdListener. On failure it requests once more
        // with NativeAdRetryListener, which only logs, so there is at most one retry.
        NativeAdListener listener = new NativeAdListener(this, contextEx, retryListener);
        TapsellNativeBannerManager.getAd(context, AdsManager.TapsellConfig.tapsellZoneId, listener);
    }

    public static void showNativeAd(AdFrameManager host, Context context, int templateIndex) {
        Log.i("Ads", "showNativeAdTapsel");
        FrameLayout frameLayout = host.findFrameLayout("tapsell");
        // Creating the object is enough, because its constructor starts the request and nothing
        // else is called on it.
        new NativeExpress(host, context, frameLayout, templateIndex);
    }

    /**
     * Runs the action at once when called on uiThread, and otherwise queues it on handler.
     */
    public void runOnUiThread(Runnable action) {

        if (Thread.currentThread() != uiThread)
            handler.post(action);
        else
            action.run();
    }
}
