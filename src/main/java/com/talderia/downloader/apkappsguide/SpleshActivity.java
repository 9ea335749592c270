/*
 * Splash screen that checks for an active network once on create and schedules the next step on
 * its handler. Offline, it waits three seconds and moves to SkipActivity. Online, it posts a
 * SplashLauncher after 100 ms. Back presses are swallowed, and pending posts are cleared on
 * destroy.
 */
package com.talderia.downloader.apkappsguide;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import base.BaseActivity;

import app.promo.SplashLauncher;

import appopen.AdManager;

public class SpleshActivity extends BaseActivity {
    public AdManager.AdManagerListener adManager;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            handler.postDelayed(this::openSkipActivity, 3000);
        } else {
            try {
                // Only construction of SplashLauncher can raise this error, for example when its
                // static initialization fails.
                handler.postDelayed(new SplashLauncher(this), 100);
            } catch (ExceptionInInitializerError error) {
                error.fillInStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A recreated splash posts its own launch, so this one's pending launch is dropped.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Preventing going back with the back button
    }


    public void openSkipActivity() {
        Intent intent = new Intent(SpleshActivity.this, SkipActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from SkipActivity never
        // returns here.
        finish();
    }

}
