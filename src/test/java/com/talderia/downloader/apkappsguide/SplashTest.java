/*
 * Checks each route the splash screen takes to SkipActivity by moving the main looper's clock. The
 * routes are the offline delay, the wait for settings, the app-open ad, the interstitial with its
 * loading dialog, and the promo dialog. The isSplash setting picks the route in each test: true
 * leads to the app-open ad, false to the interstitial, and null to the promo. Values are given as
 * strings, in varying case.
 */
package com.talderia.downloader.apkappsguide;

import static com.talderia.downloader.apkappsguide.AppTestSupport.assertLink;
import static com.talderia.downloader.apkappsguide.AppTestSupport.assertScreen;
import static com.talderia.downloader.apkappsguide.AppTestSupport.idle;
import static com.talderia.downloader.apkappsguide.AppTestSupport.settings;
import static com.talderia.downloader.apkappsguide.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import adflow.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static void advance(long millis) {
        // Runs every main-looper task that falls due within the given time, moving the clock
        // forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void offlineOpensTheLandingAfterThreeSeconds() {
        settings("isSplash", "true");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpleshActivity splash = start(SpleshActivity.class);
        // At 2900 ms nothing has started yet. The next 100 ms reach 3000 ms, and the landing
        // starts.
        advance(2900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        advance(100);
        assertScreen(SkipActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineWaitsUntilTheSettingsAreLoaded() {
        settings("isSplash", "true");
        // While this static flag is false, the splash keeps waiting past 5000 ms. Once it is true,
        // the landing starts within 100 ms.
        Guide_AppClass.dataLoaded = false;
        SpleshActivity splash = start(SpleshActivity.class);
        advance(5000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Guide_AppClass.dataLoaded = true;
        advance(100);
        assertScreen(SkipActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void appOpenAdLeadsToTheLandingWhetherItShowsOrFails() {
        settings("isSplash", "true");
        SpleshActivity splash = start(SpleshActivity.class);
        advance(100);
        assertScreen(SkipActivity.class, shadowOf(splash).getNextStartedActivity());
        // A successful app-open load writes nothing under the AdmobBeta tag.
        assertTrue(ShadowLog.getLogsForTag("AdmobBeta").isEmpty());

        // An empty app-open unit makes the stub load fail with "No ad unit id was given". That
        // gives exactly one AdmobBeta log, yet the landing still opens.
        settings("isSplash", "TRUE", "admob_appopen", "");
        splash = start(SpleshActivity.class);
        advance(100);
        assertScreen(SkipActivity.class, shadowOf(splash).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("AdmobBeta").size());
    }

    @Test
    public void interstitialShowsTheLoadingDialogThenLeadsToTheLanding() {
        settings("isSplash", "false");
        SpleshActivity splash = start(SpleshActivity.class);
        advance(100);
        // The first dialog shown is the loading dialog. After 100 ms it is already hidden, because
        // the interstitial loaded, showed and was dismissed within that time.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
        assertScreen(SkipActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void promoDialogOpensItsLinkAndCloseLeadsToTheLanding() {
        // qureka_type picks the promo image: qureka gives inter1, and any other value, like other
        // below, gives atmeinter1.
        settings("isSplash", "null", "qureka_type", "qureka");
        SpleshActivity splash = start(SpleshActivity.class);
        advance(100);
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        View background = promo.findViewById(R.id.routbg);
        assertEquals(R.drawable.inter1, shadowOf(background.getBackground()).getCreatedFromResId());
        // Tapping the image opens the link but leaves the promo showing.
        background.performClick();
        assertLink("qurekalink", shadowOf(splash).getNextStartedActivity());
        assertTrue(promo.isShowing());

        // Only the close button hides the promo and moves on to the landing.
        promo.findViewById(R.id.foutclose).performClick();
        assertFalse(promo.isShowing());
        assertScreen(SkipActivity.class, shadowOf(splash).getNextStartedActivity());

        settings("isSplash", "null", "qureka_type", "other");
        start(SpleshActivity.class);
        advance(100);
        background = ShadowDialog.getLatestDialog().findViewById(R.id.routbg);
        assertEquals(R.drawable.atmeinter1, shadowOf(background.getBackground()).getCreatedFromResId());
    }
}
