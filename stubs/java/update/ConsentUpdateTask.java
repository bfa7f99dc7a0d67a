// Stand-in for the consent service's info update: consent is required (2) until it is obtained (3).
package update;

import android.app.Activity;
import android.content.SharedPreferences;

import config.RequestConfiguration;
import consent.ConsentErrorListener;
import consent.ConsentHost;
import consent.ConsentInfoListener;
import consent.FormData;
import consent.FormError;
import consent.FormUtils;
import tasks.ExecutorHolder;

public final class ConsentUpdateTask implements Runnable {
    // The form the service offers while consent is required: either link is an answer.
    public static final String PAGE = "<html><body><p>This app shows ads. May they use your data?</p>"
            + "<p><a href=\"consent:yes\">Consent</a></p><p><a href=\"consent:no\">Do not consent</a></p></body></html>";

    public final Activity activity;
    public final ConsentInfoListener success;
    public final ConsentErrorListener failure;

    // The executor and settings do not change the answer here.
    public ConsentUpdateTask(ExecutorHolder executorHolder, Activity activity, RequestConfiguration config,
                             ConsentInfoListener success, ConsentErrorListener failure) {
        this.activity = activity;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        ConsentHost host = ConsentHost.get(activity);
        SharedPreferences preferences = host.componentProvider.get().store.preferences;
        // Unlike the consent service, which asks its server, this stub decides locally: a stored 3
        // stays obtained and anything else becomes required (2).
        int status = preferences.getInt("consent_status", 0) == 3 ? 3 : 2;
        if (!preferences.edit().putInt("consent_status", status).commit()) {
            FormUtils.mainHandler.post(() -> failure.onConsentError(new FormError("Consent status not stored.", 1)));
            return;
        }
        if (status == 2) {
            host.requesterProvider.get().cachedForm.set(new FormData("about:blank", PAGE));
        }
        FormUtils.mainHandler.post(success::onConsentInfoUpdated);
    }
}
