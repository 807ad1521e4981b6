/*
 * Represents one category in a more-apps listing: its id, name, creation time, a count and a list
 * of MoreAppsDetailsItem entries. Gson fills the four annotated fields by key and the apps list by
 * its field name. The Parcel form writes the scalar fields first and then the list as a typed
 * list, and the Parcel constructor reads them back in the same order.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MoreAppsModel implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("category")
    public String category;
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("count")
    public int count;

    /**
     * Initialised to an empty list so the Parcel constructor has a list to fill and getApps starts
     * out non-null. setApps can replace it with any list, including null.
     */
    public ArrayList<MoreAppsDetailsItem> apps = new ArrayList<>();

    public MoreAppsModel(Parcel in) {
        this.id = in.readInt();
        this.category = in.readString();
        this.created_at = in.readString();
        this.count = in.readInt();
        // readTypedList fills the existing list to the written length using
        // MoreAppsDetailsItem.CREATOR, so it relies on the initialiser above having run.
        // writeTypedList records the element count first, so a list of three items reads back as
        // three items.
        in.readTypedList(this.apps, MoreAppsDetailsItem.CREATOR);
    }

    public static final Creator<MoreAppsModel> CREATOR = new Creator<MoreAppsModel>() {
        @Override
        public MoreAppsModel createFromParcel(Parcel in) {
            return new MoreAppsModel(in);
        }

        @Override
        public MoreAppsModel[] newArray(int size) {
            return new MoreAppsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.category);
        dest.writeString(this.created_at);
        dest.writeInt(this.count);
        dest.writeTypedList(this.apps);
    }

    public int getAppCount() {
        return count;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in this model and in
     * its next parcel.
     */
    public ArrayList<MoreAppsDetailsItem> getApps() {
        return apps;
    }

    public String getCategoryCreatedAt() {
        return created_at;
    }

    public int getCategoryId() {
        return id;
    }

    public String getCategoryName() {
        return category;
    }

    public void setAppCount(int count) {
        this.count = count;
    }

    public void setApps(ArrayList<MoreAppsDetailsItem> apps) {
        this.apps = apps;
    }

    public void setCategoryCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setCategoryId(int id) {
        this.id = id;
    }

    public void setCategoryName(String category) {
        this.category = category;
    }

}
