/*
 * Receives the result of an app open ad load started by AppOpenAdManager.loadAd and writes it back
 * into the manager's shared fields.
 */
package app.magnifier;

import android.util.Log;

import java.util.Date;

import ads.AdLoadCallback;
import ads.AppOpenAd;
import ads.LoadAdError;

public final class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    public final AppOpenAdManager manager;

    public AppOpenAdLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clearing isLoadingAd, on failure as on success, lets the next loadAd call start a fresh
        // request.
        this.manager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.message);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.manager.appOpenAd = appOpenAd;
        this.manager.isLoadingAd = false;
        // loadTime starts the availability window that isAdAvailable checks.
        this.manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
