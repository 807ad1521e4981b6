package com.jalnobex.adconsent

/** One ad partner as listed in the consent screens. */
class AdProvider(val name: String, val privacyPolicyUrlString: String)
