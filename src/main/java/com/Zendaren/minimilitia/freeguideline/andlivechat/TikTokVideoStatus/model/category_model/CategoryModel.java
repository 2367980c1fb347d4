/*
 * Gson target for the categories response; getData returns the "data" array, or null when the
 * response has no such key.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.category_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryModel {

    @SerializedName("data")
    private ArrayList<DataItem> data;

    public ArrayList<DataItem> getData() {
        return data;
    }
}
