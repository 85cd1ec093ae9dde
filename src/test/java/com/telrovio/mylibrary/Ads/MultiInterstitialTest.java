/*
 * Checks that successive MultiInterstitial views alternate between the interstitial and the
 * main-interstitial priority lists, and that each ad dialog appears only once five seconds have
 * passed.
 */
package com.telrovio.mylibrary.Ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrovio.mylibrary.AdsManager.AdiveryConfig;
import com.telrovio.mylibrary.AdsManager.AdmobConfig;
import com.telrovio.mylibrary.AdsManager.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiInterstitialTest {
    /**
     * Collects, in show order, the text of the first child of each shown dialog's content view;
     * the ad dialogs checked here hold a TextView naming the network and placement.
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
    public void alternatesItsListsAndShowsAfterFiveSeconds() {
        AppConfig.adsPriorityInterstitial = Arrays.asList("adivery");
        AppConfig.adsPriorityInterstitialMain = Arrays.asList("admob");
        AdiveryConfig.adiveryInterstitialBanner = "placement";
        AdmobConfig.admobInterstitialBanner = "unit";
        // counter is static, so it is reset to make the first view take the adivery list whatever
        // earlier tests left.
        MultiInterstitial.counter = 0;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] expected = {"Ad\nAdivery placement", "Ad\nAdMob unit"};
        for (int i = 0; i < 2; i++) {
            new MultiInterstitial(activity, Robolectric.buildAttributeSet().build());
            // 4900 ms is just short of five seconds: with i = 0 nothing is shown yet, with i = 1
            // only the first ad; the next 200 ms brings the ad this view adds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertEquals(Arrays.asList(expected).subList(0, i), ads());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(Arrays.asList(expected).subList(0, i + 1), ads());
        }
    }
}
