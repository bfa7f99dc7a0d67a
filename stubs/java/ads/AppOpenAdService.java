// Stand-in for the ad service's app-open ad: shown as a plain full-screen dialog with the word "Ad".
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.TextView;

public final class AppOpenAdService {
    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    // Code 4 shows the ad; the parcel carries the activity and then the callback holder.
    public void transact(Parcel parcel, int code) throws RemoteException {
        parcel.setDataPosition(0);
        Activity activity = ((ActivityBinder) parcel.readStrongBinder()).activity;
        FullScreenContentCallback callback = ((FullScreenCallbackBinder) parcel.readStrongBinder()).callback;
        parcel.recycle();
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The activity is not showing."));
            return;
        }
        TextView word = new TextView(activity);
        word.setText("Ad");
        word.setGravity(Gravity.CENTER);
        word.setTextColor(Color.WHITE);
        word.setBackgroundColor(Color.DKGRAY);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(word);
        dialog.setOnDismissListener(shown -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
