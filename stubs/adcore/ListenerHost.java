// Stand-in for the ad SDK's host of a listener session.
package adcore;

public class ListenerHost {
    public ListenerSession listener;
    public ForwardingNode forwarder;
}
