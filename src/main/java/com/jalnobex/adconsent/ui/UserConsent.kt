package com.jalnobex.adconsent.ui

import android.content.Context
import com.jalnobex.adconsent.ConsentInformation
import com.jalnobex.adconsent.ConsentStatus
import com.jalnobex.adconsent.preferences.UserConsentPreferences
import unnamed.AdRequest

/**
 * The user's ad consent, kept in UserConsentPreferences. Nothing here goes to the network: the EEA
 * answer comes from ConsentInformation on the device.
 */
class UserConsent private constructor(builder: Builder) {
    private val preferences = UserConsentPreferences.getInstance(builder.context!!)
    val privacyUrl: String? = builder.privacyUrl
    val isDialogWindowAnimation: Boolean = builder.dialogAnimation
    val consentInformation: ConsentInformation =
            ConsentInformation.getInstance(builder.context!!).also { it.debugGeography = builder.debugGeography }

    /** The stored status as ConsentStatus.toString(), or null before any choice. */
    val userConsentInformation: String?
        get() = preferences.userConsentStatus

    fun updateUserConsent(status: ConsentStatus) {
        preferences.userConsentStatus = status.toString()
    }

    /**
     * The publisher id, test device, log tag and child-directed flag tune the remote consent lookup of
     * the ad SDK; the on-device answer needs none of them, so they are accepted and not kept.
     */
    class Builder {
        internal var context: Context? = null
        internal var privacyUrl: String? = null
        internal var debugGeography = false
        internal var dialogAnimation = false

        fun context(context: Context) = apply { this.context = context }
        fun setPrivacyUrl(privacyUrl: String?) = apply { this.privacyUrl = privacyUrl }
        fun setPublisherId(publisherId: String?) = this
        fun setTestDeviceId(testDeviceId: String) = this
        fun setLog(tag: String) = this
        fun setDebugGeography(debugGeography: Boolean) = apply { this.debugGeography = debugGeography }
        fun setTagForChildDirectedTreatment(childDirected: Boolean) = this
        fun setDialogAnimation(dialogAnimation: Boolean) = apply { this.dialogAnimation = dialogAnimation }
        fun build() = UserConsent(this)
    }

    companion object {
        /** Non-personalised unless the stored choice is PERSONALIZED. */
        fun getAdRequest(context: Context?): AdRequest {
            val status = context?.let { UserConsentPreferences.getInstance(it).userConsentStatus }
            return AdRequest(status != ConsentStatus.PERSONALIZED.toString())
        }
    }
}
