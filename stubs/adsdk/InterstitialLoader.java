// Stand-in for the ad SDK's interstitial: results arrive on the main looper after the call returns.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.ContentCallback;

public class InterstitialLoader {
    public final Context context;
    public String adUnitId;
    public LoadListener loadListener;

    public InterstitialLoader(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void loadRequest(AdLoadRequest request) {
        final LoadError error = LoadError.forUnit(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                loadListener.onLoadFailed(error);
            } else {
                loadListener.onLoaded();
            }
        });
    }

    /** Reports the ad shown, then dismissed. */
    public void show(ContentCallback callback) {
        // Nothing is displayed here: dismissal is posted right after shown, whereas a real
        // interstitial is dismissed only when the user closes it.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onShown);
        main.post(callback::onDismissed);
    }
}
