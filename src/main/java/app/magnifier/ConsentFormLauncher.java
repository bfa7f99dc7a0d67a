package app.magnifier;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.valrolio.magnifyingglass.MagnifyingGlass;

import consent.ConsentForm;
import consent.ConsentInfoListener;
import consent.FormError;
import consent.FormLifecycleCallbacks;
import consent.FormLoadListener;

public final class ConsentFormLauncher implements FormLoadListener, ConsentInfoListener {
    public final MagnifyingGlass glass;

    public ConsentFormLauncher(MagnifyingGlass glass) {
        this.glass = glass;
    }

    // The consent info update succeeded: the form is loaded, and onFormLoaded decides whether it
    // shows.
    @Override
    public final void onConsentInfoUpdated() {
        this.glass.showWebForm();
    }

    @Override
    public final void onFormLoaded(ConsentForm consentForm) {
        // The form is shown only for a stored consent status of 2.
        if (this.glass.component.store.preferences.getInt("consent_status", 0) == 2) {
            ConsentStatusChecker checker = new ConsentStatusChecker(this);
            // The check runs before any form state changes, so a call from another thread throws
            // and leaves the form unshown.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            FormError formError = null;
            // compareAndSet makes showing a one-time step. A second call reports an error instead
            // of opening a second dialog.
            if (!consentForm.shown.compareAndSet(false, true)) {
                formError = new FormError("ConsentForm#show can only be invoked once.", 3);
            } else {
                FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(consentForm, this.glass);
                consentForm.application.registerActivityLifecycleCallbacks(callbacks);
                consentForm.lifecycleCallbacks.set(callbacks);
                consentForm.activityRef.activity = this.glass;
                Dialog dialog = new Dialog(this.glass, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.webView);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The window fills the screen, and the transparent background lets
                    // the translucent theme show through.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    consentForm.dismissedListener.set(checker);
                    dialog.show();
                    consentForm.dialog = dialog;
                    consentForm.webView.dispatchEvent("UMP_messagePresented", "");
                    return;
                }
                formError = new FormError("Activity with null windows is passed in.", 3);
            }
            // On either error, formError.show() runs and then the checker, so onConsentChecked is
            // still reached without the form.
            formError.show();
            checker.checkConsentStatus();
        }
    }
}
