package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint;

import android.content.Context;

/**
 * Holds the context of the screen that checks for a connection.
 */
public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
