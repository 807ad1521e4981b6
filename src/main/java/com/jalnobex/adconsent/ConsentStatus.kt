package com.jalnobex.adconsent

/** The user's ad choice; UNKNOWN until one is stored. */
enum class ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
