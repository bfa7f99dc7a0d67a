// Stand-in for the consent service: who waits for a form load, told once of the form or of the failure.
package consent;

public final class FormCallback {
    public final j3.c_2 success;
    public final ConsentErrorListener failure;

    public FormCallback(j3.c_2 success, ConsentErrorListener failure) {
        this.success = success;
        this.failure = failure;
    }

    public void onLoaded(n2.j_2 form) {
        success.b(form);
    }

    public void onFailed(n2.j0_2 error) {
        failure.onConsentError(error);
    }
}
