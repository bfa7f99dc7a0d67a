package app.magnifier;

import android.app.Activity;
import android.util.Log;

public final class AppOpenFullScreenCallback extends h2.a_2 {
    public final AdCompleteListener callback;
    public final Activity activity;
    public final AppOpenAdManager manager;

    @Override
    public final void t() {
        // The ad is shown only once. Clearing it before loadAd lets the reload pass the
        // availability check.
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.callback.onAdComplete();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void u(androidx.activity.result.d_2 error) {
        // A failure to show ends the same way as a dismissal, so the listener is still called.
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.c);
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
    public final void v() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
