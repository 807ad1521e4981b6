/*
 * Abstract generic type that declares a callback taking a completion Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class PendingApiResult<R extends ApiResult> {
    public interface StatusCallback {

        void onCompleted(Status status);
    }
}
