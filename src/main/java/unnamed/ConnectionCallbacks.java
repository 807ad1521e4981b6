/*
 * Declares the two notifications for a connection becoming established or suspended.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionCallbacks {
    public void onConnected(Bundle bundle);

    public void onConnectionSuspended(int cause);
}
