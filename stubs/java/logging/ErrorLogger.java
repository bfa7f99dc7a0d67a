// Stand-in for the ad service's error log.
package logging;

import android.util.Log;

public final class ErrorLogger {
    public static void logException(Exception e) {
        Log.e("Ads", "Ad call failed", e);
    }
}
