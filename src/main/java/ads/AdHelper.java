package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import adflow.InterstitialLoadListener;
import adflow.InterstitialState;
import adflow.LoadingDialog;

import adsdk.AdLoadRequest;
import adsdk.AdView;
import adsdk.InterstitialLoader;
import adsdk.LoadError;
import adsdk.LoadListener;

/**
 * The ads of every screen: the interstitial before a guarded tap, and the native and banner slots.
 */
public class AdHelper {
    public static boolean adsEnabled = true;

    public interface AdCallback {
        /** Called once the interstitial is dismissed (true) or fails to load or show (false). */
        void onResult(boolean shown);
    }

    /**
     * The interstitial flow for the "admob_inter" unit, the splash's included; the caller's action
     * runs from the callback.
     */
    public static void showInterstitial(Activity activity, AdCallback callback) {
        InterstitialState.listener = callback::onResult;
        InterstitialState.loadingDialog = new LoadingDialog(activity, InterstitialState.dialogConfig);
        // The loading dialog appears only with an active network, yet the load is attempted either
        // way; the call needs the ACCESS_NETWORK_STATE permission.
        if (((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
            InterstitialState.loadingDialog.show();
        }
        InterstitialLoader interstitial = new InterstitialLoader(activity);
        interstitial.setAdUnitId(Guide_AppClass.preferences.getString("admob_inter", ""));
        interstitial.loadRequest(new AdLoadRequest(new AdLoadRequest.Builder()));
        interstitial.setLoadListener(new InterstitialLoadListener(interstitial));
    }

    public static void showNativeAd(Activity activity, LinearLayout nativeAdFullView, LinearLayout adsLayout, NativeAdLayout adView, int type) {
        loadInto(adView, "fb_native", nativeAdFullView, adsLayout);
    }

    public static void showBannerAd(Activity activity, LinearLayout bannerFullView, LinearLayout adsLayout, MoPubView adView) {
        loadInto(adView, "mopub_banner", bannerFullView, adsLayout);
    }

    /**
     * While the ad loads, adsLayout shows its "Loading ad" word; filled, the ad shows in fullView
     * and adsLayout hides; failed, both hide.
     */
    public static void loadInto(AdView adView, String unitKey, final LinearLayout fullView, final LinearLayout adsLayout) {
        adsLayout.setVisibility(View.VISIBLE);
        fullView.setVisibility(View.GONE);
        adView.loadAd(Guide_AppClass.preferences.getString(unitKey, ""), new LoadListener() {
            @Override
            public void onLoaded() {
                fullView.setVisibility(View.VISIBLE);
                adsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(LoadError error) {
                fullView.setVisibility(View.GONE);
                adsLayout.setVisibility(View.GONE);
            }
        });
    }
}
