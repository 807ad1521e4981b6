/*
 * Exposes one final accessor whose declared result type is the zzlw ad component.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzlw;

public final class AdStub
{
    public final zzlw getAdComponent() {
        throw null;
    }
}
