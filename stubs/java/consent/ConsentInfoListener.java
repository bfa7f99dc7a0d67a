// Stand-in for the consent service: told when the consent info update has succeeded.
package consent;

public interface ConsentInfoListener {
    void onConsentInfoUpdated();
}
