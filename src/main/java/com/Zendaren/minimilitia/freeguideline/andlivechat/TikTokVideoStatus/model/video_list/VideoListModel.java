package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the video list; data is null when the server sent none.
 */
public class VideoListModel {

    @SerializedName("data")
    private List<ModelVideo> data;

    public List<ModelVideo> getData() {
        return data;
    }
}
