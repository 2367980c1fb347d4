/*
 * Startup screen that fetches language categories before the main screen opens. When online, it
 * registers with ApiGetLanguages. onGetLanguages puts an "All" entry at the front of the four
 * category lists and replaces MainAppController.Vlanguages with the video list. It then opens
 * MainActivity and finishes. When offline, an alert is shown whose OK button closes this activity.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.MainAppController;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah.ApiGetLanguages;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah.OnGetLanguage;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage.LangData;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage.LangItem;

import java.util.ArrayList;

public class NewVideoSplash extends Activity implements OnGetLanguage {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.class_earn_splash1);
        getLanguages();
    }

    public void getLanguages() {

        if (isInternetOn()) {
            ApiGetLanguages.getInstance().setListener(this);

        } else {

            showNetworkAlert();

        }

    }

    /**
     * Returns false when there is no active network or when any exception is thrown while asking.
     */
    public boolean isInternetOn() {

        try {

            ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo ni = connect.getActiveNetworkInfo();

            if (ni != null && ni.isConnected()) {

                return true;

            } else {

                return false;

            }

        } catch (Exception e) {

            return false;

        }

    }


    public void showNetworkAlert() {
        try {

            // The try block keeps a dialog failure from crashing the app; the exception message is
            // only logged.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.check_internet)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing the splash is the only way out, since nothing else is
                            // attempted after the alert.
                            finish();
                            dialog.dismiss();

                        }

                    })
                    .show();

        } catch (Exception e) {

            Log.d("BadTokenException:::", "" + e.getMessage());

        }

    }


    @Override
    public void onGetLanguages(LangData langData) {
        // One "All" object, with only its name set, is inserted at index 0 of all four lists.
        // EarnVideoList preselects that first entry.
        LangItem all = new LangItem();
        all.setName("All");
        ArrayList<LangItem> videoCategories = langData.getVideoCategories();
        ArrayList<LangItem> dpCategories = langData.getDpCategories();
        ArrayList<LangItem> jokeCategories = langData.getJokeCategories();
        ArrayList<LangItem> textCategories = langData.getTextCategories();

        // Clearing first means a repeated callback replaces the languages rather than duplicating
        // them.
        MainAppController.getInstance().Vlanguages.clear();
        videoCategories.add(0, all);
        dpCategories.add(0, all);
        jokeCategories.add(0, all);
        textCategories.add(0, all);


        MainAppController.getInstance().Vlanguages.addAll(videoCategories);
        startActivity(new Intent(NewVideoSplash.this, MainActivity.class));
        // Finishing keeps the back button from returning to the splash.
        finish();
    }
}
