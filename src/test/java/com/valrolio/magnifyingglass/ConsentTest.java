/*
 * Follows the consent form through the main screen. start waits for the info update and runs the
 * main looper, loadingForm finds the pending time-out task of the current form load, and client
 * reaches the form's WebViewClient so a test can finish its page or answer it with a consent URL.
 * Results are read from dialogs, shared preferences and the log.
 */
package com.valrolio.magnifyingglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebViewClient;

import androidx.activity.ActionRunnable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import consent.FormController;
import consent.FormWebView;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Test
    public void theFormShowsUntilAnAnswerObtainsConsentAndThenLoadsWithoutShowing() {
        MagnifyingGlass glass = start();
        FormWebView form = loadingForm();
        // Finishing the page is what shows the form, in a dialog whose window holds the web view.
        client(form).onPageFinished(form, "about:blank");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(dialog.getWindow().getDecorView(), form.getRootView());
        // The client handles the consent: URL itself, returning true, and the answer closes the
        // dialog.
        assertTrue(client(form).shouldOverrideUrlLoading(form, "consent:yes"));
        assertFalse(dialog.isShowing());
        // 3 is the stored status for obtained consent, the same value the next test writes before
        // starting.
        assertEquals(3, glass.component.store.preferences.getInt("consent_status", 0));
        // After the dismissal the form loads again, and with consent obtained it is not shown.
        FormWebView reloaded = loadingForm();
        assertNotSame(form, reloaded);
        client(reloaded).onPageFinished(reloaded, "about:blank");
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withConsentObtainedNoFormIsAvailableAndNoneShows() {
        // Writing the status before the screen starts makes the update find consent already
        // obtained.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("consent_status", 3).commit();
        start();
        // No form load is pending, and the reason is logged under the Consent tag.
        assertNull(loadingForm());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logged("Consent", "Error 3: No available form can be built."));
    }

    @Test
    public void aFormThatDoesNotLoadInTenSecondsIsReportedAndNeverShown() {
        start();
        FormWebView form = loadingForm();
        // Ten seconds on the main looper run the time-out ActionRunnable, which fails the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(logged("MagnifyingGlass", "Consent error 4: Web view timeout."));
        // A page that finishes after the time-out shows nothing, because the callback was already
        // taken.
        client(form).onPageFinished(form, "about:blank");
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Starts the main screen and lets the consent info update finish on its executor.
    private static MagnifyingGlass start() {
        MagnifyingGlass glass = Robolectric.buildActivity(MagnifyingGlass.class).setup().get();
        try {
            // Submitting an empty task and blocking on get() waits until it has run. Any failure
            // or interruption becomes an AssertionError.
            glass.component.executorHolder.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The main looper then runs what the update posted, including the form load's time-out
        // that loadingForm looks for.
        shadowOf(Looper.getMainLooper()).idle();
        return glass;
    }

    // The web view of the newest form load still waiting for its time-out.
    private static FormWebView loadingForm() {
        FormWebView form = null;
        // The queue's messages form a linked list from mMessages through next, read by reflection.
        // A later match replaces an earlier one, so the last ActionRunnable in the list wins.
        Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (Message message = head; message != null; message = ReflectionHelpers.getField(message, "next")) {
            // Every ActionRunnable still queued is taken for a form time-out, so its owner is cast
            // to FormController. A null result means no form is loading.
            if (message.getCallback() instanceof ActionRunnable) {
                form = ((FormController) ((ActionRunnable) message.getCallback()).owner).webView;
            }
        }
        return form;
    }

    private static WebViewClient client(FormWebView form) {
        WebViewClient client = shadowOf(form).getWebViewClient();
        // A missing client means the form never set one, and the test fails here.
        assertNotNull(client);
        return client;
    }

    private static boolean logged(String tag, String message) {
        // Only whole messages match, not prefixes.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }
}
