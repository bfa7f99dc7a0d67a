// Stand-in for the ad service: an app-open ad load run on the background executor.
package ads;

import android.content.Context;

public final class AppOpenAdLoadTask implements Runnable {
    public final Context context;
    public final AdRequest request;
    public final AdLoadCallback<AppOpenAd> callback;

    public AppOpenAdLoadTask(Context context, AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AppOpenAdLoad(context, "", request.builder, 1, callback).start();
    }
}
