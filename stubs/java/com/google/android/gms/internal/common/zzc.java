// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.common;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    public static void zza(Parcel parcel, IInterface value) {
    }

    public static <T extends Parcelable> T zza(Parcel parcel, Parcelable.Creator<T> creator) {
        return null;
    }
}
