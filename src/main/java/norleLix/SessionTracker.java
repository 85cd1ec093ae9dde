/*
 * Keeps the last activity reported as shown and a flag set on pause; the next foreground report
 * clears the flag and posts one task on the main looper that shows the app-open ad if it is loaded
 * and then prepares the next one.
 */
package norleLix;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.adivery.sdk.Adivery;
import com.telrovio.mylibrary.AdsManager;

/**
 * Shows the prepared app-open ad on the activity last shown when the app comes back to the foreground,
 * AppConfig.appOpenDelay seconds later.
 */
public class SessionTracker {
    private Activity activity;
    private boolean paused = false;

    public SessionTracker(Application application) {
    }

    public void onActivityShown(Activity activity) {
        this.activity = activity;
    }

    public void onActivityPaused() {
        paused = true;
    }

    /**
     * Only the first call after a pause counts: the launch has none before it, and App can report one return
     * twice (onStart and onMoveToForeground).
     */
    public void onForeground() {
        if (!paused) {
            return;
        }
        paused = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Placement and activity are read when the task runs, not when it is posted, so a
                // server change made before then is used for both the show and the prepare.
                String placementId = AdsManager.AdiveryConfig.adiveryAppOpen;
                if (Adivery.isLoaded(placementId)) {
                    Adivery.showAd(activity, placementId);
                }
                Adivery.prepareAppOpenAd(activity, placementId);
            }
        }, Long.parseLong(AdsManager.AppConfig.appOpenDelay) * 1000);
    }
}
