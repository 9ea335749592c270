/*
 * Runs on the splash screen and retries itself until the app's settings are loaded. Once they are
 * loaded, it picks a path from the isSplash preference. With true, it loads and shows an app-open
 * ad. With false, it shows an interstitial. With null, it shows a full-screen promo dialog. Each
 * path normally ends in openSkipActivity. An isSplash value other than these three, including a
 * missing key, leads nowhere, and so does an exception thrown while the app-open ad is set up.
 */
package app.promo;

import adcallbacks.ContentCallback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderia.downloader.apkappsguide.R;
import com.talderia.downloader.apkappsguide.SpleshActivity;
import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import ads.AdHelper;

import adsdk.AdLoadRequest;
import adsdk.LoadError;
import adsdk.ShowError;

import appopen.AdManager;

import links.DeepLinkHelper;

public class SplashLauncher implements Runnable {
    public final SpleshActivity activity;

    public SplashLauncher(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The static dataLoaded flag gates everything; until it is set, only the retry at the end
        // runs.
        if (Guide_AppClass.dataLoaded) {
            // The key defaults to an empty string, and the three value checks ignore case.
            if (Guide_AppClass.preferences.getString("isSplash", "").equalsIgnoreCase("true")) {
                try {
                    // The listener is stored on the activity before load is called and is passed
                    // to load as its callback.
                    activity.adManager = new AdManager.AdManagerListener() {
                        @Override
                        public void onLoaded(AdManager adManager) {
                            // The ad is shown only after it loads; navigation waits for the
                            // dismissed or failed callback.
                            adManager.show(activity, new ContentCallback() {
                                @Override
                                public void onShown() {
                                }

                                @Override
                                public void onShowFailed(ShowError adError) {
                                    activity.openSkipActivity();
                                }

                                @Override
                                public void onDismissed() {
                                    activity.openSkipActivity();
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(LoadError loadAdError) {
                            // A load failure is logged and the skip screen opens, so the splash
                            // never waits on a failed ad.
                            Log.e("AdmobBeta", "Error- " + loadAdError.toString());
                            activity.openSkipActivity();
                        }

                    };

                    // The ad unit id comes from preferences; the request is built from a default
                    // builder.
                    AdManager.load(activity, Guide_AppClass.preferences.getString("admob_appopen", ""), new AdLoadRequest(new AdLoadRequest.Builder()), 1, activity.adManager);
                } catch (Exception e) {
                    // Any exception here is only printed, so in that case no navigation happens
                    // from this run.
                    e.printStackTrace();
                }
            } else if (Guide_AppClass.preferences.getString("isSplash", "").equalsIgnoreCase("false")) {
                AdHelper.showInterstitial(this.activity, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean shown) {
                        // Navigation happens whether or not the interstitial was shown.
                        activity.openSkipActivity();
                    }
                });
            } else if (Guide_AppClass.preferences.getString("isSplash", "").equalsIgnoreCase("null")) {

                // A Theme_Light dialog with no title, full-screen flags and match-parent size
                // covers the whole splash.
                final Dialog dialog1 = new Dialog(this.activity, android.R.style.Theme_Light);
                // FEATURE_NO_TITLE has to be requested before setContentView.
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Because the dialog cannot be cancelled, Back does nothing, and the close frame
                // is the only way out.
                dialog1.setCancelable(false);
                dialog1.setContentView(R.layout.activity_qureka1);
                // The size and full-screen flags are applied again once the content view is set.
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                FrameLayout foutclose = (FrameLayout) dialog1.findViewById(R.id.foutclose);
                TextView textView = (TextView) dialog1.findViewById(R.id.txt);
                ImageView imageView = (ImageView) dialog1.findViewById(R.id.img);
                RelativeLayout routbg = (RelativeLayout) dialog1.findViewById(R.id.routbg);
                // The type preference picks the background: one value, matched ignoring case, gets
                // the first drawable, and any other value, including a missing key, gets the
                // second.
                String qurekaType = Guide_AppClass.preferences.getString("qureka_type", "");

                if (qurekaType.equalsIgnoreCase("qureka"))
                {
                    routbg.setBackgroundResource(R.drawable.inter1);
                }
                else
                {
                    routbg.setBackgroundResource(R.drawable.atmeinter1);
                }


                // Tapping the background opens the link but leaves the dialog open, so the user
                // comes back to it.
                routbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SplashLauncher.this.activity, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", customTabsIntent);
                        SplashLauncher.this.activity.startActivity(customTabsIntent, null);
                    }


                });

                foutclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the skip screen is opened.
                        dialog1.dismiss();
                        activity.openSkipActivity();
                    }
                });
                dialog1.show();
            }
        } else {
            // Settings are not ready yet: check again shortly.
            // new Handler() binds to the calling thread's Looper, so each retry runs on the same
            // thread; polling has no limit and repeats every 100 ms until dataLoaded is true.
            new Handler().postDelayed(new SplashLauncher(this.activity), 100L);
        }
    }
}
