/*
 * Routes process lifecycle events to App's annotated method: only ON_START reaches
 * onMoveToForeground.
 */
package com.telrovio.mylibrary;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;


public class App_LifecycleAdapter implements GeneratedAdapter {
    final App app;

    App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean anyEvent, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass returns at once because App declares no ON_ANY handler.
        if (anyEvent) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call always runs; otherwise the logger decides whether the call
            // goes ahead.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.app.onMoveToForeground();
            }
        }
    }
}
