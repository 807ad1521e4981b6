// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.ads;

public class zzov {
    public String zzka() {
        return null;
    }
}
