// Stand-in for the ad SDK's full-screen content callback.
package adcallbacks;

import adsdk.ShowError;

public interface ContentCallback {
    void onShown();

    void onShowFailed(ShowError error);

    void onDismissed();
}
