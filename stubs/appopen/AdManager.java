// Stand-in for the ad SDK's app-open ad: results arrive on the main looper after the call returns.
package appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.ContentCallback;

import adsdk.AdLoadRequest;
import adsdk.LoadError;

public class AdManager {
    public static void load(Context context, String unit, AdLoadRequest request, int orientation, final AdManagerListener listener) {
        final LoadError error = LoadError.forUnit(unit);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onLoadFailed(error);
            } else {
                listener.onLoaded(new AdManager());
            }
        });
    }

    /** Reports the ad shown, then dismissed. */
    public void show(Activity activity, ContentCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onShown);
        main.post(callback::onDismissed);
    }

    public interface AdManagerListener {
        void onLoaded(AdManager ad);

        void onLoadFailed(LoadError error);
    }
}
