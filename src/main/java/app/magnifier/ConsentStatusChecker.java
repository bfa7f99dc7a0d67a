/*
 * Continues the app after consent handling by calling the activity's onConsentChecked. This
 * happens both when the form is dismissed and when ConsentFormLauncher hits an error while showing
 * it.
 */
package app.magnifier;

import consent.FormDismissedListener;

import consent.FormError;

public final class ConsentStatusChecker implements FormDismissedListener {
    public final ConsentFormLauncher launcher;

    public ConsentStatusChecker(ConsentFormLauncher launcher) {
        this.launcher = launcher;
    }

    // The consent form was dismissed.
    @Override
    public final void onFormDismissed(FormError error) {
        checkConsentStatus();
    }

    public final void checkConsentStatus() {
        this.launcher.glass.onConsentChecked();
    }
}
