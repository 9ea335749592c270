/*
 * Runs app screens under Robolectric to check ad behaviour. A guarded tap starts the next screen
 * only after the interstitial flow ends. Each screen's native and banner slots either show their
 * ad or hide. isNative and AdHelper.adsEnabled switch the ad area off.
 */
package com.talderia.downloader.apkappsguide;

import static com.talderia.downloader.apkappsguide.AppTestSupport.assertScreen;
import static com.talderia.downloader.apkappsguide.AppTestSupport.idle;
import static com.talderia.downloader.apkappsguide.AppTestSupport.settings;
import static com.talderia.downloader.apkappsguide.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Returns the visibility of the view with that id; the view must exist on the screen.
     */
    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * A configured unit and an empty one must both end with MainActivity started. Before the
     * looper idles nothing has started, so the action waits for the interstitial callback.
     */
    @Test
    public void guardedTapActsOnlyAfterTheInterstitialWhetherOrNotOneShowed() {
        for (String unit : new String[] {"interstitial-unit", ""}) {
            settings("admob_inter", unit);
            StartActivity screen = start(StartActivity.class);
            screen.findViewById(R.id.start).performClick();
            assertNull(shadowOf(screen).peekNextStartedActivity());
            idle();
            assertScreen(MainActivity.class, shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void nativeAndBannerSlotsOfEachScreenGetAnAdOrHide() {
        settings("isNative", "True");
        Class<?>[] screens = {SkipActivity.class, ContinueActivity.class, StartActivity.class, MainActivity.class,
                DetailActivity.class, PrivacyPolicyActivity.class, ThankyouActivity.class};
        for (Class<?> screenClass : screens) {
            Activity screen = start(screenClass.asSubclass(Activity.class));
            idle();
            // Each row lists a slot's full view, its ad placeholder and its loading row; a screen
            // without the full view is skipped.
            for (int[] slot : new int[][] {{R.id.ll_nativeadfullview, R.id.fb_fl_adplaceholder, R.id.lnr_ads},
                    {R.id.ll_nativeadfullviewBanner, R.id.mopubAdview, R.id.lnr_adsBanner}}) {
                if (screen.findViewById(slot[0]) == null) {
                    continue;
                }
                assertEquals(screenClass.getSimpleName(), View.VISIBLE, visibility(screen, slot[0]));
                // A filled ad puts a view reading Ad as the placeholder's first child.
                assertEquals("Ad", ((TextView) ((ViewGroup) screen.findViewById(slot[1])).getChildAt(0)).getText().toString());
                assertEquals(View.GONE, visibility(screen, slot[2]));
            }
        }

        // Empty native and banner units make both loads fail, so every full view and loading row
        // ends GONE.
        settings("isNative", "True", "fb_native", "", "mopub_banner", "");
        StartActivity screen = start(StartActivity.class);
        idle();
        for (int id : new int[] {R.id.ll_nativeadfullview, R.id.lnr_ads, R.id.ll_nativeadfullviewBanner, R.id.lnr_adsBanner}) {
            assertEquals(View.GONE, visibility(screen, id));
        }

        settings("isNative", "True");
        // No idle is needed here: with ads off, the containers and cardNative are already hidden
        // once the screen is set up.
        AdHelper.adsEnabled = false;
        screen = start(StartActivity.class);
        assertEquals(View.GONE, visibility(screen, R.id.ll_ads));
        assertEquals(View.GONE, visibility(screen, R.id.ll_adsBanner));
        assertEquals(View.GONE, visibility(screen, R.id.cardNative));

        // settings resets adsEnabled to true, so here only isNative False hides the ad rows and
        // shows cardNative and the bottom bar.
        settings("isNative", "False");
        screen = start(StartActivity.class);
        assertEquals(View.VISIBLE, visibility(screen, R.id.cardNative));
        assertEquals(View.VISIBLE, visibility(screen, R.id.imgBottombar));
        assertEquals(View.GONE, visibility(screen, R.id.ll_ads));
        assertEquals(View.GONE, visibility(screen, R.id.ll_adsBanner));
    }
}
