/*
 * Puts preferences in the state a finished settings fetch would leave them in. Builds screens and
 * drains the main looper so posted ad callbacks run. Then checks which screen or link intent a tap
 * started.
 */
package com.talderia.downloader.apkappsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ads.AdHelper;

/** Settings, taps and link checks shared by the screen tests. */
public final class AppTestSupport {
    /** The settings the server would hand out, as key, value pairs; ad units are filled. */
    public static void settings(String... keyValues) {
        // dataLoaded is false while preferences are rewritten and set to true only after commit,
        // the same order loadSettings uses.
        Guide_AppClass.dataLoaded = false;
        // Every call turns ads back on, so a test that switched them off must call settings again
        // before relying on them.
        AdHelper.adsEnabled = true;
        android.content.SharedPreferences.Editor editor = Guide_AppClass.preferences.edit().clear()
                .putString("qurekalink", "https://example.com/quiz")
                .putString("qurekalink1", "https://example.com/play")
                .putString("qurekalink2", "https://example.com/games")
                .putString("admob_appopen", "appopen-unit")
                .putString("admob_inter", "interstitial-unit")
                .putString("fb_native", "native-unit")
                .putString("mopub_banner", "banner-unit");
        // Arguments come in key, value pairs that override the defaults; an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
        Guide_AppClass.dataLoaded = true;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // setup drives the activity through create, start and resume, so layouts and ad loads have
        // begun before the screen is returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper, which is where posted ad callbacks complete in
        // these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, lets the interstitial run, and returns what the screen started then. */
    public static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns null when nothing was started; getNextStartedActivity also consumes the intent
        // it returns.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void assertScreen(Class<?> screen, Intent started) {
        assertNotNull("no screen was started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** A VIEW intent pinned to Chrome with the custom-tab extras and the link stored under key. */
    public static void assertLink(String key, Intent started) {
        assertNotNull("no link was opened", started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.android.chrome", started.getPackage());
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"));
        assertTrue(started.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary),
                started.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertEquals(Guide_AppClass.preferences.getString(key, null), started.getDataString());
    }
}
