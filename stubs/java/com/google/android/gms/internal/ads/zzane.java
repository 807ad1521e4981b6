// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.ads;

public final class zzane {
    public static void zzd(String message, Throwable error) {
    }

    public static void zzdk(String message) {
    }

    public static void zzck(String message) {
    }
}
