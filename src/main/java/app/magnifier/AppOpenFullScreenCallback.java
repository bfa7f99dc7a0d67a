/*
 * Ends an app open ad show. On dismissal, or on failure to show, it clears the manager's ad and
 * showing flag, releases the waiting AdCompleteListener and starts the next load.
 */
package app.magnifier;

import android.app.Activity;
import android.util.Log;

import ads.AdError;
import ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AdCompleteListener callback;
    public final Activity activity;
    public final AppOpenAdManager manager;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // appOpenAd is cleared before loadAd because loadAd returns early while isAdAvailable
        // still sees a held ad.
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.callback.onAdComplete();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.message);
        this.callback.onAdComplete();
        this.manager.loadAd(this.activity);
    }

    public AppOpenFullScreenCallback(Activity activity, AppOpenAdManager manager, AdCompleteListener callback) {
        super(0);
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Showing needs no state change, because showAdIfAvailable has already set isShowingAd.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
