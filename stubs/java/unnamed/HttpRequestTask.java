// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import org.json.JSONObject;

public class HttpRequestTask {
    public JsEngine jsEngine;

    public interface JsEngine {
        void zza(String event, JSONObject data);
    }
}
