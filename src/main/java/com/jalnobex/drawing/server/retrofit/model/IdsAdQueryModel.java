/*
 * Holds the five ad identifiers of an ad configuration, a publisher id and the app, banner,
 * interstitial and rewarded-video unit ids, mapped from JSON by Gson. It is nested inside
 * AdRequestModel, which writes it with writeParcelable and reads it back with readParcelable, so
 * this class's writeToParcel and Parcel constructor run inside that outer round trip. The five
 * strings must be written and read in the same order, because swapping two lines on either side
 * would silently exchange ids rather than fail.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IdsAdQueryModel implements Parcelable{
    @SerializedName("admob_publisher_id")     public String admob_publisher_id;
    @SerializedName("app_unit_id")            public String app_unit_id;
    @SerializedName("banner_unit_id")         public String banner_unit_id;
    @SerializedName("interstitial_unit_id")   public String interstitial_unit_id;
    @SerializedName("rewardedvideo_unit_id")  public String rewardedvideo_unit_id;

    public IdsAdQueryModel() {
    }

    /**
     * The read order matches writeToParcel: publisher, app, banner, interstitial, rewarded video.
     * readString returns null for a string that was written as null.
     */
    public IdsAdQueryModel(Parcel in) {
        this.admob_publisher_id = in.readString();
        this.app_unit_id = in.readString();
        this.banner_unit_id = in.readString();
        this.interstitial_unit_id = in.readString();
        this.rewardedvideo_unit_id = in.readString();
    }

    /**
     * After reading the class name, readParcelable in AdRequestModel finds this CREATOR by
     * reflection, so it must stay public static final.
     */
    public static final Creator<IdsAdQueryModel> CREATOR = new Creator<IdsAdQueryModel>() {
        @Override
        public IdsAdQueryModel createFromParcel(Parcel in) {
            return new IdsAdQueryModel(in);
        }

        @Override
        public IdsAdQueryModel[] newArray(int size) {
            return new IdsAdQueryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.admob_publisher_id);
        dest.writeString(this.app_unit_id);
        dest.writeString(this.banner_unit_id);
        dest.writeString(this.interstitial_unit_id);
        dest.writeString(this.rewardedvideo_unit_id);
    }

    /**
     * Assigns the five ids in parameter order; every argument is a String, so a call that swaps
     * two of them still compiles.
     */
    public IdsAdQueryModel(String admob_publisher_id, String app_unit_id, String banner_unit_id, String interstitial_unit_id, String rewardedvideo_unit_id) {
        this.admob_publisher_id = admob_publisher_id;
        this.app_unit_id = app_unit_id;
        this.banner_unit_id = banner_unit_id;
        this.interstitial_unit_id = interstitial_unit_id;
        this.rewardedvideo_unit_id = rewardedvideo_unit_id;
    }

    public String getAdmob_publisher_id() {
        return admob_publisher_id;
    }

    public String getApp_unit_id() {
        return app_unit_id;
    }

    public String getBanner_unit_id() {
        return banner_unit_id;
    }

    public String getInterstitial_unit_id() {
        return interstitial_unit_id;
    }

    public String getRewardedvideo_unit_id() {
        return rewardedvideo_unit_id;
    }

    public void setAdmob_publisher_id(String admob_publisher_id) {
        this.admob_publisher_id = admob_publisher_id;
    }

    public void setApp_unit_id(String app_unit_id) {
        this.app_unit_id = app_unit_id;
    }

    public void setBanner_unit_id(String banner_unit_id) {
        this.banner_unit_id = banner_unit_id;
    }

    public void setInterstitial_unit_id(String interstitial_unit_id) {
        this.interstitial_unit_id = interstitial_unit_id;
    }

    public void setRewardedvideo_unit_id(String rewardedvideo_unit_id) {
        this.rewardedvideo_unit_id = rewardedvideo_unit_id;
    }
}
