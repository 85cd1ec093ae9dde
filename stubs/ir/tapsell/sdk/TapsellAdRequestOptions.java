// Stand-in for the Tapsell SDK's request options; the stand-in has no cache to choose.
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {
    public static final int CACHE_TYPE_CACHED = 1;

    public TapsellAdRequestOptions(int cacheType) {
    }
}
