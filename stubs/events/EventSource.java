// Stand-in for the ad SDK's event source.
package events;

public interface EventSource {
    interface Listener {
        void onEvent(Event event);
    }
}
