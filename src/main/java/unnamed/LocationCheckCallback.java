package unnamed;

import android.widget.TextView;

import com.jalnobex.adconsent.listener.interfaces.UserConsentCallback;
import com.jalnobex.drawing.ui.activity.SplashActivity;
import kotlin.jvm.internal.Ref;

/**
 * Records the splash's consent check (in the EEA or not, consent confirmed) and moves on to the
 * main screen.
 */
public final class LocationCheckCallback implements UserConsentCallback {
    private final SplashActivity activity;
    private final Ref.ObjectRef<TextView> ref;

    public LocationCheckCallback(SplashActivity activity, Ref.ObjectRef<TextView> ref) {
        this.activity = activity;
        this.ref = ref;
    }

    @Override
    public void onResult(boolean isInEea) {
        ref.element.setText(isInEea ? "In Eea, Loading " : "Not In Eea, Loading ");
        AppPreferences preferences = AppPreferences.Companion.getInstance();
        preferences.setUserLocationFromInEea(isInEea);
        preferences.setUserConfirmConsent(true);
        SplashActivity.triggerScheduleNavigation(activity);
    }
}
