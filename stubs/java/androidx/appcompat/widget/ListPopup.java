// Stand-in for the support library's list popup: its window, handler and pending task.
package androidx.appcompat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public final class ListPopup {
    public final PopupWindow window;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pendingTask;

    public ListPopup(Context context, Runnable task) {
        this.window = new PopupWindow(context);
        this.pendingTask = task;
    }
}
