/*
 * Checks SkipActivity, the landing screen, under Robolectric. isNative and qureka_type choose
 * between the bottom banner and the ad area and pick its images. The slider, grid and banners open
 * links stored in preferences, and More starts ContinueActivity. Back leads through a promo dialog
 * into an exit dialog with link, rate and exit actions.
 */
package com.talderia.downloader.apkappsguide;

import static com.talderia.downloader.apkappsguide.AppTestSupport.assertLink;
import static com.talderia.downloader.apkappsguide.AppTestSupport.assertScreen;
import static com.talderia.downloader.apkappsguide.AppTestSupport.idle;
import static com.talderia.downloader.apkappsguide.AppTestSupport.settings;
import static com.talderia.downloader.apkappsguide.AppTestSupport.start;
import static com.talderia.downloader.apkappsguide.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    /**
     * Reads, through Robolectric's shadow, the resource id the image's drawable was created from.
     */
    static int imageRes(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bottomBannerOrAdSlotByIsNativeAndTheBannerOpensItsLink() {
        // isNative False shows the bottom banner and hides the ad container; with qureka_type
        // qureka the banner uses ic_banner1, and tapping it opens qurekalink.
        settings("isNative", "False", "qureka_type", "qureka");
        SkipActivity landing = start(SkipActivity.class);
        assertEquals(View.VISIBLE, landing.bottomBanner.getVisibility());
        assertEquals(View.GONE, landing.adsContainer.getVisibility());
        assertEquals(R.drawable.ic_banner1, imageRes(landing.bottomBanner));
        assertLink("qurekalink", tap(landing, R.id.imgBottombar));

        // Any other qureka_type switches the banner image to atmebanner1.
        settings("isNative", "False", "qureka_type", "other");
        assertEquals(R.drawable.atmebanner1, imageRes(start(SkipActivity.class).bottomBanner));

        settings("isNative", "True");
        landing = start(SkipActivity.class);
        assertEquals(View.GONE, landing.bottomBanner.getVisibility());
        assertEquals(View.VISIBLE, landing.adsContainer.getVisibility());
    }

    @Test
    public void bannerSliderGoesRoundSixCaptionedBannersAndOpensTheLink() {
        settings("qureka_type", "qureka");
        SkipActivity landing = start(SkipActivity.class);
        LoopingViewPager pager = landing.findViewById(R.id.viewpager);
        // The pager starts on a page index that is a multiple of 6, with more than six pages after
        // it, so it can scroll forward round the loop.
        assertEquals(0, pager.getCurrentItem() % 6);
        assertTrue(pager.getAdapter().getCount() > pager.getCurrentItem() + 6);

        // Instantiates the page at position 7 into a scratch FrameLayout so its caption and image
        // can be read without scrolling.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(landing), 7);
        assertEquals("250+ Trending Games", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals(R.drawable.qureka1, shadowOf(((ImageView) page.findViewById(R.id.ivBannner)).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.ivBannner).performClick();
        idle();
        assertLink("qurekalink", shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void gameGridShowsTwelveGamesInThreeColumnsAndOpensTheGamesLink() {
        settings();
        SkipActivity landing = start(SkipActivity.class);
        RecyclerView grid = landing.findViewById(R.id.gameRcv);
        // Twelve items in three columns give four full rows; position 4 is the fifth game.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerView.ViewHolder row = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(row, 4);
        assertEquals("5 Jumps", ((TextView) row.itemView.findViewById(R.id.txtName)).getText().toString());
        // Tapping the row opens qurekalink2 once the looper has run.
        row.itemView.findViewById(R.id.loutGame).performClick();
        idle();
        assertLink("qurekalink2", shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void moreOpensTheContinueScreen() {
        settings();
        assertScreen(ContinueActivity.class, tap(start(SkipActivity.class), R.id.btnm));
    }

    /**
     * Back first shows the promo dialog; closing it with foutclose must bring up a different exit
     * dialog that is showing, which is returned.
     */
    static Dialog exitDialog(SkipActivity landing) {
        landing.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.foutclose).performClick();
        assertFalse(promo.isShowing());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotSame(promo, exit);
        assertTrue(exit.isShowing());
        return exit;
    }

    /**
     * Registers a viewer activity for VIEW intents with the given scheme, so intent resolution can
     * find a handler for https or market links.
     */
    static void install(String scheme) {
        ComponentName viewer = new ComponentName(scheme + ".viewer", "Viewer");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void backOpensThePromoThenTheExitDialog() {
        settings("isNative", "False", "qureka_type", "qureka");
        SkipActivity landing = start(SkipActivity.class);
        // Tapping the promo image dismisses the dialog and, once the looper is idle, opens
        // qurekalink1.
        landing.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals(R.drawable.q1, imageRes(promo.findViewById(R.id.img)));
        promo.findViewById(R.id.img).performClick();
        assertFalse(promo.isShowing());
        idle();
        assertLink("qurekalink1", shadowOf(landing).getNextStartedActivity());

        Dialog exit = exitDialog(landing);
        assertEquals(R.drawable.qurekaposter3, imageRes(exit.findViewById(R.id.img)));
        // In the exit dialog, cardNative opens qurekalink and home only closes the dialog.
        exit.findViewById(R.id.cardNative).performClick();
        idle();
        assertLink("qurekalink", shadowOf(landing).getNextStartedActivity());
        exit.findViewById(R.id.home).performClick();
        assertFalse(exit.isShowing());

        String page = "details?id=" + landing.getPackageName();
        // With checkActivities on, starting an intent that nothing handles fails, so the rate
        // button's target depends on which schemes are registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With only https handled, rate closes the dialog and opens the store's web page; once
        // market is also handled, it opens the market link instead.
        install("https");
        exit = exitDialog(landing);
        exit.findViewById(R.id.btn_rate).performClick();
        assertFalse(exit.isShowing());
        idle();
        assertEquals("https://play.google.com/store/apps/" + page, shadowOf(landing).getNextStartedActivity().getDataString());
        install("market");
        exitDialog(landing).findViewById(R.id.btn_rate).performClick();
        idle();
        assertEquals("market://" + page, shadowOf(landing).getNextStartedActivity().getDataString());
        // Checking is turned back off so later starts need no resolving handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        exit = exitDialog(landing);
        // Exit closes the dialog and starts ThankyouActivity.
        exit.findViewById(R.id.btn_exit).performClick();
        assertFalse(exit.isShowing());
        assertScreen(ThankyouActivity.class, shadowOf(landing).getNextStartedActivity());
    }
}
