// Stand-in for the ad SDK's remote mediation listener.
package adcore;

import android.os.Bundle;
import android.os.RemoteException;

public interface MediationListener {
    void onAdMetadataChanged(Bundle metadata) throws RemoteException;
}
