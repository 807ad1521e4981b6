// Compile-only stand-in for a Play-services internal type used by dead code.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdapter {
}
