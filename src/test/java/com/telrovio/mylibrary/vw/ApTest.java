/*
 * Runs ap on a 360x640 dp xhdpi screen, which is 720x1280 px. Without a "url" extra the root stays
 * empty. With one, a WebView is sized from fixed ratios, centred and loaded with the URL. The
 * chrome client's custom view is then laid out rotated to fill the screen, and removed when
 * hidden.
 */
package com.telrovio.mylibrary.vw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telrovio.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ApTest {
    @Test
    public void centresWebViewLoadsUrlAndTurnsCustomViewFullScreen() {
        ViewGroup empty = Robolectric.buildActivity(ap.class).setup().get().findViewById(R.id.view_root);
        assertEquals(0, empty.getChildCount());

        ap activity = Robolectric.buildActivity(ap.class, new Intent().putExtra("url", "https://example.org/video")).setup().get();
        ViewGroup root = activity.findViewById(R.id.view_root);
        View item = root.getChildAt(0);
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) item).getChildAt(0)).getChildAt(0);
        // 720x1280 px: width 1280 / 919 * 389 = 541, height 541 * 130 / 175 = 401
        assertEquals(541, web.getLayoutParams().width);
        assertEquals(401, web.getLayoutParams().height);
        // 90 and 440 match centring 541x401 in 720x1280: (720-541)/2 = 89.5 and (1280-401)/2 =
        // 439.5, rounded up.
        assertEquals(90f, item.getX(), 0);
        assertEquals(440f, item.getY(), 0);
        assertEquals("https://example.org/video", shadowOf(web).getLastLoadedUrl());

        View video = new View(activity);
        shadowOf(web).getWebChromeClient().onShowCustomView(video, null);
        // Lets any work the client posted run before the custom view's placement is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, video.getParent());
        assertEquals(1280, video.getLayoutParams().width);
        assertEquals(720, video.getLayoutParams().height);
        // A 1280x720 view rotated 90 degrees about its centre covers the screen when shifted by
        // (720-1280)/2 = -280 in x and (1280-720)/2 = 280 in y.
        assertEquals(-280f, video.getX(), 0);
        assertEquals(280f, video.getY(), 0);
        assertEquals(90f, video.getRotation(), 0);
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
    }
}
