/*
 * Shows ad providers in a list view, one row per provider with its name and a tappable "View
 * details" link built from the provider's link. getView reuses a recycled row when the list passes
 * one in and keeps a MyHolder in that row's tag. It then fills the row's two text views from the
 * provider at that position. The list is held by reference, so its size and contents at the time
 * of each call decide what getCount and getView return.
 */
package com.jalnobex.adconsent.adapters

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.jalnobex.adconsent.R
import com.jalnobex.adconsent.models.AdProviders
import com.jalnobex.adconsent.util.SpannableText

class AdProviderAdapter(
    private val context: Context?,
    private var providers: ArrayList<AdProviders>
) : BaseAdapter() {
    var layoutInflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getCount(): Int {
        return providers.size
    }

    override fun getItem(position: Int): Any {
        return providers[position]
    }

    override fun getItemId(position: Int): Long {
        // Each provider needs a non-null id, since the !! throws NullPointerException when the id
        // is null.
        return providers[position].id!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val viewHolder: MyHolder
        val view: View

        // A null convertView means there is no recycled row, so a new row is inflated without a
        // parent and its holder is stored in the tag for later reuse.
        if (convertView == null) {
            view = layoutInflater!!.inflate(R.layout.provider_items, null)
            viewHolder = MyHolder()
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as MyHolder
        }

        // Views are looked up on every call, for new and recycled rows alike, so the holder always
        // points into the row being filled.
        viewHolder.providerName = view.findViewById(R.id.provider_name)
        viewHolder.providerLink = view.findViewById(R.id.provider_link)

        providers[position].let { adProviders ->
            viewHolder.providerName!!.text = adProviders.name

            // For a link of x, the text becomes an anchor with href x and the visible words "View
            // details".
            val link = "<a href=${adProviders.link}>View details</a>"
            viewHolder.providerLink!!.setOnClickListener { v -> v.invalidate() }
            viewHolder.providerLink!!.text = Html.fromHtml(link)
            viewHolder.providerLink!!.setLinkTextColor(Color.parseColor("#ff533d"))
            SpannableText.INSTANCE.stripUnderlines(viewHolder.providerLink!!)
            // Lets the link inside the HTML text open on tap
            viewHolder.providerLink!!.movementMethod = LinkMovementMethod.getInstance()
        }

        return view
    }


    /**
     * Holds one row's two text views so they travel with the row through its tag.
     */
    class MyHolder {
        var providerName: TextView? = null
        var providerLink: TextView? = null
    }
}
