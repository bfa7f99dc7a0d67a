// Stand-in for the ad service: carries the app's full-screen callback to the ad.
package ads;

import android.os.Binder;

public final class FullScreenCallbackBinder extends Binder {
    public FullScreenContentCallback callback;
}
