/*
 * Checks that a filled Tapsell banner request puts the banner in place of whatever the frame held.
 */
package com.telrovio.mylibrary.Ads.Tapsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerListenerTest {
    @Test
    public void filledBannerReplacesTheFrameContent() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout frame = new FrameLayout(context);
        // A placeholder child: a count of one afterwards shows it was removed, not kept beside the
        // banner.
        frame.addView(new View(context));
        TapsellBannerView banner = new TapsellBannerView(context);
        // Only the frame and the banner matter here; the first argument is passed as null.
        new BannerListener(null, frame, banner).onRequestFilled();
        assertEquals(1, frame.getChildCount());
        assertSame(banner, frame.getChildAt(0));
    }
}
