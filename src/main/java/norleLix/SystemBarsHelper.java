/*
 * Sets the look of the status and navigation bars from the theme's windowLightStatusBar and
 * windowLightNavigationBar attributes, through the decor view's WindowInsetsController.
 * setLightSystemBars passes mask 4 to the defaults helper, which then gives applyLightSystemBars a
 * fresh TypedValue. One TypedValue is reused for both theme lookups.
 */
package norleLix;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsetsController;

import kotlin.jvm.internal.Intrinsics;

public final class SystemBarsHelper {
    public static final SystemBarsHelper instance = new SystemBarsHelper();
    private SystemBarsHelper() {}

    public static final void setLightSystemBars(Resources.Theme theme, View decor) {
        applyLightSystemBarsWithDefaults(theme, decor, null, 4, null);
    }

    public static final void applyLightSystemBars(Resources.Theme theme, View decor, TypedValue tv) {
        int appearance = 0;
        // A flag counts as set only when the theme resolves the attribute and its boolean data is
        // nonzero. If the attribute does not resolve, that bar stays non-light.
        if (theme.resolveAttribute(android.R.attr.windowLightStatusBar, tv, true) && tv.data != 0) {
            appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        }

        if (theme.resolveAttribute(android.R.attr.windowLightNavigationBar, tv, true) && tv.data != 0) {
            appearance |= WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        }

        WindowInsetsController controller = decor.getWindowInsetsController();
        // Throws a NullPointerException when the decor view returns no controller, before the
        // appearance call below is reached.
        Intrinsics.checkNotNull(controller);
        // The mask covers both light flags, so a flag not set in appearance is cleared and those
        // bars turn dark again.
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    // Uses a fresh TypedValue when bit 4 of the mask is set.
    public static void applyLightSystemBarsWithDefaults(Resources.Theme theme, View view, TypedValue value,
                                                        int mask, Object unused) {
        applyLightSystemBars(theme, view, (mask & 4) != 0 ? new TypedValue() : value);
    }

}
