// Stand-in for the ad SDK's session event.
package adcore;

public class SessionEvent {
    public final ListenerSession session;
    public final ListenerHost host;
    public final ForwardingNode forwarder;

    public SessionEvent(ListenerSession session, ListenerHost host, ForwardingNode forwarder) {
        this.session = session;
        this.host = host;
        this.forwarder = forwarder;
    }
}
