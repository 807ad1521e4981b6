// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzch {
    public static zzch zza(String version, Context context, boolean flag) {
        return new zzch();
    }
}
