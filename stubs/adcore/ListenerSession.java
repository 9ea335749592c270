// Stand-in for the ad SDK's listener session.
package adcore;

public class ListenerSession {
    public SessionBinder binder;

    public void detach() {
    }

    public void start() {
    }
}
