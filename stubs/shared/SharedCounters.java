// Stand-in for the ad SDK's shared counters.
package shared;

public class SharedCounters {
    public static int count;
}
