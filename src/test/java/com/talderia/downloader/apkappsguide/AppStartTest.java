/*
 * Restarts the Application to check the settings fetch. Against a local server, every served key
 * lands in preferences and dataLoaded is set. With no server started, an error is logged and the
 * flag stays false.
 */
package com.talderia.downloader.apkappsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Runs the Application's start again, and waits up to 5 s for its settings fetch to come to done. */
    static void restart(Application app, BooleanSupplier done) throws InterruptedException {
        // Cleared first so the wait below cannot pass on a flag left over from an earlier test.
        Guide_AppClass.dataLoaded = false;
        ShadowLog.clear();
        app.onCreate();
        // The fetch runs on its own thread, so this polls every 50 ms, at most 100 times. On
        // timeout it simply returns and the assertions report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void startLoadsEverySettingFromTheServerThenSetsDataLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server answers at the app's settings_url with the stub file, and the finally block
        // stops it even if waiting throws.
        HttpServer server = SettingsServer.start(app.getString(R.string.settings_url), Paths.get("stubs/settings.json"));
        try {
            restart(app, () -> Guide_AppClass.dataLoaded);
        } finally {
            server.stop(0);
        }
        assertTrue(Guide_AppClass.dataLoaded);
        JSONObject served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/settings.json")), "UTF-8"));
        for (Iterator<String> keys = served.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values are compared as strings, since loadSettings stores every value with
            // getString.
            assertEquals(key, served.getString(key), Guide_AppClass.preferences.getString(key, null));
        }
    }

    @Test
    public void failedFetchIsLoggedAndLeavesDataLoadedFalse() throws Exception {
        restart(RuntimeEnvironment.getApplication(), () -> !ShadowLog.getLogsForTag("Guide_AppClass").isEmpty());
        assertFalse(Guide_AppClass.dataLoaded);
        assertFalse(ShadowLog.getLogsForTag("Guide_AppClass").isEmpty());
    }
}
