// Stand-in for the support library's list popup: its window, handler and pending task.
package androidx.appcompat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public final class y1_2 {
    public final PopupWindow B;
    public final Handler x = new Handler(Looper.getMainLooper());
    public final Runnable t;

    public y1_2(Context context, Runnable task) {
        this.B = new PopupWindow(context);
        this.t = task;
    }
}
