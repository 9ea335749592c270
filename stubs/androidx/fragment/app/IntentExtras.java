// Replacement for an unserved helper: puts a binder into an intent's extras.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class IntentExtras {
    /** Puts the binder under key in a Bundle and adds that to the intent's extras. */
    public static void putBinder(String key, IBinder binder, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder(key, binder);
        intent.putExtras(extras);
    }
}
