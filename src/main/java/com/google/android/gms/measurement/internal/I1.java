package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import norleLix.Checks;

/**
 * A long value kept in shared preferences, read once and cached afterwards.
 */
public final class I1 {
    final L1 e;
    private final String a;
    private final long b;
    private boolean c;
    private long d;

    /**
     * The first call reads preferences and caches the result. Later calls return the cache without
     * reading again.
     */
    public final long a() {
        if (this.c) {
            return this.d;
        }
        this.c = true;
        this.d = this.e.o().getLong(this.a, this.b);
        return this.d;
    }

    /**
     * apply() writes to disk asynchronously. The cache is updated at once.
     */
    public final void b(long value) {
        SharedPreferences.Editor edit = this.e.o().edit();
        edit.putLong(this.a, value);
        edit.apply();
        this.d = value;
    }

    public I1(L1 owner, String key, long defaultValue) {
        this.e = owner;
        Checks.validate(key);
        this.a = key;
        this.b = defaultValue;
    }
}
