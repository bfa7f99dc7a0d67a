package app.magnifier;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.valrolio.magnifyingglass.MagnifyingGlass;

import consent.ConsentInfoListener;

import n2.j0_2;

public final class ConsentFormLauncher implements j3.c_2, ConsentInfoListener {
    public final MagnifyingGlass glass;

    public ConsentFormLauncher(MagnifyingGlass glass) {
        this.glass = glass;
    }

    // The consent info update succeeded: the form is loaded, and b decides whether it shows.
    @Override
    public final void onConsentInfoUpdated() {
        this.glass.showWebForm();
    }

    @Override
    public final void b(n2.j_2 consentForm) {
        // The form is shown only for a stored consent status of 2.
        if (this.glass.component.a.b.getInt("consent_status", 0) == 2) {
            ConsentStatusChecker checker = new ConsentStatusChecker(this);
            // The check runs before any form state changes, so a call from another thread throws
            // and leaves the form unshown.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            j0_2 formError = null;
            // compareAndSet makes showing a one-time step. A second call reports an error instead
            // of opening a second dialog.
            if (!consentForm.h.compareAndSet(false, true)) {
                formError = new j0_2("ConsentForm#show can only be invoked once.", 3);
            } else {
                n2.h_2 h = new n2.h_2(consentForm, this.glass);
                consentForm.a.registerActivityLifecycleCallbacks(h);
                consentForm.k.set(h);
                consentForm.b.a = this.glass;
                Dialog dialog = new Dialog(this.glass, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.g);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The window fills the screen, and the transparent background lets
                    // the translucent theme show through.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    consentForm.j.set(checker);
                    dialog.show();
                    consentForm.f = dialog;
                    consentForm.g.a("UMP_messagePresented", "");
                    return;
                }
                formError = new j0_2("Activity with null windows is passed in.", 3);
            }
            // On either error, formError.a() runs and then the checker, so onConsentChecked is
            // still reached without the form.
            formError.a();
            checker.checkConsentStatus();
        }
    }
}
