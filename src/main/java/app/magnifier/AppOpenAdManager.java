package app.magnifier;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Date;

import k2.a3_2;
import k2.e3_2;
import k2.t_2;

import n2.a0_2;

/**
 * Holds at most one loaded app-open ad, along with flags that keep loads and shows from
 * overlapping.
 */
public final class AppOpenAdManager {
    public k2.f_2 appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;

    // A loaded ad counts as available for four hours.
    public final boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            // 4 h × 3,600,000 ms = 14,400,000 ms. An ad exactly that old counts as expired.
            if (new Date().getTime() - this.loadTime < 14400000) {
                return true;
            }
        }
        return false;
    }

    public AppOpenAdManager() {
    }

    public final void loadAd(Context context) {
        // Nothing happens while a load is in flight or while a fresh ad is held. The load
        // callbacks clear isLoadingAd.
        if (this.isLoadingAd || isAdAvailable()) {
            return;
        }
        this.isLoadingAd = true;
        l1.f_2 requestBuilder = new l1.f_2(13);
        o1.e_2 request = new o1.e_2(requestBuilder);
        AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadCallback(this);
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        a0_2.l();
        k2.o_2.a(context);
        // Load on the background executor when both flags allow it, else load directly.
        if ((Boolean) t_2.d.c()) {
            k2.k_2 flag = k2.o_2.g;
            if ((Boolean) u1.m_2.d.c.a(flag)) {
                a3_2.b.execute(new q1.a_2(context, request, loadCallback));
                return;
            }
        }
        new k2.j_2(context, "ca-app-pub-0000000000000000/0000000000", request.a, 1, loadCallback).a();
    }

    public final void showAdIfAvailable(Activity activity, AdCompleteListener listener) {
        // While an ad is showing, the listener is not called here. The full-screen callback calls
        // it on dismissal or failure.
        if (this.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // The listener is told at once so the caller does not wait on a missing ad, and a load
            // starts for the next time.
            listener.onAdComplete();
            loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            k2.f_2 ad = this.appOpenAd;
            AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(activity, this, listener);
            ad.b.a = appOpenFullScreenCallback;
            this.isShowingAd = true;
            try {
                k2.a_2 service = ad.a;
                k2.g_2 fullScreenCallback = ad.b;
                Parcel parcel = service.W();
                k2.c_2.e(parcel, new i2.b_2(activity));
                k2.c_2.e(parcel, fullScreenCallback);
                service.Y(parcel, 4);
            } catch (RemoteException e) {
                e3_2.g(e);
            }
        }
    }
}
