// Stand-in for the Tapsell SDK's standard banner callback.
package ir.tapsell.sdk.bannerads;

public interface TapsellBannerViewEventListener {
    void onRequestFilled();

    void onNoNetwork();

    void onNoAdAvailable();

    void onHideBannerView();

    void onError(String message);

    void onAdClicked();
}
