// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder remote;

    public zza(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel zza() {
        return Parcel.obtain();
    }

    /**
     * Never calls transact on remote; returns an empty new parcel.
     */
    public Parcel zza(int code, Parcel data) throws RemoteException {
        return Parcel.obtain();
    }
}
