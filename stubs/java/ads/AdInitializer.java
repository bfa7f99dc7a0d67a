// Stand-in for the ad service's start-up, which this stand-in does not need.
package ads;

import android.content.Context;

public final class AdInitializer {
    public static void initialize(Context context, InitializationListener listener) {
    }
}
