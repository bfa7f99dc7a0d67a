// Stand-in for the ad service: one app-open ad load, answered on the main thread.
package k2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class j_2 {
    public final Context context;
    public final j2.f_2 callback;

    // The ad unit, request and orientation do not change the placeholder ad.
    public j_2(Context context, String adUnitId, l1.f_2 request, int orientation, j2.f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    // An ad needs the network; without it the load fails.
    public void a() {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.post(() -> callback.p(new o1.j_2("No network connection.")));
        } else {
            main.post(() -> callback.q(new f_2()));
        }
    }
}
