// Stand-in for the ad SDK's remote ad manager.
package adcore;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteAdManager {
    Bundle getAdMetadata() throws RemoteException;
}
