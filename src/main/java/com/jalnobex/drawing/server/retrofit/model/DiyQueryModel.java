/*
 * Holds three optional string settings, more apps, discover and category, that Gson reads from
 * JSON and that can pass through a Parcel. Each field goes through writeValue and readValue, which
 * tag every value with its type, so a null string survives the round trip. The with methods set a
 * field and return the same instance, so calls can be chained.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import unnamed.Optional;

public class DiyQueryModel implements Parcelable {
    @Optional
    @SerializedName("more_apps")
    public String moreApps;

    @Optional
    @SerializedName("discover")
    public String discover;

    @Optional
    @SerializedName("category")
    public String category;

    public DiyQueryModel() {
    }

    public DiyQueryModel(Parcel in) {
        // readValue returns Object, so the cast relies on writeToParcel having put a String or
        // null in this exact slot. The three reads follow the write order: moreApps, discover,
        // category.
        this.moreApps = (String) in.readValue(String.class.getClassLoader());
        this.discover = (String) in.readValue(String.class.getClassLoader());
        this.category = (String) in.readValue(String.class.getClassLoader());
    }

    public DiyQueryModel(String moreApps, String discover, String category) {
        this.moreApps = moreApps;
        this.discover = discover;
        this.category = category;
    }

    public static final Creator<DiyQueryModel> CREATOR = new Creator<DiyQueryModel>() {
        @Override
        public DiyQueryModel createFromParcel(Parcel in) {
            return new DiyQueryModel(in);
        }

        @Override
        public DiyQueryModel[] newArray(int size) {
            return new DiyQueryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.moreApps);
        dest.writeValue(this.discover);
        dest.writeValue(this.category);
    }

    public String getCategory() {
        return category;
    }

    public String getDiscover() {
        return discover;
    }

    public String getMoreApps() {
        return moreApps;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDiscover(String discover) {
        this.discover = discover;
    }

    public void setMoreApps(String moreApps) {
        this.moreApps = moreApps;
    }

    /**
     * Changes this object rather than a copy. For example, new
     * DiyQueryModel().withCategory("a").withDiscover("b") gives one instance that holds both
     * values.
     */
    public DiyQueryModel withCategory(String category) {
        this.category = category;
        return this;
    }

    public DiyQueryModel withDiscover(String discover) {
        this.discover = discover;
        return this;
    }

    public DiyQueryModel withMoreApps(String moreApps) {
        this.moreApps = moreApps;
        return this;
    }
}
