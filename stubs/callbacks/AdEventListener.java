// Stand-in for the ad SDK's ad event listener.
package callbacks;

public abstract class AdEventListener {
    public void onAdMetadataChanged() {
    }
}
