/*
 * Holds four public strings with no Gson annotations and no Parcel support.
 */
package com.jalnobex.drawing.server.retrofit.model;

public class MoreAppsQueryModel {
    public String name;
    public String icon;
    public String packagename;
    public String category;
}
