package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility;

/**
 * Progress of one video download, called on the main thread.
 */
public interface OnProgressDownloadInterface {
    void onProgress(int progress);

    void onFinish();
}
