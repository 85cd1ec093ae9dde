// Stand-in for the Adivery SDK's banner sizes (the placeholder's height).
package com.adivery.sdk;

public final class BannerSize {
    public static final BannerSize MEDIUM_RECTANGLE = new BannerSize(250);
    public static final BannerSize LARGE_BANNER = new BannerSize(100);

    final int heightDp;

    private BannerSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
