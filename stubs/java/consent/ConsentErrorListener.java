// Stand-in for the consent service: told when the info update or the form load fails.
package consent;

public interface ConsentErrorListener {
    void onConsentError(n2.j0_2 error);
}
