/*
 * Passes lifecycle events to a SessionTracker. Activity start and resume both report the activity
 * as shown, and pause is reported as paused. The process coming to the foreground reports
 * onForeground. onCreate registers for activity callbacks and process lifecycle events, then
 * creates the tracker and publishes the application in the static instance field.
 */
package com.telrovio.mylibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import norleLix.SessionTracker;

public class App extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver, LifecycleObserver {
    public static Application instance;
    private SessionTracker sessionTracker;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.sessionTracker.onActivityPaused();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume is reported too, so returning to an activity that was paused but not stopped
        // still counts as shown.
        this.sessionTracker.onActivityShown(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.sessionTracker.onActivityShown(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.sessionTracker = new SessionTracker(this);
        // Code that reads App.instance before this point gets null.
        instance = this;
    }

    @Override 
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        this.sessionTracker.onForeground();
    }

    /**
     * App_LifecycleAdapter's callMethods calls this for ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        this.sessionTracker.onForeground();
    }
}
