// Stand-in for the ad SDK's listener release hook.
package adcore;

public interface ListenerReleaser {
    void releaseListener();
}
