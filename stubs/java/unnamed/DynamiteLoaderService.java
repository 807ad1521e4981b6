// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.os.RemoteException;

public interface DynamiteLoaderService {
    ObjectWrapper loadModule(ObjectWrapper wrapper, String moduleName, int moduleVersion, ObjectWrapper extraWrapper) throws RemoteException;

    ObjectWrapper loadModuleFallback(ObjectWrapper wrapper, String moduleName, int moduleVersion, ObjectWrapper extraWrapper) throws RemoteException;
}
