/*
 * requestUserConsent builds a UserConsent on each call and checks the on-device EEA answer and the
 * stored choice. Only when the user is in the EEA with nothing stored does it build a dialog the
 * user cannot cancel. The message carries two clickable spans made by link: one lists the partners
 * from ConsentInformation's resource arrays, the other opens the privacy URL. Both choice buttons
 * share one handler, which stores the status through UserConsent and the date through
 * UserConsentPreferences; both write the same preferences file.
 */
package com.jalnobex.drawing.ui.activity

import android.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.codeisesay.drawcartoons.R
import com.jalnobex.adconsent.ConsentInformation
import com.jalnobex.adconsent.ConsentStatus
import com.jalnobex.adconsent.adapters.AdProviderAdapter
import com.jalnobex.adconsent.listener.interfaces.UserConsentCallback
import com.jalnobex.adconsent.models.AdProviders
import com.jalnobex.adconsent.preferences.UserConsentPreferences
import com.jalnobex.adconsent.ui.UserConsent
import com.jalnobex.adconsent.util.SpannableText
import com.jalnobex.adconsent.util.TranslucentDialog
import com.jalnobex.adconsent.util.Utils
import com.jalnobex.adconsent.widget.ButtonStyleHolder

/**
 * An activity that can ask for ad consent: in the EEA with no stored choice it shows the consent
 * dialog, stores the choice and its date, then calls back; otherwise it calls back at once.
 */
abstract class UserConsentActivity : AppCompatActivity() {

    fun requestUserConsent(callback: UserConsentCallback) {
        val userConsent = UserConsent.Builder()
                .context(this)
                .setPrivacyUrl(getString(R.string.privacy_policy_url))
                .setPublisherId(getString(R.string.google_ad_publisher_id))
                .setDialogAnimation(true)
                .build()
        // This builder never sets debugGeography, so the answer comes from the real SIM or locale
        // country.
        val inEea = userConsent.consentInformation.isInEea
        // Outside the EEA the callback gets false. With a stored choice it gets true, because that
        // branch is reached only when isInEea held.
        if (!inEea || userConsent.userConsentInformation != null) {
            callback.onResult(inEea)
            return
        }
        val dialog = TranslucentDialog(this, R.style.DialogTheme)
        val view = layoutInflater.inflate(R.layout.eu_consent_dialog, null)
        val message = view.findViewById<TextView>(R.id.consent_message)!!
        // The same two strings go into the formatted message and into makeLinks, paired in order
        // with the two spans below.
        val partners = getString(R.string.personal_ads_link)
        val privacy = getString(R.string.privacy_policy)
        message.text = getString(R.string.consent_dialog_message, partners, privacy)
        SpannableText.INSTANCE.makeLinks(message, arrayOf(partners, privacy), arrayOf(
                link { showPartners() }, link { Utils.INSTANCE.openBrowser(this, userConsent.privacyUrl) }))
        val buttonStyle = ButtonStyleHolder(this)
        // Pairs each button id with the status it stores, so one loop sets up both buttons.
        for ((id, status) in listOf(R.id.btn_personalized_ads to ConsentStatus.PERSONALIZED,
                R.id.btn_non_personalized_ads to ConsentStatus.NON_PERSONALIZED)) {
            val button = view.findViewById<Button>(id)!!
            buttonStyle.applyStyle(button)
            button.setOnClickListener {
                userConsent.updateUserConsent(status)
                val preferences = UserConsentPreferences.getInstance(this)
                // Only the date for the chosen kind is written; the other date keeps its last
                // value.
                if (status == ConsentStatus.PERSONALIZED)
                    preferences.userConsentPersonalizedDate = Utils.INSTANCE.currentDate
                else
                    preferences.userConsentNonPersonalizedDate = Utils.INSTANCE.currentDate
                dialog.dismiss()
                // Always true here, since the dialog is shown only inside the EEA.
                callback.onResult(true)
            }
        }
        dialog.setContentView(view)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog cannot be cancelled, so back or an outside tap cannot close it; it closes
        // only through a button.
        dialog.setCancelable(false)
        if (userConsent.isDialogWindowAnimation)
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.show()
    }

    /**
     * Wraps a lambda as a ClickableSpan so each link in the message runs its own action.
     */
    private fun link(action: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = action()
    }

    private fun showPartners() {
        val providers = ArrayList<AdProviders>()
        // Numbers the partners from 1 in resource-array order.
        ConsentInformation.getInstance(this).adProviders.forEachIndexed { index, provider ->
            providers.add(AdProviders(index + 1L, provider.name, provider.privacyPolicyUrlString))
        }
        AlertDialog.Builder(this)
                .setTitle(R.string.personal_ads_link)
                .setAdapter(AdProviderAdapter(this, providers), null)
                .setPositiveButton(R.string.ok_label, null)
                .show()
    }
}
