// Stand-in for the consent service: its main-thread handler.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class FormUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
