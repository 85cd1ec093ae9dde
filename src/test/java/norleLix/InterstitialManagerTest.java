/*
 * Tests how InterstitialManager falls back through its priority list, when tapsell shows without
 * show(), the placement it keeps after a server change, and destroy. Each provider's unit is a
 * static config field set before a manager is built, and an empty unit makes that provider fail.
 * Every ad shown appears as a Dialog whose content TextView reads "Ad\n" plus provider and unit,
 * and ads() collects those texts in order.
 */
package norleLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrovio.mylibrary.AdsManager.AdiveryConfig;
import com.telrovio.mylibrary.AdsManager.AdmobConfig;
import com.telrovio.mylibrary.AdsManager.TapsellConfig;
import com.telrovio.mylibrary.AdsManagerTest;
import com.telrovio.mylibrary.R;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import taldetor.team.motorborzorg.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    /**
     * Builds and loads a manager, then idles two virtual seconds so load results arrive before the
     * test calls show().
     */
    private InterstitialManager load(String tapsell, String adivery, String admob, String... list) {
        TapsellConfig.tapsellInterstitialVideoZoneId = tapsell;
        AdiveryConfig.adiveryInterstitialBanner = adivery;
        AdmobConfig.admobInterstitialBanner = admob;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialManager manager = new InterstitialManager("test", Arrays.asList(list), activity);
        manager.load();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return manager;
    }

    /**
     * Gathers the text of the first content child of every dialog shown so far in the test, so
     * counts accumulate across managers.
     */
    private static List<String> ads() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (view instanceof TextView)
                texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    @Test
    public void failingProvidersFallBackToTheNext() {
        // Only admob has a unit, so show() skips tapsell, rayan and adivery and shows admob.
        InterstitialManager manager = load("", "", "unit", "tapsell", "rayan", "adivery", "admob");
        manager.show();
        assertEquals(Arrays.asList("Ad\nAdMob unit"), ads());
        assertTrue(manager.shown);
    }

    @Test
    public void tapsellShowsItselfOnlyWhenFirst() {
        InterstitialManager first = load("zone", "", "", "tapsell", "adivery");
        // With tapsell first in the list, loading alone shows its ad, with no show() call.
        assertEquals(Arrays.asList("Ad\nTapsell zone"), ads());
        assertTrue(first.shown);
        InterstitialManager later = load("zone", "", "", "adivery", "tapsell");
        // With tapsell second, loading adds no dialog; the one counted is from the first manager.
        assertEquals(1, ads().size());
        later.show();
        assertEquals(Arrays.asList("Ad\nTapsell zone", "Ad\nTapsell zone"), ads());
        assertTrue(later.shown);
    }

    @Test
    public void exitShowsTheAdiveryPlacementLoadedBeforeTheServerChangedIt() throws Exception {
        LocalServer server = new LocalServer();
        server.start();
        // The server changes the Adivery placement to adivery-new. Yet the exit ad shows
        // adivery-interstitial, the placement loaded before the change reached the config field.
        server.putSettings("taldetor.team.motorborzorg", Map.of("Adivery.interstitial_banner", "adivery-new"));
        RequestSender.useQueue(server.queue(RuntimeEnvironment.getApplication()));
        try {
            StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Waits until the settings have been applied, so the exit happens after the change.
            AdsManagerTest.await(() -> AdiveryConfig.adiveryInterstitialBanner.equals("adivery-new"));
            activity.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.alertExitOk).performClick();
            assertEquals(Arrays.asList("Ad\nAdivery adivery-interstitial"), ads());
        } finally {
            // Clears the queue so later tests send nothing to this stopped server.
            RequestSender.useQueue(null);
            server.stop();
        }
    }

    @Test
    public void destroyStopsALaterShow() {
        // destroy() after load makes show() add no dialog and leave shown false.
        InterstitialManager manager = load("", "placement", "", "adivery");
        manager.destroy();
        manager.show();
        assertTrue(ads().isEmpty());
        assertFalse(manager.shown);
    }
}
