// Stand-in for the consent service: who waits for a form load, told once of the form or of the failure.
package consent;

public final class FormCallback {
    public final FormLoadListener success;
    public final ConsentErrorListener failure;

    public FormCallback(FormLoadListener success, ConsentErrorListener failure) {
        this.success = success;
        this.failure = failure;
    }

    public void onLoaded(ConsentForm form) {
        success.onFormLoaded(form);
    }

    public void onFailed(FormError error) {
        failure.onConsentError(error);
    }
}
