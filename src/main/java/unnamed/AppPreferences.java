/*
 * Wraps one private SharedPreferences file, app_preference_name, with typed getters and setters
 * for consent, EEA location, colors, ints and flags. Factory.setAppContext stores a process-wide
 * static context, and Factory.getInstance builds a fresh wrapper from it on each call, so
 * setAppContext must run first. If that context is null, preferences stays null and every accessor
 * fails through Preconditions2.throwNpe. Each setter writes with apply followed by commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppPreferences
{

    /**
     * Shared by all instances; it stays null until set, and getInstance passes it on as is.
     */
    public static Context context;
    /**
     * The null marker argument is not used; it only selects the Factory overload that delegates to
     * the no-argument constructor.
     */
    public static final AppPreferences.Factory Companion = new AppPreferences.Factory((DefaultConstructorMarker)null);
    /**
     * Instance initializers run before the constructor body, so this name is already set when the
     * constructor opens the file.
     */
    public String preferenceName = "app_preference_name";
    public SharedPreferences preferences;

    public AppPreferences(Context ctx) {

        SharedPreferences sharedPreferences;
        // A null context leaves preferences null instead of failing here; the failure is deferred
        // to the first accessor call.
        if (ctx != null) {
            sharedPreferences = ctx.getSharedPreferences(preferenceName, 0);
        } else {
            sharedPreferences = null;
        }

        preferences = sharedPreferences;
    }

    public static final Context getContext() {
        return context;
    }

    public static final void setContext(Context ctx) {
        AppPreferences.context = ctx;
    }

    public final void setUserConfirmConsent(boolean value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            // The throw null after the call still ends the method with a NullPointerException if
            // throwNpe returns.
            Preconditions2.throwNpe();
            throw null;
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("user_confirm_consent_preferences", value);
            // apply queues the write; the commit right after it writes synchronously on the
            // calling thread.
            editor.apply();
            editor.commit();
        }
    }

    public final int getColor(String key) {
        Preconditions2.checkParameterIsNotNull(key, "key");

        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        // A missing key yields -16711674; otherwise this returns whatever int setInt or setIntPref
        // stored under the same key.
        int color = prefs.getInt(key, -16711674);
        return color;
    }
    public final int getInt(String key) {
        Preconditions2.checkParameterIsNotNull(key, "key");

        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        int value = prefs.getInt(key, 10);
        return value;
    }
    public final boolean getBoolean(String key) {
        Preconditions2.checkParameterIsNotNull(key, "key");

        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        // Unlike the consent and EEA flags, a missing key here reads as true.
        boolean value = prefs.getBoolean(key, true);

        return value;
    }

    public final void setBoolean(String key, boolean value) {
        Preconditions2.checkParameterIsNotNull(key, "key");

        SharedPreferences preference = preferences;
        if (preference == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        SharedPreferences.Editor editor = preference.edit();

        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }

    public final void setInt(String key, int value) {
        Preconditions2.checkParameterIsNotNull(key, "key");

        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);

        editor.apply();
        editor.commit();
    }

    public final void setIntPref(String key, int value) {
        Preconditions2.checkParameterIsNotNull(key, "key");

        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Performs the same write as setInt: same file, same key space, apply then commit.
        editor.putInt(key, value);

        editor.apply();
        editor.commit();
    }

    public final boolean isUserLocationFromInEea() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }

        // Defaults to false, so the user counts as outside the EEA until
        // setUserLocationFromInEea(true) is stored.
        boolean fromEea = prefs.getBoolean("accept_user_from_eea_preferences", false);

        return fromEea;
    }

    public final void setUserLocationFromInEea(boolean value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("accept_user_from_eea_preferences", value);
        editor.apply();
        editor.commit();
    }

    public final boolean isUserConfirmConsent() {

        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Preconditions2.throwNpe();
            throw null;
        }

        // Shares its key with setUserConfirmConsent and reads false until a value has been
        // written.
        return prefs.getBoolean("user_confirm_consent_preferences", false);
    }

    public static final class Factory {

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AppPreferences getInstance() {
            // Builds a new wrapper on every call rather than caching one.
            return new AppPreferences(AppPreferences.getContext());
        }

        public final void setAppContext(Context ctx) {
            // Rejects a null ctx before it can replace the stored context.
            Preconditions2.checkParameterIsNotNull(ctx, "ctx");
            AppPreferences.setContext(ctx);
        }
    }
}
