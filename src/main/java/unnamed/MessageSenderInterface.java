/*
 * A binder interface whose one operation sends a Message and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

public interface MessageSenderInterface extends IInterface {
    void send(Message message) throws RemoteException;
}
