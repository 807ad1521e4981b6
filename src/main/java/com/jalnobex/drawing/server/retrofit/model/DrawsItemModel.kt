/*
 * Holds a drawing's name and list of step strings, filled from JSON by Gson and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must stay in step,
 * writing and reading name first and steps second. CREATOR is what the framework calls to rebuild
 * an object from a parcel.
 */
package com.jalnobex.drawing.server.retrofit.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class DrawsItemModel : Parcelable {

    // ------------------- Fields, to be persisted------------------
    @SerializedName("steps")
    @Expose
    var steps: ArrayList<String> = ArrayList()

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Keeps the passed list itself, not a copy, so later changes to images show up in steps.
     */
    constructor(name: String, images: ArrayList<String>) {
        this.name = name
        this.steps = images
    }

    /**
     * Must read in the order writeToParcel writes: name, then steps. A null name comes back null.
     */
    constructor(`in`: Parcel) {
        // The steps field initializer has already run, so the following readList fills a fresh
        // empty list.
        name = `in`.readValue(String::class.java.classLoader) as String?
        `in`.readList(steps, String::class.java.classLoader)
    }

    override fun describeContents(): Int {
        // 0 declares no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(name)
        dest.writeList(steps)
    }

    companion object {
        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR: Parcelable.Creator<DrawsItemModel> =
            object : Parcelable.Creator<DrawsItemModel> {
                override fun createFromParcel(parcel: Parcel): DrawsItemModel {
                    return DrawsItemModel(parcel)
                }

                // Returns an array of nulls; the framework fills the slots.
                override fun newArray(size: Int): Array<DrawsItemModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
