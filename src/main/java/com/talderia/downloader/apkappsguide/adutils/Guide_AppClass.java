package com.talderia.downloader.apkappsguide.adutils;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.talderia.downloader.apkappsguide.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

/**
 * Loads the settings that the server hands out into preferences, then sets dataLoaded; the splash
 * waits for that flag.
 */
public class Guide_AppClass extends Application {
    public static SharedPreferences preferences;
    public static volatile boolean dataLoaded;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        final String url = getString(R.string.settings_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadSettings(url);
            }
        }).start();
    }

    /**
     * Stores every key of the server's JSON object as a string; a failed fetch is logged and leaves
     * dataLoaded false.
     */
    public static void loadSettings(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONObject settings = new JSONObject(body.toString("UTF-8"));
            SharedPreferences.Editor editor = preferences.edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, settings.getString(key));
            }
            editor.commit();
            dataLoaded = true;
        } catch (Exception e) {
            Log.e("Guide_AppClass", "Settings could not be loaded from " + url, e);
        }
    }
}
