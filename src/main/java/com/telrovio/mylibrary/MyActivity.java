/*
 * Base activity that wraps each activity's context so inflated views use a font from assets. The
 * static disableCustomFont flag, read when an activity attaches, skips setting up the font
 * interceptor.
 */
package com.telrovio.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

public class MyActivity extends Activity {

    public static boolean disableCustomFont;

    @Override
    public void attachBaseContext(Context context) {
        // ViewPump is set up again on every attach. With the flag set, the context is still
        // wrapped but no new configuration is installed.
        if (!disableCustomFont) {
            ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/iransans.ttf").setFontAttrId(R.attr.fontPath).build())).build());
        }
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
