// Stand-in for the ad service: carries an activity to the ad.
package ads;

import android.app.Activity;
import android.os.Binder;

public final class ActivityBinder extends Binder {
    public final Activity activity;

    public ActivityBinder(Activity activity) {
        this.activity = activity;
    }
}
