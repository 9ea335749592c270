// Stand-in for the ad SDK's event.
package events;

public class Event {
}
