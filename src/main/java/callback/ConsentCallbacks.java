/*
 * Logs consent failures and lets the app go on.
 */
package callback;

import android.util.Log;

import consent.ConsentErrorListener;
import consent.FormError;

/**
 * The failure listener of the consent info update and of the form load. Either failure leaves the
 * app running without the form, so the error is only logged.
 */
public final class ConsentCallbacks implements ConsentErrorListener {
    @Override
    public final void onConsentError(FormError error) {
        // Example: a form load that times out prints "Consent error 4: Web view timeout." under
        // this tag.
        Log.w("MagnifyingGlass", "Consent error " + error.code + ": " + error.message);
    }
}
