/*
 * Drives the links page through AppHost.press and Robolectric's record of started activities,
 * checking the intent each button sends. The last test runs ActionButtonListener with kind 7
 * against a ListPopup and times its delayed task on the paused main looper.
 */
package com.valrolio.magnifyingglass;

import static com.valrolio.magnifyingglass.AppHost.press;
import static com.valrolio.magnifyingglass.AppHost.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopup;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.magnifier.ActionButtonListener;

@RunWith(RobolectricTestRunner.class)
public class AbbTest {
    Abb abb;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the buttons exist and have their listeners.
        abb = Robolectric.buildActivity(Abb.class).setup().get();
    }

    @Test
    public void shareOffersTheAppsStoreLinkInAChooser() {
        press(abb.shareButton);
        // The share intent arrives wrapped in a chooser, and the SEND intent sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(abb).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.valrolio.magnifyingglass", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promotedAppOpensInTheMarketOrElseOnTheWeb() {
        press(abb.adsButton);
        // Without resolution checks Robolectric records any started intent, so the first press
        // shows the market intent.
        assertEquals("market://details?id=" + abb.promotedAppId, shadowOf(abb).getNextStartedActivity().getDataString());
        // No market app: only a browser answers, for the web page.
        shadowOf(abb.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + abb.promotedAppId));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(abb.getPackageManager()).addResolveInfoForIntent(web, browser);
        press(abb.adsButton);
        // Only the data is compared, because the registered intent and the started one are
        // separate objects.
        assertEquals(web.getData(), shadowOf(abb).getNextStartedActivity().getData());
    }

    @Test
    public void mailGoesToSupportThroughAChooser() {
        press(abb.mailButton);
        // The mail intent is wrapped in a chooser, like the share intent.
        Intent mail = shadowOf(abb).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("postmaster@support.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void pageButtonsOpenTheirPages() {
        View[] buttons = {abb.facebookButton, abb.twitterButton, abb.youtubeButton, abb.paintButton};
        String[] pages = {abb.facebookUrl, abb.twitterUrl, abb.youtubeUrl, abb.paintUrl};
        // Each pass takes the next started intent, so the order of the presses and the pages must
        // match.
        for (int i = 0; i < buttons.length; i++) {
            press(buttons[i]);
            Intent page = shadowOf(abb).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
    }

    @Test
    public void aPressInsideTheShowingPopupSchedulesItsTaskAndAReleaseRemovesIt() {
        AtomicInteger runs = new AtomicInteger();
        // Each run of the popup's task adds one to runs, so the count shows how often the delayed
        // task fired.
        ListPopup popup = new ListPopup(abb, runs::incrementAndGet);
        popup.window.setContentView(new View(abb));
        // A 100 by 50 window at (0, 0) makes the inside area x 0–99, y 0–49.
        popup.window.setWidth(100);
        popup.window.setHeight(50);
        popup.window.showAtLocation(abb.getWindow().getDecorView(), 0, 0, 0);
        // Kind 7 takes the ListPopup as owner instead of an activity.
        ActionButtonListener listener = new ActionButtonListener(7, popup);
        View content = new View(abb);
        content.setOnTouchListener(listener);
        // (150, 10) lies right of the window and (10, 60) below it. Neither schedules anything, as
        // the count after 300 ms shows.
        touch(content, MotionEvent.ACTION_DOWN, 150, 10);
        touch(content, MotionEvent.ACTION_DOWN, 10, 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, runs.get());
        // A release inside the window before the delay ends cancels the pending task.
        touch(content, MotionEvent.ACTION_DOWN, 10, 10);
        touch(content, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, runs.get());
        // (99, 49) is the window's last pixel, so it still counts as inside. The listener returns
        // false, which leaves the event to other handlers.
        assertFalse(touch(content, MotionEvent.ACTION_DOWN, 99, 49));
        // The task fires exactly 250 ms after the press: nothing at 249 ms, one run at 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
        assertTrue(popup.window.isShowing());
    }
}
