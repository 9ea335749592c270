/*
 * Runs the app from its launcher entry to SkipActivity and prints each screen's visible text on
 * the way. It serves the settings file at the settings URL and calls AppStartTest.restart with the
 * dataLoaded flag as its condition. It then follows every started intent, idling 100 ms per step.
 */
package com.talderia.downloader.apkappsguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

import settings.SettingsServer;

/**
 * The start example (see README): serves stubs/settings.json, starts the app, launches the
 * manifest's launcher activity and prints each screen it reaches up to the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    static void show(View view, StringBuilder out) {
        // An invisible view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each remaining text goes on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n    ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, and that class must be an Activity; otherwise this
        // throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets work posted during setup run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("Screen " + screen.getSimpleName() + " shows:");
        show(activity.getWindow().getDecorView(), out);
        System.out.println(out);
        return activity;
    }

    @Test
    public void launchToLandingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getString(R.string.settings_url);
        HttpServer server = SettingsServer.start(url, Paths.get("stubs/settings.json"));
        try {
            // The server is stopped in finally, even when the restart throws.
            AppStartTest.restart(app, () -> Guide_AppClass.dataLoaded);
        } finally {
            server.stop(0);
        }
        System.out.println("Settings from " + url + ": " + Guide_AppClass.preferences.getAll());
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Allows at most 100 steps of 100 ms, so 10 s of looper time, before giving up.
        for (int i = 0; i < 100 && !(screen instanceof SkipActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the started intent consumes it, so each next screen is opened only once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
            }
        }
        // Reached only when the step limit ran out before the landing screen.
        if (!(screen instanceof SkipActivity)) {
            throw new AssertionError("The landing screen was not reached");
        }
    }
}
