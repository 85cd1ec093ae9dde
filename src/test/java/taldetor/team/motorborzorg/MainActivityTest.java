/*
 * Checks what MainActivity builds when started. It loads the bundled start page in a WebView with
 * a jsInterface object, and adds a bottom row of banner slots: one in portrait, two in landscape.
 * It also requests the session interstitial and sets the backup interstitial's list. start()
 * assigns the static priority lists and a new sessionInterstitial before each build, because the
 * activity reads them on creation. The start page used is a copy in the files directory when one
 * exists, and otherwise the fallback in assets.
 */
package taldetor.team.motorborzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.telrovio.mylibrary.AdsManager;
import com.telrovio.mylibrary.LocalFileChecker.PathParts;
import com.telrovio.mylibrary.StartActivity;

import norleLix.InterstitialManager;
import norleLix.MultiBanner;
import norleLix.WebAppInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    // Destroying cancels Cordova's page-load timeout, whose error dialog would reach a later test.
    @After
    public void destroy() {
        started.forEach(ActivityController::destroy);
    }

    private MainActivity start() {
        AdsManager.AppConfig.adsPriorityBanner = Arrays.asList("adivery", "admob", "tapsell", "rayan");
        AdsManager.AppConfig.adsPriorityBanner2 = Arrays.asList("admob", "adivery", "rayan");
        AdsManager.AppConfig.adsPriorityInterstitial = Arrays.asList("adivery", "admob", "tapsell");
        AdsManager.AppConfig.adsPriorityInterstitialMain = Arrays.asList("admob", "adivery", "tapsell");
        StartActivity.sessionInterstitial = new InterstitialManager("StartActivity", AdsManager.AppConfig.adsPriorityInterstitial, context);
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity activity = started.get(started.size() - 1).get();
        // Runs tasks posted during setup before the layout and WebView are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private WebView webView(MainActivity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Searches depth-first and returns the first WebView found, or null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView)
            return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Starts a new activity on each call, so the start page is chosen again after the files
     * change.
     */
    private String loaded() {
        return shadowOf(webView(start())).getLastLoadedUrl();
    }

    /**
     * Checks that the WebView sits in a vertical LinearLayout whose parent holds two children. The
     * second child is the row, and each slot in it is tagged autoGone and holds a MultiBanner.
     */
    private ViewGroup bottomRow(MainActivity activity) {
        LinearLayout column = (LinearLayout) webView(activity).getParent();
        assertEquals(LinearLayout.VERTICAL, column.getOrientation());
        ViewGroup root = (ViewGroup) column.getParent();
        assertEquals(2, root.getChildCount());
        ViewGroup row = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < row.getChildCount(); i++) {
            ViewGroup slot = (ViewGroup) row.getChildAt(i);
            assertEquals("autoGone", slot.getTag());
            assertTrue(slot.getChildAt(0) instanceof MultiBanner);
        }
        return row;
    }

    @Test
    public void loadsBundledStartPageWithBannerRowAndJsInterface() {
        MainActivity activity = start();
        WebView webView = webView(activity);
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(1, bottomRow(activity).getChildCount());
        assertTrue(shadowOf(webView).getJavascriptInterface("jsInterface") instanceof WebAppInterface);
        assertTrue(StartActivity.sessionInterstitial.showRequested);
        // The backup interstitial takes the main interstitial priority list, not the one used for
        // the session.
        assertEquals(AdsManager.AppConfig.adsPriorityInterstitialMain, StartActivity.backupInterstitial.adList);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeAddsSecondBanner() {
        // The land qualifier gives the row a second banner slot.
        assertEquals(2, bottomRow(start()).getChildCount());
    }

    @Test
    public void picksCopiedPageThenFallback() throws Exception {
        // startPage is static, so the finally block restores it for later tests.
        String saved = PathParts.startPage;
        File dir = new File(context.getApplicationInfo().dataDir, "files/www");
        dir.mkdirs();
        File copy = new File(dir, "missing.html");
        // The file URL prefix of dataDir/files/www, where copied pages are loaded from.
        String data = "file:///data/data/" + context.getPackageName() + "/files/www/";
        try {
            PathParts.startPage = "www/missing.html";
            assertTrue(copy.createNewFile());
            assertEquals(data + "missing.html", loaded());
            copy.delete();
            // With the copy removed, the page falls back to the bundled fallback.html.
            assertEquals("file:///android_asset/www/fallback.html", loaded());
        } finally {
            PathParts.startPage = saved;
            copy.delete();
        }
    }
}
