/*
 * Stores integer counters in a private "Preferenc_out" preferences file, apart from the app's
 * other settings.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer counters (such as "reward_coins") in their own preferences file.
 */
public class Preferenc_out {
    private final SharedPreferences preferences;

    public Preferenc_out(Context context) {
        preferences = context.getSharedPreferences("Preferenc_out", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously before returning.
        preferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        // Returns defValue when the key was never stored.
        return preferences.getInt(key, defValue);
    }
}
