package com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney;

import android.app.Application;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage.LangItem;

import java.util.ArrayList;

/**
 * Application class. It keeps the video languages loaded by NewVideoSplash and binds PrefMethods to
 * the "UserData" preferences, so screens that never bind them still read the user's values.
 */
public class MainAppController extends Application {
    private static MainAppController instance;
    public ArrayList<LangItem> Vlanguages = new ArrayList<>();

    public static MainAppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefMethods.sharedPreferences("UserData");
    }

    public ArrayList<LangItem> getLanguages() {
        return Vlanguages;
    }
}
