// Stand-in for the ad service: an app-open ad load run on the background executor.
package q1;

import android.content.Context;

public final class a_2 implements Runnable {
    public final Context context;
    public final o1.e_2 request;
    public final j2.f_2 callback;

    public a_2(Context context, o1.e_2 request, j2.f_2 callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new k2.j_2(context, "", request.a, 1, callback).a();
    }
}
