package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_detail.DataItem;

/**
 * A video of a list page, with the fields of a video's detail.
 */
public class ModelVideo extends DataItem {
}
