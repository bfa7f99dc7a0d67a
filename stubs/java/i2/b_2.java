// Stand-in for the ad service: carries an activity to the ad.
package i2;

import android.app.Activity;
import android.os.Binder;

public final class b_2 extends Binder {
    public final Activity a;

    public b_2(Activity activity) {
        this.a = activity;
    }
}
