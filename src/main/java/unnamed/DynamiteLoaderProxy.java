/*
 * A Binder client proxy for the IDynamiteLoaderV2 interface: each method writes its four arguments
 * into a Parcel, sends a transaction and turns the binder in the reply into an ObjectWrapper. Both
 * methods send the same arguments in the same order and differ only in the transaction code, 2 or
 * 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderProxy extends zza implements DynamiteLoaderService {
  public DynamiteLoaderProxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
  }

  @Override
  public final ObjectWrapper loadModule(ObjectWrapper wrapper, String moduleName, int moduleVersion, ObjectWrapper extraWrapper) throws RemoteException {
    Parcel data = this.zza();
    // The order here is the wire format: the remote side reads wrapper, name, version and the
    // extra wrapper in this sequence, so reordering breaks the call.
    zzc.zza(data, wrapper);
    data.writeString(moduleName);
    data.writeInt(moduleVersion);
    zzc.zza(data, extraWrapper);
    Parcel reply = this.zza(2, data);
    ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    // The binder is read out before the reply Parcel is recycled.
    reply.recycle();
    return result;
  }

  @Override
  public final ObjectWrapper loadModuleFallback(ObjectWrapper wrapper, String moduleName, int moduleVersion, ObjectWrapper extraWrapper) throws RemoteException {
    Parcel data = this.zza();
    zzc.zza(data, wrapper);
    data.writeString(moduleName);
    data.writeInt(moduleVersion);
    zzc.zza(data, extraWrapper);
    Parcel reply = this.zza(3, data);
    ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
