package com.telrovio.mylibrary;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import norleLix.CallLogger;
import norleLix.LifecycleHost;

public class App_LifecycleAdapter implements GeneratedAdapter {
    final App app;

    App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleHost owner, Lifecycle.Event event, boolean anyEvent, CallLogger logger) {
        boolean hasLogger = logger != null;
        // No methods here are bound to ON_ANY, so this pass does nothing.
        if (anyEvent) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always happens. With one, it happens only when the logger
            // approves.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.app.onMoveToForeground();
            }
        }
    }
}
