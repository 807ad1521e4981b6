/*
 * Shows a consent settings screen where the user switches between personalized and
 * non-personalized ads, and records when that choice was made. start() launches the screen with a
 * privacy URL and a publisher id as extras. onCreate reads them back, builds a UserConsent, wires
 * two checkboxes that act as a pair and turns phrases in two labels into clickable links. Changing
 * a checkbox enables the revoke button. The button opens confirmDialog, which stores the new
 * status and date, refreshes the date labels and disables the button again. updateCurrentDate
 * reads userConsentPreferences, so that field must be assigned before it is called.
 */
package com.jalnobex.adconsent.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import com.jalnobex.adconsent.ConsentInformation
import com.jalnobex.adconsent.ConsentStatus
import com.jalnobex.adconsent.R
import com.jalnobex.adconsent.adapters.AdProviderAdapter
import com.jalnobex.adconsent.models.AdProviders
import com.jalnobex.adconsent.preferences.UserConsentPreferences
import com.jalnobex.adconsent.util.Constants
import com.jalnobex.adconsent.util.SpannableText
import com.jalnobex.adconsent.util.Utils

import unnamed.FontApplier

/**
 * Every view field is looked up in onCreate only when the launching intent carries extras; the
 * other methods dereference them with !!.
 */
class UserConsentSettingsActivity : AppCompatActivity() {
    /**
     * Built in onCreate from the intent extras; confirmDialog uses it to write the new consent
     * status.
     */
    private var userConsent: UserConsent? = null
    var btnRevokeConsent: Button? = null
    var checkBoxNonPersonalizedAds: CheckBox? = null
    var checkBoxPersonalizedAds: CheckBox? = null
    var tvTextPersonalizedAds: TextView? = null
    var tvTextNonPersonalizedAds: TextView? = null
    /**
     * Set to true after a personalized update and to false after a non-personalized one in
     * confirmDialog.
     */
    private var isAlreadyUpdated = false
    /**
     * Assigned at the end of onCreate; it supplies and stores the two consent dates.
     */
    var userConsentPreferences: UserConsentPreferences? = null
    var tvDatePersonalizedAds: TextView? = null
    var tvDateNonPersonalizedAds: TextView? = null

    companion object {

        /**
         * The two extras are read back in onCreate under the same Constants keys, so both must be
         * given here.
         */
        fun start(context: Context, privacyUrl: String, publisherId: String) {

            context.startActivity(Intent(context, UserConsentSettingsActivity::class.java)
                    .putExtra(Constants.extraKeyPrivacyUrl, privacyUrl)
                    .putExtra(Constants.extraKeyPublisherId, publisherId))
        }
    }


