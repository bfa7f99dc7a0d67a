// Stand-in for the ad service: the full-screen ad's callback.
package h2;

import androidx.activity.result.d_2;

public abstract class a_2 {
    // The argument is not used here.
    public a_2(int unused) {
    }

    public abstract void t();

    public abstract void u(d_2 error);

    public abstract void v();
}
