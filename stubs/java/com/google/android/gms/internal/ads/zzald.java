// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.MotionEvent;

public class zzald {
    public zzald(Context context, String adUnitId) {
    }

    public void zzda(String url) {
    }

    public void zze(MotionEvent event) {
    }
}
