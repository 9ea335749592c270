// Stand-in for the ad SDK's wrapper around a mediation listener.
package adcore;

public class MediationListenerWrapper {
    public Object listener;
}
