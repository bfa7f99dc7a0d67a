// Stand-in for the consent service: a loaded form, shown once in a dialog.
package n2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import consent.FormDismissedListener;
import consent.FormWebView;

public final class j_2 {
    public final Application a;
    public final ActivityRef b = new ActivityRef();
    public Dialog f;
    public final FormWebView g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<FormDismissedListener> j = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> k = new AtomicReference<>();

    public j_2(Application application, FormWebView webView) {
        this.a = application;
        this.g = webView;
    }

    // Closes the dialog and stops watching its activity.
    public void dismiss() {
        if (f != null) {
            f.dismiss();
            f = null;
        }
        Application.ActivityLifecycleCallbacks callbacks = k.getAndSet(null);
        if (callbacks != null) {
            a.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public static final class ActivityRef {
        public Activity a;
    }
}
