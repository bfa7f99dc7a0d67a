package app.magnifier;

import android.util.Log;

import java.util.Date;

public final class AppOpenAdLoadCallback extends j2.f_2 {
    public final AppOpenAdManager manager;

    public AppOpenAdLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void p(o1.j_2 error) {
        // Clearing isLoadingAd on both failure and success lets a later loadAd start again.
        this.manager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.c);
    }

    @Override
    public final void q(Object obj) {
        k2.f_2 appOpenAd = (k2.f_2) obj;
        this.manager.appOpenAd = appOpenAd;
        this.manager.isLoadingAd = false;
        // The load time starts the four-hour availability window.
        this.manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
