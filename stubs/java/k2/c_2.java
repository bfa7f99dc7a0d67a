// Stand-in for the ad service: writes a binder into a call's parcel.
package k2;

import android.os.IBinder;
import android.os.Parcel;

public final class c_2 {
    public static void e(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
