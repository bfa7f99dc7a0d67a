/*
 * Counts started activities to tell a return to the foreground from a move between screens, and
 * asks AppOpenAdManager to show its ad on each return. The manager lives as long as the process,
 * so its loaded ad and load time carry over from one foreground to the next.
 */
package com.valrolio.magnifyingglass;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.magnifier.AppOpenAdManager;

/**
 * Shows the app-open ad when the app comes to the foreground, that is when its first activity
 * starts. A missing ad is loaded then for the next time.
 */
public class MagnifyingGlassApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public AppOpenAdManager appOpenAdManager;
    public int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before registering, because the first onActivityStarted already uses it.
        this.appOpenAdManager = new AppOpenAdManager();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Nothing waits for the ad to end: the activity is already on its way.
        if (this.startedActivities++ == 0) {
            this.appOpenAdManager.showAdIfAvailable(activity, () -> {
            });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
