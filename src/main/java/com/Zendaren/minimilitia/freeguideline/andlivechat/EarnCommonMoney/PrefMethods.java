/*
 * Keeps one static SharedPreferences handle, bound by sharedPreferences(name) through
 * MainAppController's instance. Every getter and editor call uses that handle, so it must be bound
 * before any of them runs. Point totals are stored as decimal strings and read back with
 * Integer.parseInt, which lets addPoints keep both a running total and a per-source total. The
 * other methods hold no state: a connectivity check, a one-shot sound, a tap bounce and toolbar
 * setup.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.SadiActivity;

/**
 * Static access to the user's preferences (points, profile, flags) and a few screen helpers.
 * Every value is stored as a string; the point getters give "0" for a key never written.
 */
public class PrefMethods {
    /**
     * Null until sharedPreferences runs, so any getter or editor call made earlier throws
     * NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void sharedPreferences(String name) {
        preferences = MainAppController.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void editor(String key, String value) {
        // commit() writes to disk before it returns and blocks the calling thread until then.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Adds the reward to the total under "point" and to the per-source total under sourceKey.
     */
    public static void addPoints(int reward, String sourceKey) {
        // Example: with point "40" and a reward of 10, point becomes "50". A stored value that is
        // not an integer makes parseInt throw NumberFormatException.
        editor("point", String.valueOf(Integer.parseInt(getPoints()) + reward));
        // The per-source key is read with the same "0" default, so a first reward of 10 under a
        // new key stores "10".
        editor(sourceKey, String.valueOf(Integer.parseInt(getPoints(sourceKey)) + reward));
    }

    public static String getPoints() {
        return getPoints("point");
    }

    public static String getPoints(String key) {
        // Works for any key; only the "0" default makes it a point getter.
        return preferences.getString(key, "0");
    }

    public static String getTempPoint() {
        return getPoints("tempPoint");
    }

    public static String getRateUs() {
        return preferences.getString("rateus", "0");
    }

    public static String getName() {
        return preferences.getString("name", "");
    }

    public static String getNumber() {
        return preferences.getString("mobile", "");
    }

    public static String getEmail() {
        return preferences.getString("email", "");
    }

    public static String getRefCode() {
        return preferences.getString("refcode", "");
    }

    /**
     * The photo is kept as Base64 PNG text; null when none was saved.
     */
    public static Bitmap getPhoto() {
        String photo = preferences.getString("photo", "");
        // An empty stored string means no photo was saved; any other text is handed to
        // SadiActivity.decodeBase64.
        return photo.equals("") ? null : SadiActivity.decodeBase64(photo);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the check below
        // counts that as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void musicPlayer(int rawId) {
        // create returns null when the sound cannot be prepared, and the null check below then
        // skips playback.
        MediaPlayer player = MediaPlayer.create(MainAppController.getInstance(), rawId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each player releases itself when playback ends, so overlapping calls each
                    // run their own player.
                    mp.release();
                }
            });
            player.start();
        }
    }

    public static void bounceClick(View view) {
        // Scales from 80% to full size around the view's centre, with both pivots at 0.5 of the
        // view itself.
        ScaleAnimation bounce = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(300);
        bounce.setInterpolator(new BounceInterpolator());
        view.startAnimation(bounce);
    }

    /**
     * Makes the screen's R.id.toolbar its action bar with the title; showBack shows the up arrow.
     */
    public static void toolbar(Activity activity, String title, boolean showBack) {
        AppCompatActivity screen = (AppCompatActivity) activity;
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        screen.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar, so these calls must
        // follow it. The cast above requires an AppCompatActivity.
        screen.getSupportActionBar().setTitle(title);
        screen.getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }
}
