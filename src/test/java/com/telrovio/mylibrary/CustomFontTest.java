/*
 * Checks that text inside a MyActivity gets the iransans asset font through Calligraphy and
 * ViewPump, and that setting disableCustomFont before the first MyActivity leaves the default
 * typeface.
 */
package com.telrovio.mylibrary;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPump;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTest {
    @After
    public void enableFont() {
        // disableCustomFont is static; it is reset so that later tests get the font.
        MyActivity.disableCustomFont = false;
    }

    @Test
    public void textInAMyActivityGetsTheDefaultFontUnlessDisabled() {
        Activity activity = Robolectric.buildActivity(taldetor.team.motorborzorg.StartActivity.class).setup().get();
        Typeface font = TypefaceUtils.load(activity.getAssets(), "fonts/iransans.ttf");
        assertNotNull(font);
        // TypefaceUtils.load caches by path, so the same instance means this asset was applied.
        assertSame(font, startText(activity).getTypeface());

        // A fresh process where disableCustomFont is set before the first MyActivity: ViewPump.init is
        // global, so clear what the start above configured.
        ViewPump.init(null);
        MyActivity.disableCustomFont = true;
        activity = Robolectric.buildActivity(taldetor.team.motorborzorg.StartActivity.class).setup().get();
        assertNotSame(font, startText(activity).getTypeface());
    }

    private static TextView startText(Activity activity) {
        // The first child of the start_app view holds the text being checked.
        return (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.start_app)).getChildAt(0);
    }
}
