/*
 * Gson model for one video entry, where each field is bound to a JSON key by SerializedName and
 * marked Expose, so it is kept even when Gson is set to skip fields without Expose. It carries the
 * video and mp3 URLs with their file sizes, a thumbnail, an id, a view counter and a list of
 * related videos, each read and written through plain accessors.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Sizes, id and view counter are boxed Integers, so a key missing from the JSON leaves them
     * null rather than zero, and unboxing them then throws.
     */
    @SerializedName("file_size")
    @Expose
    private Integer fileSize;
    @SerializedName("mp3_url")
    @Expose
    private String mp3Url;
    @SerializedName("mp3_file_size")
    @Expose
    private Integer mp3FileSize;
    /**
     * Stays null when the JSON has no related key, so callers must check before iterating.
     */
    @SerializedName("related")
    @Expose
    private List<RelatedVideoModel> related = null;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("view_counter")
    @Expose
    private Integer viewcounter;
    @SerializedName("video")
    @Expose
    private String video;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public Integer getMp3FileSize() {
        return mp3FileSize;
    }

    public void setMp3FileSize(Integer mp3FileSize) {
        this.mp3FileSize = mp3FileSize;
    }



    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getViewCounter() {
        return viewcounter;
    }

    public void setViewCounter(Integer viewcounter) {
        this.viewcounter = viewcounter;
    }
    public List<RelatedVideoModel> getRelated() {
        return related;
    }

    public void setRelated(List<RelatedVideoModel> related) {
        this.related = related;
    }




}
