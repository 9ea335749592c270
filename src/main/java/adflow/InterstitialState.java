package adflow;

/**
 * What the interstitial flow in progress reports to: its listener and its loading dialog.
 */
public class InterstitialState {
    public static Listener listener;
    public static LoadingDialog loadingDialog;
    /** The loading dialog's theme. */
    public static int dialogConfig = android.R.style.Theme_DeviceDefault_Light_Dialog;

    public interface Listener {
        /** Called once the interstitial is dismissed (true) or fails to load or show (false). */
        void onFinished(boolean shown);
    }
}
