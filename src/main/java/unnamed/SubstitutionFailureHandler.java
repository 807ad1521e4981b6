package unnamed;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Logs a failed asset substitution, releases the latch and destroys the ad view. */
public final class SubstitutionFailureHandler implements MessageHandler<zzaqw> {
    public final CountDownLatch latch;

    public SubstitutionFailureHandler(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void handle(zzaqw adapter, Map<String, String> parameters) {
        zzane.zzdk("Adapter returned an ad, but assets substitution failed");
        // Counting down before destroy releases any waiting thread even if destroy throws.
        latch.countDown();
        adapter.destroy();
    }
}
