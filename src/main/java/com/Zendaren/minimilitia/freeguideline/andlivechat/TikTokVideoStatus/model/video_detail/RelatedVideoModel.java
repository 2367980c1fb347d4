package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_detail;

/**
 * Entry type of a video's related list.
 */
public class RelatedVideoModel {
}
