/*
 * Describes one app entry in a more-apps listing: numeric id, title, package name, icon,
 * description, review score, creation time, developer, market and a count, mapped from JSON by
 * Gson. MoreAppsModel holds a list of these and parcels it with writeTypedList and readTypedList
 * through this class's CREATOR. The field order in writeToParcel and the Parcel constructor
 * therefore defines the parcel layout of each list element. The getters and setters expose the
 * snake_case fields under app-oriented names, such as getAppName for title.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoreAppsDetailsItem implements Parcelable{
    @SerializedName("id")                     public int id;
    @SerializedName("title")                  public String title;
    @SerializedName("packagename")            public String packagename;
    @SerializedName("icon")                   public String icon;
    @SerializedName("description")            public String description;
    @SerializedName("review")                 public float review;
    @SerializedName("created_at")             public String created_at;
    @SerializedName("developer")              public String developer;
    @SerializedName("market")                 public String market;
    @SerializedName("count")                  public int count;

    /**
     * No other constructor is declared, so Java code obtains items only through CREATOR or through
     * Gson deserialization.
     */
    public MoreAppsDetailsItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.packagename = in.readString();
        this.icon = in.readString();
        this.description = in.readString();
        // review travels as a float, and id and count as ints, so the primitive reads must sit at
        // the same positions as the writes. A read of the wrong type at any slot would misread
        // every field after it.
        this.review = in.readFloat();
        this.created_at = in.readString();
        this.developer = in.readString();
        this.market = in.readString();
        this.count = in.readInt();
    }

    /**
     * MoreAppsModel passes this CREATOR to readTypedList to rebuild each element of its apps list.
     */
    public static final Creator<MoreAppsDetailsItem> CREATOR = new Creator<MoreAppsDetailsItem>() {
        @Override
        public MoreAppsDetailsItem createFromParcel(Parcel in) {
            return new MoreAppsDetailsItem(in);
        }

        @Override
        public MoreAppsDetailsItem[] newArray(int size) {
            return new MoreAppsDetailsItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.packagename);
        dest.writeString(this.icon);
        dest.writeString(this.description);
        dest.writeFloat(this.review);
        dest.writeString(this.created_at);
        dest.writeString(this.developer);
        dest.writeString(this.market);
        dest.writeInt(this.count);
    }

    public int getAppCount() {
        return count;
    }

    public String getAppCreatedAt() {
        return created_at;
    }

    public String getAppDescription() {
        return description;
    }

    public String getAppIcon() {
        return icon;
    }

    public int getAppId() {
        return id;
    }

    /**
     * Returns title, the value stored under the JSON key title.
     */
    public String getAppName() {
        return title;
    }

    public String getAppPackageName() {
        return packagename;
    }

    /**
     * Returns the review score as the float read from JSON or from the parcel, with no rounding or
     * range check.
     */
    public float getAppReview() {
        return review;
    }

    public String getDeveloperName() {
        return developer;
    }

    public String getMarketName() {
        return market;
    }

    public void setAppCount(int count) {
        this.count = count;
    }

    public void setAppCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setAppDescription(String description) {
        this.description = description;
    }

    public void setAppIcon(String icon) {
        this.icon = icon;
    }

    public void setAppId(int id) {
        this.id = id;
    }

    public void setAppName(String title) {
        this.title = title;
    }

    public void setAppPackageName(String packagename) {
        this.packagename = packagename;
    }

    public void setAppReview(float review) {
        this.review = review;
    }

    public void setDeveloperName(String developer) {
        this.developer = developer;
    }

    public void setMarketName(String market) {
        this.market = market;
    }

}
