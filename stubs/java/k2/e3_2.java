// Stand-in for the ad service's error log.
package k2;

import android.util.Log;

public final class e3_2 {
    public static void g(Exception e) {
        Log.e("Ads", "Ad call failed", e);
    }
}
