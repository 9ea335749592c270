// Stand-in for the ad SDK's load request; it carries no targeting here.
package adsdk;

public class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
