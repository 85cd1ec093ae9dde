/*
 * Opens the private shared-preferences file with the given name once, at construction, and
 * getPreferences hands back that same instance on every call.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Owns the shared preferences that I1 values are kept in.
 */
public final class L1 {
    private final SharedPreferences preferences;

    public L1(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    final SharedPreferences getPreferences() {
        return preferences;
    }
}