    /**
     * Asks for confirmation before applying the checkbox choice. "No" only cancels. "Yes" checks
     * the personalized box first, so at most one status is written. With personalized checked, the
     * status becomes PERSONALIZED, the personalized date becomes the current date and both date
     * labels are redrawn. If neither box is checked, nothing is written, but the button is still
     * disabled.
     */
    private fun confirmDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Are you sure to want update consent?")
                .setNegativeButton("No", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                        dialogInterface!!.cancel()
                    }
                })
                .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                        if (checkBoxPersonalizedAds!!.isChecked) {
                            //update to personalized
                            userConsent!!.updateUserConsent(ConsentStatus.PERSONALIZED)
                            //update consent date
                            userConsentPreferences!!.userConsentPersonalizedDate = Utils.INSTANCE.getCurrentDate()
                            updateCurrentDate()
                            isAlreadyUpdated = true
                        } else if (checkBoxNonPersonalizedAds!!.isChecked) {
                            //update to non-personalized
                            userConsent!!.updateUserConsent(ConsentStatus.NON_PERSONALIZED)
                            userConsentPreferences!!.userConsentNonPersonalizedDate = Utils.INSTANCE.getCurrentDate()
                            updateCurrentDate()
                            isAlreadyUpdated = false
                        }
                        // The button is disabled 500 ms after confirming. It stays off until a
                        // checkbox change enables it through setEnableBtnRevokeConsent.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                btnRevokeConsent!!.isEnabled = false
                            }
                        }, 500)
                        dialogInterface!!.dismiss()
                    }
                })
        val dialog = builder.create()
        // The animation style is set on the window before show(), so this dialog opens with it.
        if (userConsent!!.isDialogWindowAnimation)
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.show()
    }

    /**
     * Opens a dialog that lists the ad providers from ConsentInformation in a grid. Each provider
     * becomes an AdProviders entry with a running id from 1. For example, three providers get ids
     * 1, 2 and 3, in the order the collection yields them.
     */
    private fun providerDialog() {
        var bottomSheetDialog = Dialog(this, R.style.DialogTheme)
        val bottomSheetView = LayoutInflater.from(this).inflate(R.layout.eu_consent_partners, null)
        val providerTitle = bottomSheetView.findViewById<TextView>(R.id.provider_title)
        val providerIcon = bottomSheetView.findViewById<ImageView>(R.id.provider_icon)
        val providerLabel = bottomSheetView.findViewById<TextView>(R.id.provider_label)
        val providerPrivacy = bottomSheetView.findViewById<TextView>(R.id.provider_privacy)
        val listView = bottomSheetView.findViewById<GridView>(R.id.provider_list)
        val button = bottomSheetView.findViewById<Button>(R.id.provider_btn_back)
        // The header icon is hidden in this dialog, and the back button gets a close icon on its
        // left side.
        providerIcon!!.visibility = View.GONE
        button!!.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_close_white_24dp), null, null, null)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Dismissing is the only action of the back button; the dialog can also be
                // cancelled because setCancelable(true) is set below.
                bottomSheetDialog.dismiss()
            }

        })

        val providers = ArrayList<AdProviders>()
        val consentInformation = ConsentInformation.getInstance(this)
        var index = 0
        for (provider in consentInformation.adProviders) {
            index++
            providers.add(AdProviders(index.toLong(), provider.name, provider.privacyPolicyUrlString))
        }

        val adapter = AdProviderAdapter(this, providers)
        listView!!.adapter = adapter
        // The font is applied to the inflated tree before it becomes the content view.
        FontApplier.applyFont(this, bottomSheetView, "Roboto-Regular.ttf")
        bottomSheetDialog.setContentView(bottomSheetView)
        // setLayout comes after setContentView so the window is full width and only as tall as its
        // content. The transparent background leaves only the layout's own drawing visible.
        bottomSheetDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
    }

    /**
     * Called from both checkbox listeners; it enables the revoke button only if it is currently
     * disabled.
     */
    private fun setEnableBtnRevokeConsent() {
        if (!this.btnRevokeConsent!!.isEnabled)
            this@UserConsentSettingsActivity.btnRevokeConsent?.isEnabled = true
    }

    /**
     * Both labels use the personal_ads_date format string, filled with the stored personalized and
     * non-personalized dates respectively. It needs userConsentPreferences and both date views to
     * be set first.
     */
    internal fun updateCurrentDate() {
        tvDatePersonalizedAds!!.text = String.format(resources.getString(R.string.personal_ads_date), userConsentPreferences!!.userConsentPersonalizedDate)
        tvDateNonPersonalizedAds!!.text = String.format(resources.getString(R.string.personal_ads_date), userConsentPreferences!!.userConsentNonPersonalizedDate)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.INSTANCE.changeStatusBarColor(this)
        setContentView(R.layout.activity_eu_consent_settings)
        // Lets vector drawables be loaded from resources on older platforms, such as the close
        // icon used in providerDialog.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The toolbar shows an up arrow, which onOptionsItemSelected handles by finishing.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar!!.title = resources.getString(R.string.consent_settings)
            Utils.INSTANCE.deepChangeFont(this, toolbar, "fonts/Cocon-Next-Arabic.ttf")
        }

        val extras = this.intent.extras
        // All consent setup, view lookups and listeners happen only when extras are present.
        if (extras != null) {
            var privacyUrl = extras.getString(Constants.extraKeyPrivacyUrl)
            val publisherId = extras.getString(Constants.extraKeyPublisherId)

            userConsent = UserConsent.Builder()
                    .context(this)
                    .setPrivacyUrl(privacyUrl)
                    .setPublisherId(publisherId)
                    .setTestDeviceId("YOUR_TEST_DEVICE_ID")
                    .setLog(UserConsentSettingsActivity::class.java.name)
                    .setDebugGeography(true)
                    .setTagForChildDirectedTreatment(true)
                    .setDialogAnimation(true)
                    .build()

            checkBoxPersonalizedAds = findViewById(R.id.radio_btn_personalized_ads)
            checkBoxNonPersonalizedAds = findViewById(R.id.radio_btn_non_personalized_ads)
            btnRevokeConsent = findViewById(R.id.btn_revoke_consent)
            tvDatePersonalizedAds = findViewById(R.id.tv_date_personalized_ads)
            tvDateNonPersonalizedAds = findViewById(R.id.tv_date_non_personalized_ads)

            tvTextPersonalizedAds = findViewById(R.id.tv_text_personalized_ads)
            tvTextNonPersonalizedAds = findViewById(R.id.tv_text_non_personalized_ads)


            // providerText and privacyLink are both embedded in the label texts and later matched
            // exactly by makeLinks and the spans' pressed check.
            var providerText = resources.getString(R.string.personal_ads_link)
            var privacyLink = String.format(resources.getString(R.string.non_personal_ads_link), resources.getString(R.string.privacy_policy))

            tvTextPersonalizedAds!!.text = String.format(resources.getString(R.string.personal_ads_text), providerText)
            // The label's current layout text is used as the format string, so it must contain a
            // placeholder for privacyLink.
            tvTextNonPersonalizedAds!!.text = String.format(tvTextNonPersonalizedAds!!.text.toString(), privacyLink)

            // Span on the provider phrase; tapping it opens providerDialog.
            val providersLinkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    providerDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // 14 dp is converted to pixels for the current display; for example, at
                    // density 2.0 this gives 28 px.
                    ds.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)
                    var color = "#2781D2"
                    // The pressed color is used only while the label is pressed and its selected
                    // range, from selectionStart to selectionEnd, equals providerText exactly.
                    // Otherwise the default link color stays.
                    if (tvTextPersonalizedAds!!.isPressed && tvTextPersonalizedAds!!.selectionStart != -1) {
                        //get current spannable string and compare with clickable text of the textview
                        val currentSpannableString = tvTextPersonalizedAds!!.text.toString().substring(tvTextPersonalizedAds!!.selectionStart, tvTextPersonalizedAds!!.selectionEnd)
                        if (currentSpannableString == providerText)
                            color = "#2E409F"
                    }
                    ds.color = Color.parseColor(color)
                }
            }

            // Span on the privacy phrase; tapping it opens privacyUrl from the extras in a
            // browser.
            val privacyLinkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Utils.INSTANCE.openBrowser(this@UserConsentSettingsActivity, privacyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)
                    var color = "#2781D2"
                    // The same pressed-color rule as the provider span, matched against
                    // privacyLink on the non-personalized label.
                    if (tvTextNonPersonalizedAds!!.isPressed && tvTextNonPersonalizedAds!!.selectionStart != -1) {
                        //get current spannable string and compare with clickable text of the textview
                        val currentSpannableString = tvTextNonPersonalizedAds!!.text.toString().substring(tvTextNonPersonalizedAds!!.selectionStart, tvTextNonPersonalizedAds!!.selectionEnd)
                        if (currentSpannableString == privacyLink)
                            color = "#2E409F"
                    }
                    ds.color = Color.parseColor(color)
                }
            }

            //change words to clickable
            SpannableText.INSTANCE.makeLinks(tvTextPersonalizedAds!!, arrayOf(providerText), arrayOf(providersLinkSpan))
            // Each phrase is paired with its span by array position, one phrase and one span per
            // label.
            SpannableText.INSTANCE.makeLinks(tvTextNonPersonalizedAds!!, arrayOf(privacyLink), arrayOf(privacyLinkSpan))
            //select the checkbox matching the current consent
            if (userConsent!!.userConsentInformation == ConsentStatus.PERSONALIZED.toString()) {
                // user consent information is 'personalized'
                checkBoxPersonalizedAds!!.isChecked = true
                checkBoxNonPersonalizedAds!!.isChecked = false
            } else {

                // Any stored status other than the PERSONALIZED string, including no value, checks
                // the non-personalized box.
                checkBoxPersonalizedAds!!.isChecked = false
                checkBoxNonPersonalizedAds!!.isChecked = true
            }

            // The listeners are attached only after the initial boxes are set, so the startup
            // state does not enable the revoke button.
            checkBoxPersonalizedAds!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Checking one box unchecks the other, which fires that box's listener as
                    // well. Unchecking a box by hand can leave both boxes unchecked.
                    if (isChecked)
                        checkBoxNonPersonalizedAds!!.isChecked = false
                    setEnableBtnRevokeConsent()
                }
            })
            checkBoxNonPersonalizedAds!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked)
                        checkBoxPersonalizedAds!!.isChecked = false
                    setEnableBtnRevokeConsent()
                }
            })
            // Changes are applied only through the confirmation dialog, never directly from the
            // checkboxes.
            btnRevokeConsent!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    confirmDialog()
                }
            })
        }
        // This runs whether or not extras were present; updateCurrentDate then needs the date
        // views found inside the extras branch.
        userConsentPreferences = UserConsentPreferences.getInstance(this)
        updateCurrentDate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen; the item is still passed to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
