/*
 * Drives each screen under Robolectric. It starts the screen, taps its views and checks the intent
 * each tap starts: either another screen or a link named by a settings key. Before every test,
 * isNative is set to False. Every screen test except the thank-you one ends with
 * assertBackFinishesAfterTheAd. That helper proves back does not finish the screen at once, only
 * after idle() lets the ad's result run.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void loadSettings() {
        // Runs before each test, so every screen in this class starts with isNative set to this
        // exact string.
        settings("isNative", "False");
    }

    /** Back closes the screen only once the interstitial is over. */
    static void assertBackFinishesAfterTheAd(Activity screen, Runnable back) {
        back.run();
        // Still open right after back, so the finish cannot come from the back call itself.
        assertFalse(screen.isFinishing());
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void continueScreenTilesCardsAndButtons() {
        ContinueActivity screen = start(ContinueActivity.class);
        // Each tile opens the link stored under its key. game3 and the native card share
        // qurekalink1, while game1 and the play text share qurekalink.
        assertLink("qurekalink1", tap(screen, R.id.game3));
        assertLink("qurekalink1", tap(screen, R.id.cardNative));
        assertLink("qurekalink", tap(screen, R.id.game1));
        assertLink("qurekalink", tap(screen, R.id.txtPlayGame));
        assertScreen(StartActivity.class, tap(screen, R.id.txtContinue));
        assertBackFinishesAfterTheAd(screen, screen::onBackPressed);
    }

    @Test
    public void startScreenButtonsAndLinks() {
        StartActivity screen = start(StartActivity.class);
        assertScreen(MainActivity.class, tap(screen, R.id.start));
        assertScreen(PrivacyPolicyActivity.class, tap(screen, R.id.privacy));
        // Rate opens the market URI built from this package's own name.
        assertEquals("market://details?id=" + screen.getPackageName(), tap(screen, R.id.rate).getDataString());
        // Share goes through a chooser. The send intent is read from the chooser's EXTRA_INTENT,
        // and its text must contain this package's Play Store page.
        Intent chooser = tap(screen, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + screen.getPackageName()));
        assertLink("qurekalink1", tap(screen, R.id.game3));
        assertLink("qurekalink", tap(screen, R.id.game1));
        assertBackFinishesAfterTheAd(screen, screen::onBackPressed);
    }

    @Test
    public void guideListOpensEachEntryWithItsOwnText() {
        MainActivity screen = start(MainActivity.class);
        // The two arrays are parallel and must keep the same order and length. For example,
        // tapping guide3 must carry getString(R.string.discrip3) under the Des extra.
        int[] entries = {R.id.guide1, R.id.guide2, R.id.guide3, R.id.guide4, R.id.guide5, R.id.guide6, R.id.guide7, R.id.guide8};
        int[] texts = {R.string.discrip1, R.string.discrip2, R.string.discrip3, R.string.discrip4,
                R.string.discrip5, R.string.discrip6, R.string.discrip7, R.string.discrip8};
        for (int i = 0; i < entries.length; i++) {
            Intent detail = tap(screen, entries[i]);
            assertScreen(DetailActivity.class, detail);
            assertEquals(screen.getString(texts[i]), detail.getStringExtra("Des"));
        }
        assertLink("qurekalink1", tap(screen, R.id.imgbanner2));
        assertLink("qurekalink", tap(screen, R.id.imgbanner3));
        assertBackFinishesAfterTheAd(screen, screen::onBackPressed);
    }

    @Test
    public void guideDetailShowsItsTextAndOpensLinks() {
        // Built directly instead of with start() so the launching intent can carry the Des extra
        // that the screen shows.
        Intent open = new Intent().putExtra("Des", "How to keep apps updated");
        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        assertEquals("How to keep apps updated", screen.descriptionText.getText().toString());
        assertLink("qurekalink1", tap(screen, R.id.imgBottombar));
        assertLink("qurekalink", tap(screen, R.id.game2));
        assertBackFinishesAfterTheAd(screen, screen::onBackPressed);
    }

    @Test
    public void privacyPolicyShowsTheAssetTextUnderATintedStatusBar() throws Exception {
        PrivacyPolicyActivity screen = start(PrivacyPolicyActivity.class);
        try (InputStream asset = screen.getAssets().open("privacy_policy.txt")) {
            // With the \A delimiter the whole asset is one token. An empty file would make next()
            // throw NoSuchElementException.
            String text = new Scanner(asset, "UTF-8").useDelimiter("\\A").next();
            assertEquals(text, ((TextView) screen.findViewById(R.id.txtName)).getText().toString());
        }
        // The status bar must be tinted with the screen's own themeColor.
        assertEquals(PrivacyPolicyActivity.themeColor, screen.getWindow().getStatusBarColor());
        // Here the back arrow image, not onBackPressed, is what must close the screen after the
        // ad.
        assertBackFinishesAfterTheAd(screen, screen.findViewById(R.id.imgBack)::performClick);
    }

    @Test
    public void thankYouScreenYesNoBackAndLinks() {
        ThankyouActivity screen = start(ThankyouActivity.class);
        // Back is ignored on this screen: even after idling, it stays open.
        screen.onBackPressed();
        idle();
        assertFalse(screen.isFinishing());
        assertLink("qurekalink1", tap(screen, R.id.cardNative));
        // The gif opens the same market rating URI as the start screen.
        assertEquals("market://details?id=" + screen.getPackageName(), tap(screen, R.id.gif).getDataString());
        assertScreen(SkipActivity.class, tap(screen, R.id.imgNo));
        // No finishes at once, with no idle needed.
        assertTrue(screen.isFinishing());

        // A fresh screen is needed because the first one is already finishing.
        screen = start(ThankyouActivity.class);
        screen.findViewById(R.id.imgYes).performClick();
        assertTrue(screen.isFinishing());
    }
}
