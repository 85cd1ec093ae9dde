/*
 * Caches one long value from the owner's SharedPreferences. get reads the stored value, or the
 * default, on its first call and returns the cached copy after that. set writes the new value and
 * updates the cache.
 */
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import norleLix.Checks;

/**
 * A long value kept in shared preferences, read once and cached afterwards.
 */
public final class I1 {
    final L1 owner;
    private final String key;
    private final long defaultValue;
    private boolean loaded;
    private long value;

    public final long get() {
        if (this.loaded) {
            return this.value;
        }
        this.loaded = true;
        this.value = this.owner.getPreferences().getLong(this.key, this.defaultValue);
        return this.value;
    }

    public final void set(long value) {
        SharedPreferences.Editor edit = this.owner.getPreferences().edit();
        edit.putLong(this.key, value);
        edit.apply();
        // Updating the cache means a later get returns this value without reading the preferences
        // again.
        this.value = value;
    }

    public I1(L1 owner, String key, long defaultValue) {
        this.owner = owner;
        Checks.validate(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
