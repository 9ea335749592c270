// Stand-in for a node of the ad SDK's listener forwarding chain.
package adcore;

import java.lang.ref.WeakReference;

public class ForwardingNode {
    public ForwardingNode next;
    public WeakReference<Object> remoteRef;
}
