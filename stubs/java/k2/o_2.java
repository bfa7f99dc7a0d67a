// Stand-in for the ad service's flags: each keeps its default, so none needs loading.
package k2;

import android.content.Context;

public final class o_2 {
    // Whether an app-open ad may load on the background executor.
    public static final k_2 g = new k_2(Boolean.TRUE);

    public static void a(Context context) {
    }
}
