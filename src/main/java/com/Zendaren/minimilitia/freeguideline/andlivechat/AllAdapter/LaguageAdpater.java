package com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The downloaded-video cells for a list named by its language.
 */
public class LaguageAdpater extends DownlodedAdapter {
    public LaguageAdpater(Activity activity, ArrayList<String> paths, String languageName) {
        super(activity, paths, languageName, "languagealltype");
    }
}
