/*
 * Holds an image record with a string id, a URL and a creation time, mapped from JSON by Gson and
 * passed through a Parcel as three strings in the order id, url, created_at. The int constructor
 * converts its id to text, so ids read from JSON and ids built in code share one String form.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PictureModel implements Parcelable {
    @SerializedName("id")         public String id;
    @SerializedName("url")        public String url;
    @SerializedName("created_at") public String created_at;

    public PictureModel() {
    }

    /**
     * Reads the three strings in the order that writeToParcel writes them.
     */
    public PictureModel(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.created_at = in.readString();
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.created_at);
    }

    /**
     * String.valueOf turns an id such as 42 into "42" before setImageId stores it, and created_at
     * stays null.
     */
    public PictureModel(int imageId, String imageUrl) {
        this.setImageId(String.valueOf(imageId));
        this.setImageUrl(imageUrl);
    }

    public String getImageId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.url;
    }

    public void setImageId(String mImageId) {
        this.id = mImageId;
    }

    public void setImageUrl(String mImage) {
        this.url = mImage;
    }
}
