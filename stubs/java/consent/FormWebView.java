// Stand-in for the consent service: the web view that shows the form's page.
package consent;

import android.webkit.WebView;

import org.json.JSONObject;

public final class FormWebView extends WebView {
    public final FormController controller;
    public ConsentForm form;

    public FormWebView(FormController controller) {
        super(controller.host.application);
        this.controller = controller;
    }

    // Passes an event to the page.
    public void dispatchEvent(String event, String args) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event) + ", {detail: "
                + JSONObject.quote(args) + "}))", null);
    }
}
