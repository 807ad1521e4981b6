/*
 * A binder interface under the IObjectWrapper descriptor. asInterface turns an IBinder into this
 * type: null gives null, an in-process implementation is returned directly, and any other binder
 * is wrapped in a Proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {
    class Stub extends zzb implements ObjectWrapper {
        public Stub() {
            // This descriptor must match the one queried in asInterface and the one given to
            // Proxy, or local lookups would not find this stub.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                // queryLocalInterface finds an object only for a binder in this process, so a
                // cross-process binder gets null and falls through to a Proxy.
                if (localInterface instanceof ObjectWrapper) {
                    return (ObjectWrapper) localInterface;
                } else {
                    Proxy proxy = new Proxy(binder);
                    return proxy;
                }
            }
        }

        public final static class Proxy extends zza implements ObjectWrapper {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
