package com.jalnobex.adconsent.models

/** A row of the partners list. */
data class AdProviders(val id: Long?, val name: String?, val link: String?)
