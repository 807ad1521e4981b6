package com.jalnobex.adconsent

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Answers on the device whether the user is in the EEA (the SIM's country, else the locale's, against
 * the EEA list) and which ad partners the app works with (a resource array).
 */
class ConsentInformation private constructor(private val context: Context) {
    /** Set from UserConsent.Builder.setDebugGeography: the device then counts as in the EEA. */
    var debugGeography = false

    val isInEea: Boolean
        get() = debugGeography || deviceCountry() in EEA_COUNTRIES

    val adProviders: List<AdProvider>
        get() {
            val names = context.resources.getStringArray(R.array.ad_partner_names)
            val urls = context.resources.getStringArray(R.array.ad_partner_privacy_urls)
            return names.indices.map { AdProvider(names[it], urls[it]) }
        }

    private fun deviceCountry(): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountry = telephony?.simCountryIso
        val country = if (simCountry.isNullOrEmpty()) Locale.getDefault().country else simCountry
        return country.uppercase(Locale.US)
    }

    companion object {
        private val EEA_COUNTRIES = setOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE",
                "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
                "IS", "LI", "NO")

        @JvmStatic
        fun getInstance(context: Context): ConsentInformation = ConsentInformation(context.applicationContext)
    }
}
