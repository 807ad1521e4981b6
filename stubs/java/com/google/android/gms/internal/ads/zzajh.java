// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.ads;

public class zzajh {
    public zzajh(zzaji request, Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    }
}
