/*
 * Checks the banner and the app-open ad on the main screen through Robolectric's activity
 * controller. Pause, stop, restart and start walk the screen through the lifecycle that
 * MagnifyingGlassApplication watches. The manager is the one the process-wide application holds,
 * so its state carries from one activity start to the next within a test.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adclient.AdDelegate;
import ads.AppOpenAd;
import app.magnifier.AppOpenAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final MagnifyingGlassApplication app = (MagnifyingGlassApplication) RuntimeEnvironment.getApplication();
    final AppOpenAdManager manager = app.appOpenAdManager;

    @Test
    public void theBannerShowsInItsContainerAndFollowsTheScreen() {
        ActivityController<MagnifyingGlass> screen = Robolectric.buildActivity(MagnifyingGlass.class).setup();
        MagnifyingGlass glass = screen.get();
        // The banner is the container's first child and the same view the screen keeps in adView.
        assertSame(glass.adView, glass.adContainer.getChildAt(0));
        AdDelegate banner = glass.adView.controller.delegate;
        assertEquals("Ad", ((TextView) banner.banner).getText().toString());
        // Pausing and resuming the screen must reach the banner's delegate.
        screen.pause();
        assertTrue(banner.paused);
        screen.resume();
        assertFalse(banner.paused);
        // After destroy the banner view holds no children.
        screen.pause().stop().destroy();
        assertEquals(0, glass.adView.getChildCount());
    }

    @Test
    public void theAppOpenAdShowsOnTheNextForegroundAndIsReloadedAfterItCloses() {
        ActivityController<MagnifyingGlass> screen = Robolectric.buildActivity(MagnifyingGlass.class).setup();
        // The first start found no ad, so the manager loads one; idling lets that load finish
        // without showing it.
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        assertNull(ShadowDialog.getLatestDialog());
        // Stopping brings the started count to 0 and starting raises it to 1, which counts as a
        // foreground and shows the loaded ad as a dialog.
        screen.pause().stop().restart().start();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(manager.isShowingAd);
        // Dismissing the ad clears isShowingAd and loads a fresh ad for the next foreground.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void anAdFourHoursOldIsNotShownButReplaced() {
        ActivityController<MagnifyingGlass> screen = Robolectric.buildActivity(MagnifyingGlass.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd old = manager.appOpenAd;
        // Moving the load time back makes the stored ad four hours old, and the manager treats it
        // as expired on the next foreground.
        manager.loadTime = System.currentTimeMillis() - 4 * 60 * 60 * 1000;
        screen.pause().stop().restart().start();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog appears, and a new ad object replaces the old one.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotSame(old, manager.appOpenAd);
    }

    @Test
    public void aFailedLoadLetsTheNextForegroundLoadAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the load fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MagnifyingGlass> screen = Robolectric.buildActivity(MagnifyingGlass.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
        // A failed load must clear isLoadingAd so that the next foreground may try again.
        assertFalse(manager.isLoadingAd);
        // Putting the saved network back lets the next foreground's load succeed.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        screen.pause().stop().restart().start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
    }
}
