// Stand-in for the ad SDK's remote listener of session events.
package adcore;

import android.os.RemoteException;

public interface RemoteSessionListener {
    void onSessionEvent(SessionEvent event) throws RemoteException;
}
