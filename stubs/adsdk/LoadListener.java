// Stand-in for the ad SDK's load callback of interstitials and ad views.
package adsdk;

public interface LoadListener {
    void onLoaded();

    void onLoadFailed(LoadError error);
}
