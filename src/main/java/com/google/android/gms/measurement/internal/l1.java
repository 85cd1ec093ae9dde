/*
 * Declares one static field, a, visible within the package.
 */
package com.google.android.gms.measurement.internal;

abstract class l1 {
    static c a;
}
