package unnamed;

import com.google.android.gms.internal.ads.zzadh;

import java.util.Map;

/**
 * Handles a message with string parameters in a given context.
 */
@zzadh
public interface MessageHandler<ContextT> {
    /**
     * Handles a message with the parameters {@code map} in the context {@code contextT}.
     */
    void handle(ContextT contextT, Map<String, String> map);
}
