// Stand-in for the ad SDK's string handler.
package adinternal;

public interface StringHandler {
    void handle(String message);
}
