/*
 * Declares a binder interface whose single call returns an Android Account. Stub.asInterface turns
 * an IBinder into an AccountAccessor, and Proxy forwards getAccount across the binder under the
 * same descriptor string that asInterface checks.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

public interface AccountAccessor extends IInterface {

    public static abstract class Stub extends zzb implements AccountAccessor {

        public static final class Proxy extends zza implements AccountAccessor {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                // Sends call code 2 with the request parcel built by the base class, and gets back
                // the reply parcel.
                Parcel parcel = zza(2, zza());
                Account account = zzc.zza(parcel, Account.CREATOR);
                // The reply is recycled only after the Account has been read out of it.
                parcel.recycle();
                return account;
            }
        }

        public static AccountAccessor asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from the same process can return its own local object, which is then used
            // directly without a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof AccountAccessor) {
                return (AccountAccessor) queryLocalInterface;
            }
            // Any other binder is wrapped in a Proxy, so calls become transactions.
            return new Proxy(iBinder);
        }

        protected Stub() {
            super(null);
        }
    }

    Account getAccount() throws RemoteException;
}
