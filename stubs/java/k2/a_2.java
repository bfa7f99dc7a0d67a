// Stand-in for the ad service's app-open ad: shown as a plain full-screen dialog with the word "Ad".
package k2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.TextView;

import androidx.activity.result.d_2;

public final class a_2 {
    public Parcel W() {
        return Parcel.obtain();
    }

    // Code 4 shows the ad; the parcel carries the activity and then the callback holder.
    public void Y(Parcel parcel, int code) throws RemoteException {
        parcel.setDataPosition(0);
        Activity activity = ((i2.b_2) parcel.readStrongBinder()).a;
        h2.a_2 callback = ((g_2) parcel.readStrongBinder()).a;
        parcel.recycle();
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.u(new d_2("The activity is not showing."));
            return;
        }
        TextView word = new TextView(activity);
        word.setText("Ad");
        word.setGravity(Gravity.CENTER);
        word.setTextColor(Color.WHITE);
        word.setBackgroundColor(Color.DKGRAY);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(word);
        dialog.setOnDismissListener(shown -> callback.t());
        dialog.show();
        callback.v();
    }
}
