// Stand-in for the consent service: makes a form's web view.
package consent;

public final class FormWebViewProvider {
    public final FormController controller;

    public FormWebViewProvider(FormController controller) {
        this.controller = controller;
    }

    public FormWebView get() {
        return new FormWebView(controller);
    }
}
