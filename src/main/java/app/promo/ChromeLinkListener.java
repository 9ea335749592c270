/*
 * After an interstitial on the continue screen, whatever its result, builds a Chrome custom-tab
 * view intent with the primary-colour toolbar and instant apps enabled. It then fills the intent's
 * URL from shared preferences and starts it from ContinueActivity.
 */
package app.promo;

import android.content.Intent;

import com.talderia.downloader.apkappsguide.ContinueActivity;
import com.talderia.downloader.apkappsguide.R;
import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import ads.AdHelper;
import links.DeepLinkHelper;

public class ChromeLinkListener implements AdHelper.AdCallback {
    public final ContinueActivity activity;

    public ChromeLinkListener(ContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {

        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, customTabsIntent);
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(activity, R.color.colorPrimary));
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        customTabsIntent.setPackage("com.android.chrome");
        // Only this preference key sets this listener apart from ContinueChromeListener, which
        // reads the unsuffixed key.
        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", customTabsIntent);
        activity.startActivity(customTabsIntent, null);
    }
}
