/*
 * Drives one interstitial from load to close. Once it loads, the loading dialog goes and the ad
 * shows. Every ending (load failure, show failure or dismissal) goes through finish, which reports
 * to the listener kept in InterstitialState, so that state must be set before loading starts.
 */
package adflow;

import adcallbacks.ContentCallback;

import adsdk.InterstitialLoader;
import adsdk.LoadError;
import adsdk.LoadListener;
import adsdk.ShowError;

/**
 * Shows the interstitial once it loads; dismissed, failed to show or failed to load, it closes the
 * loading dialog and tells InterstitialState.listener.
 */
public class InterstitialLoadListener implements LoadListener {
    public final InterstitialLoader interstitial;

    public InterstitialLoadListener(InterstitialLoader interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onLoaded() {
        InterstitialState.loadingDialog.dismiss();
        interstitial.show(new ContentCallback() {
            @Override
            public void onShown() {
            }

            @Override
            public void onShowFailed(ShowError error) {
                finish(false);
            }

            @Override
            public void onDismissed() {
                finish(true);
            }
        });
    }

    @Override
    public void onLoadFailed(LoadError error) {
        finish(false);
    }

    /**
     * After a show, onLoaded has already dismissed the dialog, so this dismiss can be a repeat;
     * shown is false on every failure path.
     */
    public static void finish(boolean shown) {
        InterstitialState.loadingDialog.dismiss();
        InterstitialState.listener.onFinished(shown);
    }
}
