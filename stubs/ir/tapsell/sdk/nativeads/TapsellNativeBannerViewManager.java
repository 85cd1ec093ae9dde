// Stand-in for the Tapsell SDK's native banner view holder: the inflated template and the view it goes into.
package ir.tapsell.sdk.nativeads;

import android.view.View;
import android.view.ViewGroup;

public class TapsellNativeBannerViewManager {
    final ViewGroup parent;
    final View template;

    TapsellNativeBannerViewManager(ViewGroup parent, View template) {
        this.parent = parent;
        this.template = template;
    }
}
