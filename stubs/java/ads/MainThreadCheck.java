// Stand-in for the ad service's main-thread check.
package ads;

import android.os.Looper;

public final class MainThreadCheck {
    public static void ensure() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
