/*
 * Launch screen that starts OneSignal, Firebase, the app database through OurAppDatabaseAdapter,
 * the StartApp SDK and FirebaseDownloadService. After a 5-second delay, it fills empty ad and
 * routing preferences with defaults, initialises the Facebook SDK and Audience Network, and hands
 * over to the next screen. Without a network connection, a non-cancelable dialog holds back the
 * timer until OK is tapped. The handler field ties that delayed step to this activity's lifetime.
 * callHome reads the activityType preference that setDefaultSettings may have just written.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.MoneyLoanAmountType;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.ConnectionDetector;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.FirebaseDownloadService;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.OurAppDatabaseAdapter;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

public class SplashActivity extends AppCompatActivity {
    ConnectionDetector cd;
    AppPrefs appPrefs;
    /**
     * Set to this in onCreate before dialogNoInternet can run, because the dialog uses it as its
     * context.
     */
    AppCompatActivity activity;
    /**
     * Runs the 5-second step, so leaving the splash before it drops it.
     */
    private final Handler handler = new Handler();

    public void dialogNoInternet() {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither back nor an outside touch closes it, and OK is the only way
        // forward.
        dialog.setCancelable(false);
        dialog.show();

        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText("No internet connection available.");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The service is started again and the timer begins without rechecking the
                // connection, so the flow continues even if the device is still offline.
                startService(new Intent(SplashActivity.this, FirebaseDownloadService.class));
                waitFor5sec();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_splash);

// call onesiganl notific
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        FirebaseApp.initializeApp(this);
// sqlite db create...
        OurAppDatabaseAdapter databaseAdapter = new OurAppDatabaseAdapter(this);
        databaseAdapter.createDatabase();
        // startapp sdk init
        AllAdsKeyPlace.StartAppSDKInit(this);
// call service
        startService(new Intent(this, FirebaseDownloadService.class));
//SharedPrefrance..
        appPrefs = new AppPrefs(this);
//Connection Detector...
        cd = new ConnectionDetector(this);
        activity = this;

        // Connectivity is checked through PrefMethods with the application context. Either branch
        // ends in waitFor5sec, directly or after OK.
        if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
            dialogNoInternet();
        } else {
            waitFor5sec();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Writes a value only where the stored one is empty, so existing values are kept. The defaults
     * are the ad-key strings shown, activity type "1", AdMob flag "0", interstitial counter "3"
     * and alternate interstitial "No".
     */
    public void setDefaultSettings() {
        if (appPrefs.getBG_Intertitial_KEY().equals("")) {
            if (appPrefs.getBG_Intertitial_KEY().equals("")) {
                appPrefs.setBG_Intertitial_KEY("FB_INTERSTITIAL_PLACEMENT_ID");
            }
        }

        if (appPrefs.getBG_Native_Banner().equals("")) {
            appPrefs.setBG_Native_Banner("FB_NATIVE_BANNER_PLACEMENT_ID");
        }

        if (appPrefs.getBG_Native_KEY().equals("")) {
            appPrefs.setBG_Native_KEY("FB_NATIVE_PLACEMENT_ID");
        }
        if (appPrefs.getBG_AppID().equals("")) {
            appPrefs.setBG_AppID("FB_APP_ID");
        }
        // With the default "1", callHome opens VideoLoginHome.
        if (appPrefs.getActivityType().equals("")) {
            appPrefs.setActivityType("1");
        }
        if (appPrefs.getAdmobEnable().equals("")) {
            appPrefs.setAdmobEnable("0");
        }
        if (appPrefs.getInterstitialConumter().equals("")) {
            appPrefs.setInterstitialConumter("3");
        }

        if (appPrefs.getAlterNetInter().equals("")) {
            appPrefs.setAlterNetInter("No");
        }
    }

    private void waitFor5sec() {
        // handler uses the looper of the UI thread, where the activity is built. The runnable
        // runs there once, after 5000 ms, unless the splash is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Defaults are written first, so the app id read on the next line is not empty
                // when nothing was stored.
                setDefaultSettings();
                // The id is given to the SDK before sdkInitialize, so initialisation uses the id
                // from preferences.
                FacebookSdk.setApplicationId(appPrefs.getBG_AppID());
                FacebookSdk.sdkInitialize(SplashActivity.this);
                AppEventsLogger.activateApp(getApplication());
                // The test device id from AllAdsKeyPlace is registered before Audience Network is
                // initialised.
                AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
                AudienceNetworkAds.initialize(SplashActivity.this);
                callHome();
            }
        }, 5000);
    }

    /**
     * "0" opens the loan demo (MoneyLoanAmountType), and "1" or any other value opens VideoLoginHome. Calling finish()
     * first still lets startActivity launch the next screen.
     */
    private void callHome() {
        if (appPrefs.getActivityType().equals("1")) {
            finish();
            startActivity(new Intent(SplashActivity.this, VideoLoginHome.class));
        } else if (appPrefs.getActivityType().equals("0")) {
            finish();
            startActivity(new Intent(SplashActivity.this, MoneyLoanAmountType.class));
        } else {
            finish();
            startActivity(new Intent(SplashActivity.this, VideoLoginHome.class));
        }
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message on this handler, so the delayed
        // runnable cannot run setDefaultSettings or callHome against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
