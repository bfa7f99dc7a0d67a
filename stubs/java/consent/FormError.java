// Stand-in for the consent service: a consent error, logged.
package consent;

import android.util.Log;

public final class FormError {
    public final String message;
    public final int code;

    public FormError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public void show() {
        Log.w("Consent", "Error " + code + ": " + message);
    }
}
