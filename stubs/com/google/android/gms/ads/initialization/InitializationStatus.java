// Stand-in for the AdMob SDK's start-up status; the project reads nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * Holds no adapter statuses, unlike AdMob's, which maps each adapter to its state through
 * getAdapterStatusMap.
 */
public class InitializationStatus {
}
