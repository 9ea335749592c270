// Stand-in for the ad SDK's internal ad view core.
package adcore;

public class AdViewCore {
    public RemoteAdManager manager;
}
