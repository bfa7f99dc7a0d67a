// Stand-in for the ad service's flags: each keeps its default, so none needs loading.
package ads;

import android.content.Context;

public final class AdFlags {
    // Whether an app-open ad may load on the background executor.
    public static final AdFlag appOpenAdBackgroundLoading = new AdFlag(Boolean.TRUE);

    public static void initialize(Context context) {
    }
}
