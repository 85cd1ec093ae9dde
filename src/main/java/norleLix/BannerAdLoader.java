/*
 * The single placing step for every banner loader; each passes its filled view and provider name
 * here.
 */
package norleLix;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Shared by the banner loaders: a filled banner goes into its provider's frame and is reported to the host,
 * which decides whether the frame shows.
 */
public class BannerAdLoader {
    public static void place(AdFrameManager host, String name, View banner) {
        FrameLayout frameLayout = host.findFrameLayout(name);
        // Clearing first keeps at most one banner per frame when a provider reloads;
        // findFrameLayout must return a frame for the name, or this line throws.
        frameLayout.removeAllViews();
        frameLayout.addView(banner);
        host.loadAd(name);
    }
}
