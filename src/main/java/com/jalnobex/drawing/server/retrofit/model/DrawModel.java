/*
 * Wraps a single image URL, mapped from the JSON key url and parcelled as one string.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DrawModel implements Parcelable {
    @SerializedName("url")
    public String url;

    public DrawModel() {
    }

    /**
     * Stores only imageUrl, through setImageUrl, because the class has no field for imageId.
     */
    public DrawModel(int imageId, String imageUrl) {
        this.setImageUrl(imageUrl);
    }

    /**
     * Reads the one string that writeToParcel writes, and a URL written as null reads back as
     * null.
     */
    public DrawModel(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<DrawModel> CREATOR = new Creator<DrawModel>() {
        @Override
        public DrawModel createFromParcel(Parcel in) {
            return new DrawModel(in);
        }

        @Override
        public DrawModel[] newArray(int size) {
            return new DrawModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public String getImageUrl() {
        return url;
    }

    public void setImageUrl(String mImage) {
        this.url = mImage;
    }
}
