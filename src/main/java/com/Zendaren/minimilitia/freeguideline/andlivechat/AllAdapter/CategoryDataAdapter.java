package com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The downloaded-video cells for a list named by its category.
 */
public class CategoryDataAdapter extends DownlodedAdapter {
    public CategoryDataAdapter(Activity activity, ArrayList<String> paths, String categoryName) {
        super(activity, paths, categoryName, "categoryalltype");
    }
}
