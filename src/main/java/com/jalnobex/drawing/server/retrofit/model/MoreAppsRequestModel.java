/*
 * Holds the envelope for a more-apps call: a success flag, status and message strings, a header,
 * method and URL, and a nested DiyQueryModel, all mapped from JSON by Gson. The Parcel form covers
 * the six scalar fields in a fixed order shared by writeToParcel and the Parcel constructor. query
 * is not written to or read from the parcel, so after a round trip it is null even when the sender
 * had set it.
 */
package com.jalnobex.drawing.server.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoreAppsRequestModel implements Parcelable{
    /**
     * success is a primitive boolean, so JSON without this key leaves it false, while status stays
     * null.
     */
    @SerializedName("success")    public boolean success;
    @SerializedName("status")     public String status;
    @SerializedName("message")    public String message;
    @SerializedName("header")     public String header;
    @SerializedName("method")     public String method;
    @SerializedName("url")        public String url;
    @SerializedName("query")      public DiyQueryModel query;

    public MoreAppsRequestModel() {
    }

    public MoreAppsRequestModel(Parcel in) {
        // One byte carries the flag: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.success = in.readByte() != 0;
        this.status = in.readString();
        this.message = in.readString();
        this.header = in.readString();
        this.method = in.readString();
        // The reads stop at url because writeToParcel writes nothing after it, and query keeps its
        // default of null.
        this.url = in.readString();
    }

    public static final Creator<MoreAppsRequestModel> CREATOR = new Creator<MoreAppsRequestModel>() {
        @Override
        public MoreAppsRequestModel createFromParcel(Parcel in) {
            return new MoreAppsRequestModel(in);
        }

        @Override
        public MoreAppsRequestModel[] newArray(int size) {
            return new MoreAppsRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.success ? 1 : 0));
        dest.writeString(this.status);
        dest.writeString(this.message);
        dest.writeString(this.header);
        dest.writeString(this.method);
        dest.writeString(this.url);
    }

    /**
     * Sets all seven fields, query included, unlike the Parcel constructor.
     */
    public MoreAppsRequestModel(boolean success, String status, String message, String header, String method, String url, DiyQueryModel query) {
        this.success = success;
        this.status = status;
        this.message = message;
        this.header = header;
        this.method = method;
        this.url = url;
        this.query = query;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
    }

    public DiyQueryModel getQuery() {
        return query;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setQuery(DiyQueryModel query) {
        this.query = query;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
