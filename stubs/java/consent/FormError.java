// Stand-in for the consent service: the form error, the same as n2.j0_2.
package consent;

public final class FormError extends n2.j0_2 {
    public FormError(String message, int code) {
        super(message, code);
    }

    public void show() {
        a();
    }
}
