package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter.DownlodedAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class DownloadedVideoActivity extends AppCompatActivity {

    private static final int MY_REQUEST_CODE = 5;
    DownlodedAdapter homeAdapter;
    private Activity activity;
    FirebaseAnalytics firebaseAnalytics;
    LinearLayout ll_mainlinear;
    RecyclerView recyclarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewards_downloaded_video);
        activity = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        getVideos();
        PrefMethods.toolbar(activity, "My Videos", false);
        this.ll_mainlinear = findViewById(R.id.ll_mainlinear);
        this.recyclarView = findViewById(R.id.recyclarView);
        this.recyclarView.setVisibility(View.VISIBLE);
        this.ll_mainlinear.setVisibility(View.VISIBLE);
        // The adapter shares the static CommonUtilities.videoPaths list that fetchVideos fills. It
        // shows whatever that list holds at this point.
        this.homeAdapter = new DownlodedAdapter(this.activity, CommonUtilities.videoPaths);
        // Eight spans let a row hold either two half-width items of 4 spans each or one full-width
        // item of 8.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.activity, 8);
        // every seventh item spans the full width, the others take half
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 6, 13, 20 and so on take the full width. This gives blocks of three
                // half-width pairs followed by one wide item.
                if (position % 7 == 6) {
                    return 8;
                }
                return 4;
            }
        });
        this.recyclarView.setLayoutManager(mLayoutManager);
        this.recyclarView.setAdapter(this.homeAdapter);
    }

    private void getVideos() {
        // Below API 23, storage permission is granted at install time, so videos are read
        // directly.
        if (Build.VERSION.SDK_INT < 23) {
            fetchVideos();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            fetchVideos();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_REQUEST_CODE) {
            // An interrupted request has no results.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchVideos();
                // The adapter was set on the still empty list in onCreate, so it is told of the
                // files found now.
                homeAdapter.notifyDataSetChanged();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
            }
        }
    }

    private void fetchVideos() {
        // The list is static, so it is cleared first to keep videos from an earlier visit from
        // being listed twice.
        CommonUtilities.videoPaths.clear();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String folder_name = CommonUtilities.Edit_Folder_name;
        // Videos are read from the folder named by CommonUtilities.Edit_Folder_name at the root of
        // external storage.
        CommonUtilities.listAllVideos(new File(path + "/" + folder_name + "/"));
    }

    @Override
    public void onBackPressed() {
        // Back press is routed through the ad helper instead of the default finish.
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
