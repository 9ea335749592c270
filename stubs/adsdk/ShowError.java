// Stand-in for the ad SDK's error when a full-screen ad fails to show.
package adsdk;

public class ShowError {
}
