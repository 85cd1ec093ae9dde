package com.telrovio.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import taldetor.team.motorborzorg.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void backgroundAndBackShowsAppOpenAdOnceOnLastActivity() {
        // A device starts the manifest's providers (ProcessLifecycleInitializer) before the app; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        AdsManager.AppConfig.appOpenDelay = "2";
        start.pause().stop();
        idle(1);
        start.start().resume();
        idle(1);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        idle(5);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertSame(start.get(), LocalFileChecker.getActivity(ShadowDialog.getLatestDialog().getContext()));
        // The process lifecycle outlives this test: leave it stopped, as a later App.onCreate expects.
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    @Test
    public void withoutAppOpenPlacementNothingShows() {
        new LocalFileChecker(app).setValue("Adivery.app_open", "");
        Robolectric.buildActivity(StartActivity.class).setup().pause();
        new App_LifecycleAdapter(app).callMethods(ProcessLifecycleOwner.get(), Event.ON_START, false, null);
        idle(3);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void lifecycleAdapterCallsOnMoveToForegroundOnStartAskingTheLogger() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().pause().get();
        AdsManager.AppConfig.appOpenDelay = "1";
        App_LifecycleAdapter adapter = new App_LifecycleAdapter(app);
        var owner = ProcessLifecycleOwner.get();
        MethodCallsLogger logger = new MethodCallsLogger();
        logger.approveCall("onMoveToForeground", 1); // another adapter pass of this event called it
        adapter.callMethods(owner, Event.ON_START, false, logger);
        adapter.callMethods(owner, Event.ON_START, true, null);
        adapter.callMethods(owner, Event.ON_STOP, false, null);
        idle(3);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        adapter.callMethods(owner, Event.ON_START, false, null);
        idle(3);
        assertSame(activity, LocalFileChecker.getActivity(ShadowDialog.getLatestDialog().getContext()));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
