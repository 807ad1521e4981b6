// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    public static int a(Context context, String moduleId) {
        return 0;
    }

    public static int zza(Context context, String moduleId, boolean flag) {
        return 0;
    }

    public interface b {
        interface a {
            int a(Context context, String moduleId);

            int zza(Context context, String moduleId, boolean flag);
        }
    }
}
