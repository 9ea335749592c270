// Stand-in for the ad SDK's thread checks.
package checks;

import android.os.Looper;

public class ThreadChecks {
    /** Throws with message when called off the main thread. */
    public static void checkMainThread(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }
}
