/*
 * Handles a tap on a game list row by showing an interstitial through AdHelper from the adapter's
 * activity. When AdHelper reports back, it opens a link in a Chrome custom tab. The link's address
 * is read from the shared preferences under this listener's own key, which differs from the keys
 * the banner and continue-screen listeners use.
 */
package app.promo;

import android.content.Intent;
import android.view.View;

import com.talderia.downloader.apkappsguide.R;
import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import ads.AdHelper;
import links.DeepLinkHelper;

public class AdapterItemClickListener implements View.OnClickListener {
        public final GameListAdapter gameAdapter;

        public AdapterItemClickListener(GameListAdapter gameAdapter) {
            this.gameAdapter = gameAdapter;
        }

        @Override
        public void onClick(View view) {
                AdHelper.showInterstitial(gameAdapter.activity, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean success) {

                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        // Under the custom tabs protocol, the presence of the session extra, even
                        // with a null binder, is what marks the view intent as a custom-tab
                        // launch.
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(gameAdapter.activity, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Setting the package limits resolution of the intent to that single
                        // browser app.
                        customTabsIntent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabsIntent);
                        gameAdapter.activity.startActivity(customTabsIntent, null);
                    }
                });
        }
    }
