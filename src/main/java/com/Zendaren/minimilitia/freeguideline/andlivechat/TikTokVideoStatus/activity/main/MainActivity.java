/*
 * Hosts the main video screen. onCreate sets the static running flag and calls AllAdsKeyPlace to
 * load and show an interstitial. It also exposes itself through getInstance, sets the toolbar,
 * puts FragmentVideos into the R.id.viewpager container and requests storage permission. Back
 * presses clear the running flag and are handed to AllAdsKeyPlace instead of the default
 * behaviour.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.BaseActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.fragment.video.FragmentVideos;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;

@SuppressWarnings("ALL")
public class MainActivity extends BaseActivity {

    Toolbar toolbar;
    /**
     * Set in onCreate to the most recently created instance; null before the first create.
     */
    private static MainActivity activity;
    /**
     * Set true on create and cleared only in onBackPressed.
     */
    public static boolean isMainActivityRunning = false;


    public static MainActivity getInstance() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewards_include_list_viewpager);

        isMainActivityRunning = true;
        AllAdsKeyPlace.LoadInterstitialAds(MainActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(MainActivity.this);

        activity = this;
        toolbar = findViewById(R.id.toolbar);
        setUpDesign();
        setPager();
        isStoragePermissionGranted();
    }

    public boolean isStoragePermissionGranted() {
        // Runtime permission checks apply only from API 23. On older versions the method returns
        // true without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Request code 1. The answer is not inspected, because onRequestPermissionsResult
                // only calls super.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    public void setPager() {
        // commitAllowingStateLoss avoids an exception if state was already saved, and the
        // transaction is added to the back stack.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.viewpager, FragmentVideos.getInstance())
                .addToBackStack(null).commitAllowingStateLoss();
    }

    public void setUpDesign() {
        setSupportActionBar(toolbar);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this method itself never finishes the activity.
        MainActivity.isMainActivityRunning = false;
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
