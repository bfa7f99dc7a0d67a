/*
 * Deferred main-thread work for two owners: run() switches on kind, casts owner to the type that
 * branch expects and acts on it once. For kind 15 it races a form load by clearing the form's
 * shared callback reference. For kind 20 it builds the banner view, attaches it and starts its
 * request.
 */
package androidx.activity;

import com.valrolio.magnifyingglass.MagnifyingGlass;

import ads.AdRequest;
import ads.AdRequestBuilder;

import adview.AdHolder;

import consent.FormCallback;
import consent.FormController;
import consent.FormError;

/**
 * A task posted by the main screen, with kind selecting the branch: 15 ends a consent form's load
 * that has not finished in time, 20 loads the banner ad.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    /**
     * Must match kind: a FormController for 15 and a MagnifyingGlass for 20; any other pairing
     * fails with ClassCastException when run.
     */
    public final Object owner;

    public ActionRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15: {
                // A loaded form has already taken the callback, so only a form still loading fails.
                FormCallback callback = ((FormController) this.owner).callbackRef.getAndSet(null);
                if (callback != null) {
                    // ConsentTest expects exactly this code and text to reach the log after ten
                    // seconds.
                    callback.onFailed(new FormError("Web view timeout.", 4));
                }
                return;
            }
            case 20: {
                // The banner is kept in adView so the screen's pause, resume and destroy reach it.
                MagnifyingGlass glass = (MagnifyingGlass) this.owner;
                AdHolder adView = new AdHolder(glass);
                // Attaching before loadAd puts the view in the layout, and in adView, before any
                // result of the request arrives.
                glass.adContainer.addView(adView);
                glass.adView = adView;
                adView.loadAd(new AdRequest(new AdRequestBuilder(13)));
                return;
            }
            // Any other kind does nothing.
            default:
        }
    }
}
