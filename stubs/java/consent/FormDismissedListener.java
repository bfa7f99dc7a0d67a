// Stand-in for the consent service: told when the form is dismissed; error is null when an answer closed it.
package consent;

public interface FormDismissedListener {
    void onFormDismissed(FormError error);
}
