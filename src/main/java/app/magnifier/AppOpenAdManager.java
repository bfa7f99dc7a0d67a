/*
 * Keeps one app open ad: loadAd requests it, AppOpenAdLoadCallback stores it with its load time,
 * and showAdIfAvailable shows it while it is still fresh. The public fields are shared with both
 * callback classes, which clear isLoadingAd after a load, and reset appOpenAd and isShowingAd
 * after a show ends before calling loadAd again. isLoadingAd and isShowingAd keep loads and shows
 * from overlapping.
 */
package app.magnifier;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Date;

import ads.ActivityBinder;
import ads.AdExecutors;
import ads.AdFlag;
import ads.AdFlagValues;
import ads.AdFlags;
import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSwitch;
import ads.AppOpenAd;
import ads.AppOpenAdLoad;
import ads.AppOpenAdLoadTask;
import ads.AppOpenAdService;
import ads.FullScreenCallbackBinder;
import ads.MainThreadCheck;
import ads.ParcelWriter;

import logging.ErrorLogger;

public final class AppOpenAdManager {
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;

    // A loaded ad counts as available for four hours.
    public final boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            // 14400000 ms is 4 × 60 × 60 × 1000. The test is strict, so an ad loaded exactly four
            // hours ago is no longer available.
            if (new Date().getTime() - this.loadTime < 14400000) {
                return true;
            }
        }
        return false;
    }

    public AppOpenAdManager() {
    }

    public final void loadAd(Context context) {
        // At most one request runs at a time, and none starts while a fresh ad is held.
        if (this.isLoadingAd || isAdAvailable()) {
            return;
        }
        this.isLoadingAd = true;
        AdRequestBuilder requestBuilder = new AdRequestBuilder(13);
        AdRequest request = new AdRequest(requestBuilder);
        AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadCallback(this);
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        MainThreadCheck.ensure();
        AdFlags.initialize(context);
        // Load on the background executor when both flags allow it, else load directly.
        if ((Boolean) AdSwitch.backgroundLoading.get()) {
            AdFlag flag = AdFlags.appOpenAdBackgroundLoading;
            if ((Boolean) AdFlagValues.instance.values.get(flag)) {
                AdExecutors.background.execute(new AppOpenAdLoadTask(context, request, loadCallback));
                return;
            }
        }
        // On the direct load path, the ad unit id, the request's builder and loadCallback go to
        // AppOpenAdLoad, which starts at once.
        new AppOpenAdLoad(context, "ca-app-pub-0000000000000000/0000000000", request.builder, 1, loadCallback).start();
    }

    public final void showAdIfAvailable(Activity activity, AdCompleteListener listener) {
        if (this.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // When no ad is ready, the caller is released at once through onAdComplete and a load
            // starts for next time, so the caller never waits for a load.
            listener.onAdComplete();
            loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            AppOpenAd ad = this.appOpenAd;
            // The callback is attached before the show call so that dismissal or failure can reset
            // the manager and reload.
            AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(activity, this, listener);
            ad.callbackBinder.callback = appOpenFullScreenCallback;
            // isShowingAd is set before the remote call, so a second call during the show is
            // turned away by the first branch.
            this.isShowingAd = true;
            try {
                AppOpenAdService service = ad.service;
                FullScreenCallbackBinder fullScreenCallback = ad.callbackBinder;
                Parcel parcel = service.obtainParcel();
                ParcelWriter.writeBinder(parcel, new ActivityBinder(activity));
                ParcelWriter.writeBinder(parcel, fullScreenCallback);
                service.transact(parcel, 4);
            } catch (RemoteException e) {
                ErrorLogger.logException(e);
            }
        }
    }
}
