// Stand-in for the consent service: its main-thread handler, the same as FormUtils.mainHandler.
package n2;

import android.os.Handler;

import consent.FormUtils;

public final class z_2 {
    public static final Handler a = FormUtils.mainHandler;
}
