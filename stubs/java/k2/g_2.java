// Stand-in for the ad service: carries the app's full-screen callback to the ad.
package k2;

import android.os.Binder;

public final class g_2 extends Binder {
    public h2.a_2 a;
}
