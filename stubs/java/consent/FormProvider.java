// Stand-in for the consent service: makes the controller of one form load.
package consent;

public final class FormProvider {
    public final ConsentHost host;
    public final FormData form;

    public FormProvider(ConsentHost host, FormData form) {
        this.host = host;
        this.form = form;
    }

    public FormController get() {
        return new FormController(host, form);
    }
}
