/*
 * Drives App through the process lifecycle with StartActivity. Leaving and returning shows the
 * app-open ad once, after appOpenDelay, on the last activity. A placement changed by the server is
 * prepared on one return and shown on the next. The generated lifecycle adapter calls
 * onMoveToForeground only for a plain ON_START not already logged. Setup and teardown make each
 * test behave like a fresh process.
 */
package com.telrovio.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import localserver.LocalServer;
import norleLix.RequestSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import taldetor.team.motorborzorg.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    // androidx.startup keeps what it started in a static: forget it, so that this test's provider starts the
    // process lifecycle for this test's app, as a new process would.
    @Before
    public void newProcess() throws Exception {
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // The process lifecycle outlives each test: a later test's returns must not reach this test's App.
    @After
    public void leaveProcessLifecycle() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
    }

    @Test
    public void backgroundAndBackShowsAppOpenAdOnceOnLastActivity() {
        // A device starts the manifest's providers (ProcessLifecycleInitializer) before the app; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // setup runs create, start and resume, so the launch itself reports no pause and shows no
        // ad.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Set after the launch, so only the return uses it: "2" means a 2000 ms wait.
        AdsManager.AppConfig.appOpenDelay = "2";
        leaveAndReturn(start);
        // One second after the return is short of the 2000 ms delay, so nothing is shown yet.
        idle(1);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        idle(5);
        // Six seconds in there is exactly one dialog: App's second report of the same return found
        // the pause flag already cleared.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertSame(start.get(), LocalFileChecker.getActivity(ShadowDialog.getLatestDialog().getContext()));
        // Leave the process lifecycle and its activity counts stopped, as a later App.onCreate and test expect.
        start.pause().stop();
        idle(1);
    }

    @Test
    public void returnAfterTheServerChangedTheAppOpenPlacementPreparesItForTheNextReturn() throws Exception {
        LocalServer server = new LocalServer();
        server.start();
        // Adivery.app_open is the setting the server sends for the app-open placement.
        server.putSettings(app.getPackageName(), Map.of("Adivery.app_open", "adivery-open-new"));
        RequestSender.useQueue(server.queue(app));
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        try {
            AdsManagerTest.await(() -> AdsManager.AdiveryConfig.adiveryAppOpen.equals("adivery-open-new"));
            AdsManager.AppConfig.appOpenDelay = "1";
            leaveAndReturn(start);
            idle(2);
            // The first return shows nothing: the new placement was not loaded, so the task only
            // prepares it.
            assertEquals(0, ShadowDialog.getShownDialogs().size());
            leaveAndReturn(start);
            idle(2);
            ViewGroup ad = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            // The second return finds the new placement loaded and shows its ad.
            assertEquals("Ad\nAdivery adivery-open-new", ((TextView) ad.getChildAt(0)).getText().toString());
        } finally {
            start.pause().stop();
            idle(1);
            RequestSender.useQueue(null);
            server.stop();
        }
    }

    @Test
    public void lifecycleAdapterCallsOnMoveToForegroundOnStartAskingTheLogger() {
        // Left paused, so the next foreground report counts as a return.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().pause().get();
        AdsManager.AppConfig.appOpenDelay = "1";
        App_LifecycleAdapter adapter = new App_LifecycleAdapter(app);
        var owner = ProcessLifecycleOwner.get();
        MethodCallsLogger logger = new MethodCallsLogger();
        // Because the call is already approved, the adapter's own approval fails, so this ON_START
        // pass skips onMoveToForeground.
        logger.approveCall("onMoveToForeground", 1); // another adapter pass of this event called it
        adapter.callMethods(owner, Event.ON_START, false, logger);
        // With onAny true only ON_ANY methods run, so this pass does not call onMoveToForeground
        // either.
        adapter.callMethods(owner, Event.ON_START, true, null);
        adapter.callMethods(owner, Event.ON_STOP, false, null);
        idle(3);
        // No dialog after three seconds shows that both passes above skipped it.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // A plain ON_START with no logger calls it, and the ad shows one second later on the
        // paused activity.
        adapter.callMethods(owner, Event.ON_START, false, null);
        idle(3);
        assertSame(activity, LocalFileChecker.getActivity(ShadowDialog.getLatestDialog().getContext()));
    }

    // The app goes to the background, the process lifecycle sees it stopped, and the user comes back.
    private static void leaveAndReturn(ActivityController<?> start) {
        // The one-second idle lets the process lifecycle deliver its stop, which it reports only
        // after a short delay.
        start.pause().stop();
        idle(1);
        start.restart().resume();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
