package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage;

import com.google.gson.annotations.SerializedName;

/**
 * A language of the server's lists. The "All" item made by the app keeps id 0.
 */
public class LangItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
