// Stand-in for the consent service: one form load, its web view and who waits for it.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormController {
    public final ConsentHost host;
    public final FormData formData;
    public final FormWebViewProvider webViewProvider = new FormWebViewProvider(this);
    public final AtomicReference<FormCallback> callbackRef = new AtomicReference<>();
    public FormWebView webView;

    public FormController(ConsentHost host, FormData formData) {
        this.host = host;
        this.formData = formData;
    }
}
