/*
 * Reads and writes three string values in one private SharedPreferences file, each through a
 * nullable property whose getter returns null until a value is set. Writes go through apply(), so
 * they reach disk later but are visible to reads at once.
 */
package com.jalnobex.adconsent.preferences

import android.content.Context
import android.content.SharedPreferences

/** The one store of the consent choice and of the date each choice was last made. */
class UserConsentPreferences private constructor(context: Context) {
    private val preferences: SharedPreferences =
            context.applicationContext.getSharedPreferences("user_consent_preferences", Context.MODE_PRIVATE)

    var userConsentStatus: String?
        get() = preferences.getString("user_consent_status", null)
        set(value) = preferences.edit().putString("user_consent_status", value).apply()

    var userConsentPersonalizedDate: String?
        get() = preferences.getString("user_consent_personalized_date", null)
        set(value) = preferences.edit().putString("user_consent_personalized_date", value).apply()

    var userConsentNonPersonalizedDate: String?
        get() = preferences.getString("user_consent_non_personalized_date", null)
        set(value) = preferences.edit().putString("user_consent_non_personalized_date", value).apply()

    /**
     * Each getInstance call makes a new wrapper, but the values live in the same named file, so
     * every instance reads and writes the same data.
     */
    companion object {
        @JvmStatic
        fun getInstance(context: Context): UserConsentPreferences = UserConsentPreferences(context)
    }
}
