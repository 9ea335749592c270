// Stand-in for the ad SDK's load error.
package adsdk;

public class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }

    /**
     * The one rule of the ad stand-ins: a request with a non-empty unit fills (null), an empty unit
     * fails with an error that says so.
     */
    public static LoadError forUnit(String unit) {
        return unit == null || unit.isEmpty() ? new LoadError("No ad unit id was given") : null;
    }

    @Override
    public String toString() {
        return "LoadError: " + message;
    }
}
