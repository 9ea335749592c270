// Stand-in for the ad SDK's service hub.
package services;

import utils.AdUtils;

public class ServiceHub {
    public static final ServiceHub instance = new ServiceHub();
    public final AdUtils utils = new AdUtils();
}
