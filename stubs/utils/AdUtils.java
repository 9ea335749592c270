// Stand-in for the ad SDK's utilities: dispatch logs what it dispatches.
package utils;

import android.content.Context;
import android.util.Log;

public class AdUtils {
    public static void dispatch(Context context, String target, String message) {
        Log.i("AdUtils", "dispatch to " + target + ": " + message);
    }
}
