/*
 * Plays one video from an intent-supplied URL in a screen sized to most of the display, lists
 * related videos below it, and offers share buttons. onCreate does all setup: it reads the intent
 * extras, fills the toolbar, picks one of three adapters for the related-videos grid, sizes the
 * player area and wires playback callbacks and buttons. The two shareVideo overloads both turn the
 * space-restored videourl field into a FileProvider content URI and open a share chooser. The
 * overload that takes a package runs only after isPackageExisted confirms that app is installed.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter.CategoryDataAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter.DownlodedAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter.LaguageAdpater;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class EarnMyCreationVideoPlayActivity extends AppCompatActivity {

    private Activity activity;
    VideoView videoView;
    private ProgressBar pbCount;
    TextView tvTimeCount;
    private TextView tvPointVideoPlay;
    DownlodedAdapter downlaodadapter;
    CategoryDataAdapter allCategoryDataAdapter;
    LaguageAdpater allLaguageDataAdpater;
    String categorynm;
    LinearLayout ll_videoplay;
    /**
     * videourl holds the URL with every space replaced by %20. shareVideo turns it back into a
     * file path by reversing that replacement.
     */
    String videourl, videofilename, str;
    String thumburl;
    private boolean isRunning;
    //downloadbutton
    private RelativeLayout relativedownloadprogress;
    private ProgressBar progressbar;
    private TextView tvpercentage;
    public static final String text = "Earn Money Online  (1 Video - RS.10) :- India's Number #01 Pay App  which gives you the highest amount of money, " +
            "just watching video And get Rupee (1 Video - Rs.10). Download the app now from below link...\n"
            + "https://play.google.com/store/apps/details?id=com.example.app";
    public static final String subject = "Download Videos for WhatsApp status";
    LinearLayout ll_downloadprogress;
    private RelativeLayout relativeLayoutFBADMOB;
    private LinearLayout adView;
    private LinearLayout llDownload;
    /**
     * justcheck is the intent extra that chooses which related-list adapter onCreate builds. The
     * filename field is set late in onCreate, separately from the local variable of the same name.
     */
    String justcheck, filename;
    RecyclerView recyclarViewrelatedvideo;

    private FloatingActionButton fabWhatsapp, fabFacebook, fabInstagram, fabMore;
    private FloatingActionMenu fabMenu;
    ArrayList<Long> list = new ArrayList<>();
    TextView textViewrelated;

    int dl_progress;
    long downloadID;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 16 the window-level fullscreen flag is used. From 16 up the same effect comes
        // from a system UI visibility flag on the decor view.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.class_earn_video_play);
        activity = EarnMyCreationVideoPlayActivity.this;

        AllAdsKeyPlace.LoadInterstitialAds(EarnMyCreationVideoPlayActivity.this); //Load Int. Ads
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate1(EarnMyCreationVideoPlayActivity.this); //Show Int. Ads

        // This runs before PrefMethods.getPoints fills the points label further down, so that
        // order is kept.
        PrefMethods.sharedPreferences("UserData");
        Intent intent = getIntent();
        categorynm = intent.getStringExtra("categoryname");
        String videoUrlExtra = intent.getStringExtra("videourl");
        // The intent must carry "videourl" and "thumburl"; a missing one makes replaceAll throw a
        // NullPointerException. Only spaces are encoded here, not other characters.
        videourl = videoUrlExtra.replaceAll(" ", "%20");
        thumburl = intent.getStringExtra("thumburl");
        thumburl = thumburl.replaceAll(" ", "%20");
        justcheck = intent.getStringExtra("justcheck");
        System.out.println("url....." + videourl);

        // The name comes from the raw extra, so spaces stay in it. For example, ".../my_clip.mp4"
        // gives "my_clip.mp4".
        videofilename = videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1);


        ll_videoplay = findViewById(R.id.ll_videoplay);

        fabMenu = findViewById(R.id.fabMenu);
        fabWhatsapp = findViewById(R.id.fabWhatsapp);
        fabFacebook = findViewById(R.id.fabFacebook);
        fabInstagram = findViewById(R.id.fabInstagram);
        fabMore = findViewById(R.id.fabMore);
        llDownload = findViewById(R.id.llDownload);
        recyclarViewrelatedvideo = findViewById(R.id.recyclarViewrelatedvideo);

        String filename = videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1);
        // The title drops the extension and turns underscores into spaces, so "my_clip.mp4"
        // becomes "my clip". A name with no dot makes lastIndexOf return -1, and substring(0, -1)
        // then throws.
        String title = filename.substring(0, filename.lastIndexOf(".")).replaceAll("_", " ");


        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvPointVideoPlay = toolbar.findViewById(R.id.tvPointVideoPlay);
        tvTitle.setText(title);
        tvPointVideoPlay.setText(PrefMethods.getPoints());


        // The grid has 8 spans. Most items take 4 spans, two per row, while every seventh item
        // (positions 6, 13, 20 and so on) takes all 8. Positions 0 to 5 therefore fill three rows
        // and position 6 gets a full-width row.
        final GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 8);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 8 : 4;
            }
        });
        recyclarViewrelatedvideo.setLayoutManager(manager);
        recyclarViewrelatedvideo.setNestedScrollingEnabled(false);


        textViewrelated = findViewById(R.id.textViewrelated);


        // Related videos load only when the network is connected; otherwise the grid gets no
        // adapter. The three checks are independent, so if more than one matches, the last
        // setAdapter call wins. justcheck and categorynm must be non-null or equals throws.
        if (PrefMethods.isNetworkConnected(getApplicationContext())) {
            if (justcheck.equals("categoryalltype")) {

                // The "objclass" extra is read as a raw ArrayList. It is shuffled in place with a
                // Random seeded from nanoTime, so the order changes on each launch.
                ArrayList allcategoryDetailArrayList = (ArrayList) intent.getSerializableExtra("objclass");
                Collections.shuffle(allcategoryDetailArrayList, new Random(System.nanoTime()));

                allCategoryDataAdapter = new CategoryDataAdapter(activity, allcategoryDetailArrayList, categorynm);
                recyclarViewrelatedvideo.setAdapter(allCategoryDataAdapter);


            }


            if (justcheck.equals("languagealltype")) {

                ArrayList allLanguageData = (ArrayList) intent.getSerializableExtra("objclass");
                Collections.shuffle(allLanguageData, new Random(System.nanoTime()));

                allLaguageDataAdpater = new LaguageAdpater(activity, allLanguageData, categorynm);
                recyclarViewrelatedvideo.setAdapter(allLaguageDataAdpater);


            }


            // The list for the "Downloded" category is shown in the order it arrived, without
            // shuffling.
            if (categorynm.equals("Downloded")) {

                ArrayList downlodedDataArrayList = (ArrayList) intent.getSerializableExtra("objclass");

                downlaodadapter = new DownlodedAdapter(activity, downlodedDataArrayList);
                recyclarViewrelatedvideo.setAdapter(downlaodadapter);
            }


        }

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Integer division runs before the multiplication, so the player takes five sixths of the
        // height rounded down to a multiple of 5. For 1920 pixels that gives 320 * 5 = 1600; for
        // 1000 it gives 166 * 5 = 830, not 833.
        int height = displaymetrics.heightPixels / 6 * 5;
        int width = displaymetrics.widthPixels;
        ViewGroup.LayoutParams ls = ll_videoplay.getLayoutParams();
        ls.height = height;
        ls.width = width;
        ll_videoplay.setLayoutParams(ls);

        videoView = findViewById(R.id.video_view);
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        tvTimeCount = findViewById(R.id.tvTimeCount);
        // The view is reset before the new URI is set, so no earlier media state carries over into
        // this playback.
        videoView.reset();
        videoView.setScaleType(ScaleType.FIT_XY);
        Log.e("TAG ", videourl);
        videoView.setVideoURI(Uri.parse(videourl));
        videoView.setRepeatMode(2);
        videoView.setMeasureBasedOnAspectRatioEnabled(true);
        // Playback starts only once the source is prepared. The progress bar is looked up and set
        // up here rather than in onCreate, and any exception inside this block is caught and
        // dropped so it does not leave the callback.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                try {
                    videoView.start();
                    videoView.setScaleType(ScaleType.FIT_XY);
                    Drawable customDrawable = getResources().getDrawable(R.drawable.download_progress);
                    pbCount = findViewById(R.id.pbCount);
                    pbCount.setProgress(0);   // Main Progress
                    pbCount.setSecondaryProgress(100); // Secondary Progress
                    // The counter bar is given a maximum of 20 steps, starting from 0.
                    pbCount.setMax(20); // Maximum Progress

                    pbCount.setProgressDrawable(customDrawable);
                } catch (Exception e) {

                }
            }
        });

        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When playback completes, the view is reset.
                videoView.reset();
            }
        });

        relativedownloadprogress = findViewById(R.id.relative_downloadprogress);
        progressbar = findViewById(R.id.progressbar);
        tvpercentage = findViewById(R.id.tvpercentage);
        ll_downloadprogress = findViewById(R.id.ll_downloadprogress);

        this.filename = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);

        // A subfolder of the public Downloads directory, named by
        // CommonUtilities.Edit_Folder_name, is created if it is not there yet. The result of
        // mkdirs is not checked.
        File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CommonUtilities.Edit_Folder_name);
        if (!Folder.exists()) {
            Folder.mkdirs();
        }

        fabMenu.setVisibility(View.VISIBLE);

        fabMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabMore);
                shareVideo();
            }
        });

        fabWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabWhatsapp);
                // If the target package is not installed, the tap only runs the bounce animation
                // and nothing is shared.
                if (isPackageExisted("com.whatsapp")) {
                    shareVideo("com.whatsapp");
                }
            }
        });

        fabFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabFacebook);
                if (isPackageExisted("com.facebook.katana")) {
                    shareVideo("com.facebook.katana");
                }
            }
        });

        fabInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabInstagram);
                if (isPackageExisted("com.instagram.android")) {
                    shareVideo("com.instagram.android");
                }
            }
        });
    }

    /**
     * Offers the video to any app that accepts ACTION_SEND with a wildcard type, along with a text
     * line that points to this app's store page. FileProvider.getUriForFile throws
     * IllegalArgumentException when the file lies outside the paths set up for that provider
     * authority.
     */
    private void shareVideo() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("*/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());

        Uri uri = FileProvider.getUriForFile(EarnMyCreationVideoPlayActivity.this,
                "com.Zendaren.minimilitia.freeguideline.provider", new File(videourl.replaceAll("%20", " ")));

        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sendIntent, "Share Image!"));

    }

    /**
     * This works like the no-argument overload, but setPackage limits the chooser to the given
     * app. The caller checks first that the app is installed.
     */
    private void shareVideo(String packageName) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("*/*");
        sendIntent.setPackage(packageName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());

        Uri uri = FileProvider.getUriForFile(EarnMyCreationVideoPlayActivity.this,
                "com.Zendaren.minimilitia.freeguideline.provider", new File(videourl.replaceAll("%20", " ")));

        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sendIntent, "Share Image!"));

    }

    @SuppressLint("WrongConstant")
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The video is paused first. super.onBackPressed is not called, so leaving the screen is
        // handled by the ad helper call that follows.
        videoView.pause();
        AllAdsKeyPlace.BackPressWithAlternate(EarnMyCreationVideoPlayActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
