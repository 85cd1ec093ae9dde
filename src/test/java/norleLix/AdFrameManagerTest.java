/*
 * Drives the banner views against a LocalServer that receives the app's requests through
 * RequestSender's queue. Each test assigns the static AppConfig and provider config fields before
 * building a banner, because the banners read them when created. The tests cover the banner shown
 * first by priority, and a close button that steps to the next loaded provider and then collapses
 * the row. They also cover the show-date gate and the native retry count.
 */
package norleLix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telrovio.mylibrary.Ads.MultiBanner2;
import com.telrovio.mylibrary.Ads.MultiNativeExpress;
import com.telrovio.mylibrary.AdsManager.*;
import com.telrovio.mylibrary.R;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import taldetor.team.motorborzorg.MainActivity;
import taldetor.team.motorborzorg.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AdFrameManagerTest {
    /**
     * A fresh server per test instance; setUp starts it and tearDown stops it.
     */
    private final LocalServer server = new LocalServer();
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Sends the app's requests to this server for the rest of the test.
        RequestSender.useQueue(server.queue(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // Destroying cancels Cordova's page-load timeout, whose error dialog would reach a later test.
        if (main != null)
            main.destroy();
        server.stop();
    }

    @Test
    public void mainActivityShowsBestLoadedBannerCloseStepsThenShrinksRowAndReportsStatus() throws Exception {
        // Registers ad "1" with the bundled icon bytes as its image; the two trailing values are
        // left null.
        server.addAd("1", "https://ads.example/1", Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png")), null, null);
        Robolectric.buildActivity(StartActivity.class).setup();
        // These fields are assigned after StartActivity's setup, so any values it set are replaced
        // before MainActivity is built.
        AppConfig.adsShowDate = day(0);
        AppConfig.adsPriorityBanner = List.of("rayan", "tapsell", "admob");
        TapsellConfig.tapsellZoneId = "zone";
        // An empty AdMob unit leaves the admob slot with no child, as asserted below.
        AdmobConfig.admobBanner = "";
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = main.get().getWindow().getDecorView();
        ViewGroup rayan = root.findViewWithTag("rayan"), tapsell = root.findViewWithTag("tapsell"),
                admob = root.findViewWithTag("admob");
        View close = root.findViewById(R.id.adsClose), row = root.findViewWithTag("autoGone");
        // Waits until rayan, first in the priority list, is visible and the /adstatus/ report has
        // reached the server.
        poll(() -> rayan.getVisibility() == View.VISIBLE && status() != null);
        assertEquals(View.GONE, tapsell.getVisibility());
        assertEquals(View.GONE, admob.getVisibility());
        assertEquals(0, admob.getChildCount());
        LocalServer.Received status = status();
        assertEquals("MultiBanner", status.params().get("name"));
        assertEquals("rayan,tapsell,admob", status.params().get("adsPriority"));
        // tapsell is listed as loaded too, which is why the first close click below can move to
        // it.
        assertTrue(status.params().get("loadAdList").contains("tapsell"));

        // The first click hides the current provider and reveals the next loaded one; the row
        // keeps its height.
        close.performClick();
        assertEquals(View.GONE, rayan.getVisibility());
        assertEquals(View.VISIBLE, tapsell.getVisibility());
        assertNotNull(tapsell.findViewById(R.id.ad_clickable_view));
        assertNotEquals(1, row.getLayoutParams().height);
        // With no loaded provider left, the second click sets the row height to 1 and hides the
        // close button.
        close.performClick();
        assertEquals(1, row.getLayoutParams().height);
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void nothingLoadsBeforeTheShowDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // day(1) is tomorrow, so even six virtual seconds bring no ad into either slot.
        AppConfig.adsShowDate = day(1);
        AppConfig.adsPriorityBanner2 = List.of("admob", "adivery");
        AdmobConfig.admobBanner = "unit";
        AdiveryConfig.adiveryBanner = "placement";
        MultiBanner2 banner = new MultiBanner2(activity, Robolectric.buildAttributeSet().build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, ((ViewGroup) banner.findViewWithTag("admob")).getChildCount());
        assertEquals(0, ((ViewGroup) banner.findViewWithTag("adivery")).getChildCount());
        assertEquals(View.GONE, banner.findViewById(R.id.adsClose).getVisibility());
    }

    @Test
    public void nativeRetryAsksOnceMoreAndNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.adsShowDate = day(0);
        AppConfig.adsPriority = List.of("tapsell");
        // The empty zone id makes tapsell fail. Two failure logs within four seconds mean one
        // first try and exactly one retry.
        TapsellConfig.tapsellZoneId = "";
        MultiNativeExpress banner = new MultiNativeExpress(activity, Robolectric.buildAttributeSet().build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2, ShadowLog.getLogsForTag("getTapsellAd onFailed").size());
        assertEquals(0, ((ViewGroup) banner.findViewWithTag("tapsell")).getChildCount());
    }

    /**
     * Formats today plus the given days as yyyyMMdd digits, the form written to adsShowDate.
     */
    private static String day(int plus) {
        return LocalDate.now().plusDays(plus).toString().replace("-", "");
    }

    private LocalServer.Received status() {
        return server.getRequests().stream().filter(r -> r.path().equals("/adstatus/")).findFirst().orElse(null);
    }

    /**
     * Up to 300 rounds, each with 100 virtual ms on the main looper and 20 real ms for server and
     * worker threads. The final assert makes a timeout fail the test.
     */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
