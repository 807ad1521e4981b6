/*
 * Carries the settings for a drawing request: a header, a URL, a nested DiyQueryModel and a
 * nullable ads flag, mapped from JSON by Gson and passed through a Parcel. Every field is written
 * with writeValue and read with readValue in the same order, so any of them can be null, and the
 * nested query is stored as a Parcelable together with its class name. The setters return nothing
 * and the with methods return this for chaining, and both change the same instance.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import unnamed.Optional;

public class DrawRequestModel implements Parcelable {
    @Optional
    @SerializedName("header")
    public String header;

    /**
     * The Java field is mUrl while the JSON key is url, and getUrl, setUrl and withUrl are its
     * accessors.
     */
    @Optional
    @SerializedName("url")
    public String mUrl;

    @Optional
    @SerializedName("query")
    public DiyQueryModel query;

    /**
     * Declared as Boolean rather than boolean, so a missing ads_enable key leaves it null, which
     * is distinct from false. Callers of getAdsEnable must handle null before unboxing.
     */
    @Optional
    @SerializedName("ads_enable")
    public Boolean adsEnable;

    public DrawRequestModel() {
    }

    public DrawRequestModel(Parcel in) {
        this.header = (String) in.readValue(String.class.getClassLoader());
        this.mUrl = (String) in.readValue(String.class.getClassLoader());
        // readValue rebuilds the query through DiyQueryModel's CREATOR, which it finds by the
        // class name that writeValue stored, so the loader passed here must be able to see
        // DiyQueryModel.
        this.query = (DiyQueryModel) in.readValue(DiyQueryModel.class.getClassLoader());
        this.adsEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public DrawRequestModel(String header, String mUrl, DiyQueryModel query, Boolean adsEnable) {
        this.header = header;
        this.mUrl = mUrl;
        this.query = query;
        this.adsEnable = adsEnable;
    }

    public static final Creator<DrawRequestModel> CREATOR = new Creator<DrawRequestModel>() {
        @Override
        public DrawRequestModel createFromParcel(Parcel in) {
            return new DrawRequestModel(in);
        }

        @Override
        public DrawRequestModel[] newArray(int size) {
            return new DrawRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.header);
        dest.writeValue(this.mUrl);
        dest.writeValue(this.query);
        dest.writeValue(this.adsEnable);
    }

    public Boolean getAdsEnable() {
        return adsEnable;
    }

    public String getHeader() {
        return header;
    }

    public DiyQueryModel getQuery() {
        return query;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setAdsEnable(Boolean adsEnable) {
        this.adsEnable = adsEnable;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setQuery(DiyQueryModel query) {
        this.query = query;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * Like the other with methods, this returns this, so a request can be built in one chained
     * expression.
     */
    public DrawRequestModel withAdsEnable(Boolean adsEnable) {
        this.adsEnable = adsEnable;
        return this;
    }

    public DrawRequestModel withHeader(String header) {
        this.header = header;
        return this;
    }

    public DrawRequestModel withQuery(DiyQueryModel query) {
        this.query = query;
        return this;
    }

    public DrawRequestModel withUrl(String url) {
        this.mUrl = url;
        return this;
    }
}
