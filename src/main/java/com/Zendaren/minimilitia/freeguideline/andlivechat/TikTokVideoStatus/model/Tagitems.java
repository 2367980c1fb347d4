/*
 * Holds one tag's numeric id, its name and a selection flag, each set and read through plain
 * accessors.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model;

public class Tagitems {
    
    /**
     * Package-private, unlike the other fields, and false until setSelected is called.
     */
    boolean isSelected;
    private int mTagId;
    private String mTagName;

    public void setmTagId(int mTagId) {
        this.mTagId = mTagId;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getmTagName() {
        return mTagName;
    }

    public int getmTagId() {
        return mTagId;
    }
}
