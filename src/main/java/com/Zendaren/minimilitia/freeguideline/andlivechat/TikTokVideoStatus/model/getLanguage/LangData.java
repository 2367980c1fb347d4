/*
 * Gson target for the languages response, holding four LangItem lists under the video, dp, joke
 * and text keys.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's language lists, one for each kind of content.
 */
public class LangData {

    /**
     * Starts as an empty list, so a missing key gives an empty list rather than null. Gson
     * replaces it when the key is present, and an explicit JSON null sets the field to null.
     */
    @SerializedName("video_categories")
    private ArrayList<LangItem> videoCategories = new ArrayList<>();

    @SerializedName("dp_categories")
    private ArrayList<LangItem> dpCategories = new ArrayList<>();

    @SerializedName("joke_categories")
    private ArrayList<LangItem> jokeCategories = new ArrayList<>();

    @SerializedName("text_categories")
    private ArrayList<LangItem> textCategories = new ArrayList<>();

    public ArrayList<LangItem> getVideoCategories() {
        return videoCategories;
    }

    public ArrayList<LangItem> getDpCategories() {
        return dpCategories;
    }

    public ArrayList<LangItem> getJokeCategories() {
        return jokeCategories;
    }

    public ArrayList<LangItem> getTextCategories() {
        return textCategories;
    }
}
