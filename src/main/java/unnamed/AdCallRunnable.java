/*
 * Runnable that passes its stored zzov response to adManager.zzvw.zzadg.zza and then
 * response.zzka() to adManager.a, skipping both calls when zzadg is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzov;

public final class AdCallRunnable implements Runnable{

    public final zzov response;
    public final AdLoader adManager;

    public AdCallRunnable(AdLoader adManager, zzov adResponse) {
        this.adManager = adManager;
        this.response = adResponse;
    }

    @Override
    public final void run() {
        try {
            if(this.adManager.zzvw.zzadg != null) {
                this.adManager.zzvw.zzadg.zza(this.response);
                this.adManager.a(this.response.zzka());
            }
        } catch (RemoteException e) {
            // A RemoteException from the try block is logged and dropped, so run never passes it
            // on.
            zzane.zzd("#007 Could not call remote method.", e);
        }

    }
}
