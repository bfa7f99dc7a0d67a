// Stand-in for the consent service: a consent error, logged.
package n2;

import android.util.Log;

public class j0_2 {
    public final String message;
    public final int code;

    public j0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public void a() {
        Log.w("Consent", "Error " + code + ": " + message);
    }
}
