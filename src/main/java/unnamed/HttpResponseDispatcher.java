/*
 * Runnable that passes a fixed JSON response to the owner's jsEngine under the name
 * "fetchHttpRequestCompleted", then logs that the response was sent.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzane;

import org.json.JSONObject;

public final class HttpResponseDispatcher implements Runnable {
    public final HttpRequestTask owner;
    public final JSONObject response;

    public HttpResponseDispatcher(HttpRequestTask owner, JSONObject jSONObject) {
        this.owner = owner;
        this.response = jSONObject;
    }

    @Override
    public final void run() {
        this.owner.jsEngine.zza("fetchHttpRequestCompleted", this.response);
        zzane.zzck("Dispatched http response.");
    }
}
