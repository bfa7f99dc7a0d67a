// Stand-in for the consent service: told when the form is dismissed; error is null when an answer closed it.
package consent;

public interface FormDismissedListener {
    void onFormDismissed(n2.j0_2 error);
}
