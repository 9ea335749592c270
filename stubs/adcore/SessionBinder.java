// Stand-in for the ad SDK's binder of a session to its host.
package adcore;

public interface SessionBinder {
    void attach(ListenerHost host);
}
