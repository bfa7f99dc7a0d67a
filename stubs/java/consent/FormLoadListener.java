// Stand-in for the consent service: told when a form has loaded.
package consent;

public interface FormLoadListener {
    void onFormLoaded(ConsentForm consentForm);
}
