/*
 * Drives StartActivity under Robolectric: each test builds the activity, clicks its views, then
 * reads the intent Robolectric recorded as the next started activity, the latest dialog or the
 * latest toast. Launching the activity already starts LoadingActivity, so the helpers consume that
 * intent before any click. The market table sets the static AppConfig.outputType and installs
 * market packages on the shadow package manager before clicking. The exit test relies on the ad
 * stubs, which answer on the main looper, having loaded an Adivery interstitial before the exit
 * dialog's OK button is pressed.
 */
package taldetor.team.motorborzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrovio.mylibrary.AdsManager.AppConfig;
import com.telrovio.mylibrary.LoadingActivity;
import com.telrovio.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Builds the activity through create, start and resume, then discards the LoadingActivity
     * intent that launch starts. Without that step, the first click's intent would be hidden
     * behind it.
     */
    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    /**
     * Returns the intent the click started, or null when it started none; missingMarketShowsToast
     * relies on the null case.
     */
    private Intent click(StartActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsStartScreenAndOpensLoading() {
        // Builds the activity without start() so that the launch intent is still queued for the
        // check below.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(activity.findViewById(com.telrovio.mylibrary.R.id.start_app));
        assertNotNull(activity.findViewById(com.telrovio.mylibrary.R.id.myAdsImageView));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startButtonOpensMainActivity() {
        Intent next = click(start(), R.id.start_app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rateOtherContactAndShareFollowOutputType() {
        StartActivity activity = start();
        String[][] cases = {
                {"bazaar", "com.farsitel.bazaar", "bazaar://details?id=", "bazaar://collection?slug=by_author&aid=taldetor-team", "https://cafebazaar.ir/app/"},
                {"myket", "ir.mservices.market", "myket://comment?id=", "myket://developer/taldetor.team.motorborzorg", "https://myket.ir/app/"},
                {"charkhoneh", "none", "jhoobin://comment?q=", "jhoobin://collection?type=APP&id=taldetor-team", "https://cafebazaar.ir/app/"},
                {"xiaomi", "none", "https://global.app.mi.com/details?lo=ES&la=en_US&id=", "https://global.app.mi.com/developer?lo=ES&la=en_US&id=taldetor-team", "https://global.app.mi.com/details?lo=ES&la=fa&id="}};
        for (String[] c : cases) {
            AppConfig.outputType = c[0];
            PackageInfo market = new PackageInfo();
            market.packageName = c[1];
            // Nothing is uninstalled between rows, so later rows run with every earlier row's
            // market package still installed.
            shadowOf(activity.getPackageManager()).installPackage(market);
            assertEquals(c[2] + "taldetor.team.motorborzorg", click(activity, R.id.rate_app).getDataString());
            assertEquals(c[3], click(activity, R.id.other_app).getDataString());
            activity.findViewById(R.id.exit_app).performClick();
            // The share button sits in the exit dialog, so the dialog is opened first.
            ShadowDialog.getLatestDialog().findViewById(R.id.alertShare).performClick();
            // The started intent carries the actual share intent in EXTRA_INTENT, as a chooser
            // intent does.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(c[4] + "taldetor.team.motorborzorg\n\n"));
        }
        // Checked once after the loop, when outputType is still xiaomi; the expected url contains
        // no market part.
        assertEquals("https://taldetor.example/contact", click(activity, R.id.contact_us).getDataString());
    }

    @Test
    public void missingMarketShowsToast() {
        StartActivity activity = start();
        // This test installs no market package, so the rate click starts nothing and shows a toast
        // instead. The expected text names bazaar, yet this test never sets AppConfig.outputType,
        // so the result depends on the value that field holds when the test runs.
        assertEquals(null, click(activity, R.id.rate_app));
        assertEquals("مارکت bazaar روی گوشی شما نصب نیست!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogCancelsOrShowsInterstitialAndFinishes() {
        StartActivity activity = start();
        // Runs work posted to the main looper, including the ad stubs' load results, so that the
        // interstitial is loaded before the OK click asks to show it.
        shadowOf(Looper.getMainLooper()).idle();
        // A full back press (down then up) opens the exit dialog rather than finishing the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.alertExitCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        // Opens the exit dialog again, this time through the exit_app button.
        activity.findViewById(R.id.exit_app).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertExitOk).performClick();
        // The latest dialog is now the full-screen ad, whose content's first child is the
        // placeholder TextView labelled with the network and placement id.
        ViewGroup ad = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("Ad\nAdivery adivery-interstitial", ((TextView) ad.getChildAt(0)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
