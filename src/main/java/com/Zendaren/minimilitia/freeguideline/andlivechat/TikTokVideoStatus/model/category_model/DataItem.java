package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.category_model;

import com.google.gson.annotations.SerializedName;

/**
 * A video category; isAds "1" marks a row that shows a native ad instead.
 */
public class DataItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("isAds")
    private String isAds;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsAds() {
        return isAds;
    }
}
