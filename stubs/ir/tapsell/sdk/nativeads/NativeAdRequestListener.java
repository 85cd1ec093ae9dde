// Stand-in for the Tapsell SDK's native ad request callback.
package ir.tapsell.sdk.nativeads;

public interface NativeAdRequestListener {
    void onResponse(String[] adIds);

    void onFailed(String message);
}
