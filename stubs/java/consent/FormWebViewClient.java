// Stand-in for the consent service: a finished page is a loaded form, and a tap on an answer obtains consent.
package consent;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FormWebViewClient extends WebViewClient {
    public final FormWebView webView;

    public FormWebViewClient(FormWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        FormCallback callback = webView.controller.callbackRef.getAndSet(null);
        if (callback != null) {
            webView.form = new ConsentForm(webView.controller.host.application, webView);
            callback.onLoaded(webView.form);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("consent:")) {
            return false;
        }
        webView.controller.host.componentProvider.get().store.preferences.edit().putInt("consent_status", 3).commit();
        ConsentForm form = webView.form;
        form.dismiss();
        FormDismissedListener listener = form.dismissedListener.getAndSet(null);
        if (listener != null) {
            listener.onFormDismissed(null);
        }
        return true;
    }
}
