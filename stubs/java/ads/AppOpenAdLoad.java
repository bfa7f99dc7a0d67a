// Stand-in for the ad service: one app-open ad load, answered on the main thread.
package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AppOpenAdLoad {
    public final Context context;
    public final AdLoadCallback<AppOpenAd> callback;

    // The ad unit, request and orientation do not change the placeholder ad.
    public AppOpenAdLoad(Context context, String adUnitId, AdRequestBuilder request, int orientation, AdLoadCallback<AppOpenAd> callback) {
        this.context = context;
        this.callback = callback;
    }

    // An ad needs the network; without it the load fails.
    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.post(() -> callback.onAdFailedToLoad(new LoadAdError("No network connection.")));
        } else {
            main.post(() -> callback.onAdLoaded(new AppOpenAd()));
        }
    }
}
