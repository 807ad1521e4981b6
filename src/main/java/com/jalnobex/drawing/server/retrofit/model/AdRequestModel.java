/*
 * Holds an ad-configuration record that Gson maps from JSON keys such as app_name and ids, and
 * that Android can pass between components as a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, because a Parcel is read back strictly in the order it was
 * written. The nested ids object is written as a Parcelable and rebuilt with IdsAdQueryModel's
 * class loader.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdRequestModel implements Parcelable {
    @SerializedName("app_name")           public String app_name;
    @SerializedName("app_package")        public String app_package;
    @SerializedName("app_version")        public float app_version;
    @SerializedName("status")             public boolean status;
    @SerializedName("header")             public String header;
    @SerializedName("method")             public String method;
    @SerializedName("ids")                public IdsAdQueryModel ids;

    public AdRequestModel() {
    }

    public AdRequestModel(Parcel in) {
        this.app_name = in.readString();
        this.app_package = in.readString();
        this.app_version = in.readFloat();
        // A boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.status = in.readByte() != 0;
        this.header = in.readString();
        this.method = in.readString();
        // readParcelable needs a class loader that can find IdsAdQueryModel, and an ids value
        // written as null comes back as null.
        this.ids = in.readParcelable(IdsAdQueryModel.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparceling, so it must
     * stay public static final and be named CREATOR.
     */
    public static final Creator<AdRequestModel> CREATOR = new Creator<AdRequestModel>() {
        @Override
        public AdRequestModel createFromParcel(Parcel in) {
            return new AdRequestModel(in);
        }

        @Override
        public AdRequestModel[] newArray(int size) {
            return new AdRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.app_name);
        dest.writeString(this.app_package);
        dest.writeFloat(this.app_version);
        dest.writeByte((byte) (this.status ? 1 : 0));
        dest.writeString(this.header);
        dest.writeString(this.method);
        // flags is passed on so the nested object is written with the same flags as this one.
        dest.writeParcelable(this.ids, flags);
    }

    /**
     * Assigns all seven fields in parameter order, so a call that swaps two of the String
     * arguments still compiles.
     */
    public AdRequestModel(String app_name, String app_package, float app_version, boolean status, String header, String method, IdsAdQueryModel ids) {
        this.app_name = app_name;
        this.app_package = app_package;
        this.app_version = app_version;
        this.status = status;
        this.header = header;
        this.method = method;
        this.ids = ids;
    }

    public static Creator<AdRequestModel> getCREATOR() {
        return CREATOR;
    }

    public String getAppName() {
        return app_name;
    }

    public String getAppPackage() {
        return app_package;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }
}
