// Stand-in for the consent service: told when the info update or the form load fails.
package consent;

public interface ConsentErrorListener {
    void onConsentError(FormError error);
}
