/*
 * Keeps ad settings and a few app flags as strings in the private "USER PREFS" shared preferences.
 * Each value has a getter that reads its key with "" as the default. Each also has a setter that
 * writes through the one editor built in the constructor and commits at once.
 * FirebaseDownloadService fills these values from the remote database, and other code reads them
 * back through the getters.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static final String USER_PREFS = "USER PREFS";
    /**
     * Every instance opens the same preferences file, so a value committed through one AppPrefs is
     * visible to reads through another.
     */
    public SharedPreferences appSharedPref;
    /**
     * One editor is made per instance and reused by every setter. Each commit writes synchronously
     * before the setter returns, and its boolean result is dropped.
     */
    public SharedPreferences.Editor prefEditor;

    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    /**
     * Each key string equals its field name. Getters and setters use the field, so changing a
     * field's value moves reads and writes to a new key, and data under the old key is no longer
     * read.
     */
    public String ActivityType = "ActivityType";
    public String AdmobEnable = "AdmobEnable";
    public String InterstitialConumter = "InterstitialConumter";
    public String AlterNetInter = "AlterNetInter";


    String AM_AppID = "AM_AppID";
    String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";
    String AM_INTERTITIAL = "AM_INTERTITIAL";

    String BG_AppID = "BG_AppID";
    String BG_Native_KEY = "BG_Native_KEY";
    String BG_Native_Banner = "BG_Native_Banner";
    String BG_Intertitial_KEY = "BG_Intertitial_KEY";
    String BG_Intertitial_KEY2 = "BG_Intertitial_KEY2";


    public String getAdmobEnable() {
        // Returns "" both when the key was never written and when a setter was given null, because
        // SharedPreferences treats putString with a null value as removing the key.
        return appSharedPref.getString(AdmobEnable, "");
    }

    public void setAdmobEnable(String admobEnable) {
        prefEditor.putString(AdmobEnable, admobEnable).commit();
    }

    public String getBG_AppID() {
        return appSharedPref.getString(BG_AppID, "");
    }

    public void setBG_AppID(String bg_AppID) {
        prefEditor.putString(BG_AppID, bg_AppID).commit();
    }

    public String getBG_Native_KEY() {
        return appSharedPref.getString(BG_Native_KEY, "");
    }

    public void setBG_Native_KEY(String bg_Native_KEY) {
        prefEditor.putString(BG_Native_KEY, bg_Native_KEY).commit();
    }

    public String getBG_Native_Banner() {
        return appSharedPref.getString(BG_Native_Banner, "");
    }

    public void setBG_Native_Banner(String bg_Native_Banner) {
        prefEditor.putString(BG_Native_Banner, bg_Native_Banner).commit();
    }


    public String getBG_Intertitial_KEY() {
        return appSharedPref.getString(BG_Intertitial_KEY, "");
    }

    public void setBG_Intertitial_KEY(String bg_Intertitial_KEY) {
        prefEditor.putString(BG_Intertitial_KEY, bg_Intertitial_KEY).commit();
    }

    public String getBG_Intertitial_KEY2() {
        return appSharedPref.getString(BG_Intertitial_KEY2, "");
    }

    public void setBG_Intertitial_KEY2(String bg_Intertitial_KEY2) {
        prefEditor.putString(BG_Intertitial_KEY2, bg_Intertitial_KEY2).commit();
    }





    public String getAM_AppID() {
        return appSharedPref.getString(AM_AppID, "");
    }

    public void setAM_AppID(String am_AppID) {
        prefEditor.putString(AM_AppID, am_AppID).commit();
    }

    public String getAM_NATIVE_BIG_HOME() {
        return appSharedPref.getString(AM_NATIVE_BIG_HOME, "");
    }

    public void setAM_NATIVE_BIG_HOME(String am_NATIVE_BIG_HOME) {
        prefEditor.putString(AM_NATIVE_BIG_HOME, am_NATIVE_BIG_HOME).commit();
    }

    public String getAM_INTERTITIAL() {
        return appSharedPref.getString(AM_INTERTITIAL, "");
    }

    public void setAM_INTERTITIAL(String am_INTERTITIAL) {
        prefEditor.putString(AM_INTERTITIAL, am_INTERTITIAL).commit();
    }




    public String getAlterNetInter() {
        return appSharedPref.getString(AlterNetInter, "");
    }

    public void setAlterNetInter(String alterNetInter) {
        prefEditor.putString(AlterNetInter, alterNetInter).commit();
    }

    public String getInterstitialConumter() {
        // The counter is kept as text. A caller that needs a number must parse it and handle ""
        // when nothing was saved.
        return appSharedPref.getString(InterstitialConumter, "");
    }

    public void setInterstitialConumter(String interstitialConumter) {
        prefEditor.putString(InterstitialConumter, interstitialConumter).commit();
    }

    public String getActivityType() {
        return appSharedPref.getString(ActivityType, "");
    }

    public void setActivityType(String activityType) {
        prefEditor.putString(ActivityType, activityType).commit();
    }


}
