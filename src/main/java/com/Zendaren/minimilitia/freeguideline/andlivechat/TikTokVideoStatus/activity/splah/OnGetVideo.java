package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.VideoListModel;

/**
 * Receives the fetched video list. The data may be null when the server returns an error status
 * or the request fails.
 */
public interface OnGetVideo {
    public void onGetVideoList(VideoListModel data);
}
