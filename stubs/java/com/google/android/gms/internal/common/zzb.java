// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class zzb extends Binder implements IInterface {
    public zzb(String descriptor) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
