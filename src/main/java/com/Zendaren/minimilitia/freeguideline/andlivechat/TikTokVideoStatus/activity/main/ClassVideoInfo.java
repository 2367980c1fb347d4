/*
 * Shows a vertically swiped pager of videos from the shared Utility.dataItems list, opening at
 * Utility.SelectedVideo, and plays the video of the current page. It plays a downloaded file when
 * one exists and no download for that video is running, and otherwise streams the video URL. Each
 * time a page becomes current, initData points the activity's view fields at that page's inflated
 * view, resets the reward circle and schedules a 15 s countdown that adds 20 coins to three stored
 * counters. setDownload then wires the favorite, download, share, cancel and replay controls
 * through Downloader, and initProgressDownload attaches progress updates to a running download.
 * Pages at positions 4, 8, 12 and so on may first show an interstitial, while changing page, going
 * back and destroying the activity all cancel the pending or running reward.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.BaseActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.DatabaseHandler;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Downloader;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.OnProgressDownloadInterface;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Utility;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllInterstitialAdPriority0;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllInterstitialAd_Alternate;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.onInterstitialAdsClose;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Preferenc_out;
import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.prabhat1707.verticalpager.VerticalViewPager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ClassVideoInfo extends BaseActivity {
    /**
     * Video URL of the page that initData set up last.
     */
    String urlVideo;
    /**
     * The reward circle belongs to the activity layout, not to a page, so every page reuses and
     * resets this single bar.
     */
    CircleProgressBar mPointProgreesbar;
    /**
     * The countdown of the page shown. SetPoint replaces it, and it is cancelled on a page change,
     * on back and in onDestroy.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Seconds counted by the running countdown. initData resets it to 0, each tick adds one, and
     * the circle shows iPro * 100 / 15 percent.
     */
    int iPro = 0;
    /**
     * Set to 0 by initData and to 3 once a page's reward has been paid.
     */
    int dow = 0;
    ImageView fbShare;
    Preferenc_out preferenc_out;
    AppPrefs appPrefs;
    Toolbar toolbar;
    /**
     * These two labels sit in the activity layout, so initData overwrites their text for each
     * page.
     */
    TextView video_detail_tv_name, video_detail_tv_viewcount;
    /**
     * This field and the widget fields below it, down to progressBarDownload, point into the
     * current page's view and are reassigned by initData on every page change. Listeners that read
     * them later therefore see the page set up last.
     */
    VideoView videoView;
    ImageView imgPlayIco, imgCancelDownload;
    ImageView imageViewThumbDetails;
    ImageView videoDetailIvFav;
    ImageView iv_download;
    ImageView videoDetailIvWhatsapp;
    FrameLayout layoutProgress;
    CircularProgressBar progressBarDownload;
    ImageView videoDetailIvShare;
    /**
     * Every page view the adapter has inflated, in inflation order. initData falls back to its
     * first entry when a page cannot be found by tag.
     */
    ArrayList<View> viewArrayList;
    /**
     * Holds the favorites table that backs the heart icon and the table where setDownload records
     * downloaded videos.
     */
    private DatabaseHandler db;
    ImageView instaShare;
    /**
     * Set in onCreate to Utility.dataItems, so the pager and these lookups share one list.
     */
    ArrayList<ModelVideo> dataItems;
    String name;
    /**
     * Starts at 0, which equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. The first portrait
     * reading from the orientation listener therefore moves it to PORTRAIT and requests
     * SCREEN_ORIENTATION_USER.
     */
    private int savedOrientation;
    View view;
    private VerticalViewPager mViewPager;
    /**
     * Blocks repeated taps on the download and share buttons until startDownloadActionHandler
     * clears it.
     */
    private boolean isDownloadActionClicked = false;
    /**
     * The orientation listener of the page set up last; the one before it is disabled.
     */
    private OrientationEventListener myOrientationEventListener;
    /**
     * Runs the reward's 2 s delayed start, so leaving the page can drop a start still pending.
     */
    private final Handler pointHandler = new Handler();
    /**
     * Inflates the same layout for every item and leaves it unfilled, so a page only gets its
     * video, texts and listeners when initData runs for its position.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        ArrayList<ModelVideo> arrayList;
        private LayoutInflater inflater;
        private Context context;

        /**
         * Keeps the list reference rather than a copy, so getCount follows changes to
         * Utility.dataItems.
         */
        public ThemeSliderAdapter(Context context, ArrayList<ModelVideo> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the pager only. The view stays in viewArrayList.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Pager positions match dataItems indexes one to one, which initData depends on.
            return this.arrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Stays null and is returned as such if inflation throws.
            View pageView = null;
            try {
                pageView = this.inflater.inflate(R.layout.rewards_activity_video_detail_adapter, container, false);
                // initData finds the page by this tag.
                pageView.setTag(position);
                container.addView(pageView);
                // A page that is destroyed and later re-created is appended again as a new view.
                viewArrayList.add(pageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view serves as its own key object, as instantiateItem returns it.
            return view.equals(object);
        }

    }

    /**
     * Order matters here: the reward bar and labels are found before the posted initData runs, and
     * the adapter is attached before the current item is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.rewards_activity_video_detail1);
        // Starts loading interstitials and then shows the on-create interstitial through the ads
        // helper.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate1(this);
        preferenc_out = new Preferenc_out(this);
        appPrefs = new AppPrefs(this);
        viewArrayList = new ArrayList<>();
        mViewPager = findViewById(R.id.yviewpager);
        toolbar = findViewById(R.id.toolbar);
        // The shared Utility.dataItems, the same list the adapter is given below, so pager
        // positions index dataItems directly.
        dataItems = Utility.dataItems;
        db = new DatabaseHandler(this);

        setActionBar();
        // Only checks connectivity and shows a network alert when offline. Nothing is fetched
        // here.
        getVideoDetail();
        mPointProgreesbar = findViewById(R.id.mPointProgreesbar);
        video_detail_tv_name = findViewById(R.id.video_detail_tv_name);
        video_detail_tv_viewcount = findViewById(R.id.video_detail_tv_view);

        // Pages are created empty, and the first one is filled by the initData call posted below.
        mViewPager.setAdapter(new ThemeSliderAdapter(this, Utility.dataItems));
        // With a limit of 1 the pager keeps at most the current page and one neighbour on each
        // side, so other positions may have no view until the user reaches them.
        mViewPager.setOffscreenPageLimit(1);
        // Runs after a 100 ms delay rather than directly, so the pager has added its pages before
        // initData looks the selected one up by its tag.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(Utility.SelectedVideo);
                initData(Utility.SelectedVideo);
            }
        }, 100);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs for every newly selected position, including the first setCurrentItem from the
            // post in onCreate when SelectedVideo is not 0.
            public void onPageSelected(int position) {



                try {
                    // videoView still points at the page being left. It is null before any page
                    // has been set up, and the catch absorbs that case.
                    if (videoView.isPlaying()) {

                        videoView.pause();

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Leaving a page stops its reward, also while an interstitial delays the new page.
                pointHandler.removeCallbacksAndMessages(null);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // every fourth page shows an interstitial before the video is loaded
                if (position % 4 == 0 && position != 0) {
                    // When the alternate setting is "Yes", the parity of AdsCounter picks which
                    // interstitial is shown. In these branches initData runs from the close
                    // callback, so the new page is set up only after the ad is dismissed; while
                    // that ad's request is still under way, the page is set up at once.
                    if (appPrefs.getAlterNetInter().equals("Yes")) {
                        // Even AdsCounter uses the first alternate method and odd uses the second,
                        // and each has its own request flag.
                        if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
                            if (!AllInterstitialAd_Alternate.FBCreateRequestFlag)
                                new AllInterstitialAd_Alternate().ShowFBInterstitialAd(ClassVideoInfo.this, "false", new onInterstitialAdsClose() {
                                    @Override
                                    public void onAdsClose() {
                                        initData(position);
                                    }
                                });
                            else
                                initData(position);
                        } else {
                            if (!AllInterstitialAd_Alternate.RequestFlag) {
                                new AllInterstitialAd_Alternate().ShowAdMobInterstitialAd(ClassVideoInfo.this, "false", new onInterstitialAdsClose() {
                                    @Override
                                    public void onAdsClose() {
                                        initData(position);
                                    }
                                });
                            } else {
                                initData(position);
                            }
                        }
                    } else {
                        // With alternation off, the single priority interstitial is used, gated by
                        // its own request flag.
                        if (!AllInterstitialAdPriority0.FBCreateRequestFlag) {
                            AllInterstitialAdPriority0.ShowInterstitialAd(ClassVideoInfo.this, "false", new onInterstitialAdsClose() {
                                @Override
                                public void onAdsClose() {
                                    initData(position);
                                }
                            });
                        } else {
                            initData(position);
                        }
                    }
                } else {
                    // Positions 1 to 3, 5 to 7 and so on are set up at once. Position 0 also lands
                    // here even though 0 % 4 == 0.
                    initData(position);
                }
            }

            public void onPageScrollStateChanged(int state) {


            }
        });


    }

    /**
     * Runs a 15 s countdown with 1 s ticks that fills the reward circle and pays 20 coins when it
     * ends. The reward is added to "point" and "videotemp" through PrefMethods and to
     * "reward_coins" through Preferenc_out.
     */
    private void SetPoint() {
        // Cancelling first keeps two timers from counting into the same iPro and paying twice.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(15 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                iPro++;
                // Integer math: 3 ticks gives 3 * 100 / 15 = 20 percent, and 7 ticks gives 46.
                mPointProgreesbar.setProgress(iPro * 100 / 15);

            }

            public void onFinish() {
                iPro++;
                // The circle is forced to full on finish, whatever iPro reached.
                mPointProgreesbar.setProgress(100);
                Toast.makeText(ClassVideoInfo.this, "You get 20 coins.", Toast.LENGTH_SHORT).show();
                dow = 3;
                // Each stored count is kept as a string. It is parsed, raised by 20 and written
                // back, so a stored "40" becomes "60".
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 20));
                PrefMethods.editor("videotemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("videotemp")) + 20));
                preferenc_out.putInt("reward_coins", preferenc_out.getInt("reward_coins", 0) + 20);

            }
        };
        mCountDownTimer.start();
    }

    /**
     * Sets up the page at pos as the current one. It runs from the post in onCreate, from
     * onPageSelected, or from an interstitial's close callback.
     */
    public void initData(int pos) {

        // The page shown at pos: the pager instantiates pages out of order (the current one, then
        // its neighbours), so an index into viewArrayList can be another page's view.
        view = mViewPager.findViewWithTag(pos);
        // This happens when no page with that tag is attached yet. The first inflated view is then
        // bound, whichever position it belongs to.
        if (view == null) {
            view = viewArrayList.get(0);
        }

        try {
            // Resets the shared reward state so that the new page starts its count from zero.
            iPro = 0;
            dow = 0;
            mPointProgreesbar.setProgress(0);
            mPointProgreesbar.setLineCount(30);
            mPointProgreesbar.setLineWidth(4);
            mPointProgreesbar.setProgressStrokeWidth(4);
            mPointProgreesbar.setProgressBackgroundColor(Color.WHITE);
            mPointProgreesbar.setProgressEndColor(Color.parseColor("#2e3959"));
            mPointProgreesbar.setProgressStartColor(Color.parseColor("#2e3959"));

            // The countdown starts 2 s after setup. A page left before then never starts one,
            // because onPageSelected clears pointHandler.
            pointHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    SetPoint();

                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Looks widgets up inside the page's own view, since every page inflates the same ids.
        videoView = view.findViewById(R.id.video_view);
        imageViewThumbDetails = view.findViewById(R.id.imageViewThumbDetails);


        fbShare = view.findViewById(R.id.video_detail_iv_fb);
        instaShare = view.findViewById(R.id.video_detail_iv_insta);
        videoDetailIvWhatsapp = view.findViewById(R.id.video_detail_iv_whatsapp);
        videoDetailIvShare = view.findViewById(R.id.video_detail_iv_share);

        imgPlayIco = view.findViewById(R.id.imgPlayIco);
        imgCancelDownload = view.findViewById(R.id.imgCancelDownload);
        iv_download = view.findViewById(R.id.video_detail_iv_download);
        videoDetailIvFav = view.findViewById(R.id.video_detail_iv_fav);
        layoutProgress = view.findViewById(R.id.layoutProgress);
        progressBarDownload = view.findViewById(R.id.progressBarDownload);
        // dataItems.get(pos) is used here before the null check below, so this line needs a
        // non-null list and a valid pos.
        video_detail_tv_name.setText(dataItems.get(pos).getName());
        video_detail_tv_viewcount.setText("Views: " +  dataItems.get(pos).getViewCounter());
        // The thumbnail covers the video until onPrepared hides it.
        Glide.with(this)
                .asBitmap()
                .load(dataItems.get(pos).getThumb())
                .into(imageViewThumbDetails);

        imgPlayIco.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);



        if (dataItems != null) {
            // The heart icon reflects the "Favorite_Video" table, keyed by the video id as a
            // string.
            if (db.checkIsFav(String.valueOf(dataItems.get(pos).getId()), "Favorite_Video", "video_id"))
                videoDetailIvFav.setImageResource(R.drawable.ic_fav_fill);
            else
                videoDetailIvFav.setImageResource(R.drawable.ic_fav_blank);

            urlVideo = dataItems.get(pos).getVideo();
            name = dataItems.get(pos).getName();

            // The overlay is shown when this video's download is already running, for example when
            // swiping back to it.
            if (Downloader.isDownloadRunning(String.valueOf(dataItems.get(pos).getId()))) {
                layoutProgress.setVisibility(View.VISIBLE);
            }

            Uri videoUri = null;
            // The local file is played only when no download of this id is running and the file is
            // non-empty. A file still being written, or an empty one, streams the URL instead.
            File file = Utility.createFile(dataItems.get(pos));
            if (!Downloader.isDownloadRunning(String.valueOf(dataItems.get(pos).getId())) && file != null && file.exists() && file.length() > 0) {
                videoUri = Uri.fromFile(file);
            } else {
                String myVideoPath = dataItems.get(pos).getVideo();
                // Only the last path segment is URL-encoded, with a space as %20 as a path needs,
                // so ".../clips/my clip.mp4" becomes ".../clips/my%20clip.mp4". The URL must
                // contain a '/', because otherwise substring(0, -1) throws
                // StringIndexOutOfBoundsException, which this catch does not handle.
                String myVideoPathDecoded = myVideoPath.substring(dataItems.get(pos).getVideo().lastIndexOf('/') + 1);
                try {
                    // If UTF-8 encoding fails, the raw URL is used unchanged.
                    myVideoPath = dataItems.get(pos).getVideo().substring(0, dataItems.get(pos).getVideo().lastIndexOf("/")) + "/" + URLEncoder.encode(myVideoPathDecoded, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    myVideoPath = dataItems.get(pos).getVideo();
                }
                videoUri = Uri.parse(myVideoPath);
                Log.d("myVideoPathDecoded", myVideoPath);
            }
            // Playback does not start here. The prepared listener starts it.
            videoView.setVideoURI(videoUri);
            videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
            videoView.setMeasureBasedOnAspectRatioEnabled(true);
            videoView.setScaleType(ScaleType.FIT_CENTER);
            // Autoplays once the stream or file is ready, and hides the thumbnail at that moment.
            videoView.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {

                    imageViewThumbDetails.setVisibility(View.GONE);

                    videoView.start();

                }
            });

            // On a playback error this shows a toast and runs onBackPressed. In landscape that
            // only turns the screen back to portrait, and the activity stays open.
            videoView.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ClassVideoInfo.this.getApplicationContext(), "Failed to play video", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    return false;
                }
            });

            // Only one listener stays enabled. Without this, every page set up would leave its own
            // listener running.
            if (myOrientationEventListener != null) {
                myOrientationEventListener.disable();
            }
            // An angle of 90 is not portrait, so a saved PORTRAIT turns into LANDSCAPE and
            // SCREEN_ORIENTATION_USER is requested. Flat devices report ORIENTATION_UNKNOWN (-1),
            // which is below 45 and therefore counts as portrait.
            myOrientationEventListener = new OrientationEventListener(getApplicationContext()) {
                public void onOrientationChanged(int orientation) {
                    boolean toSwitch = isPortrait(orientation);
                    if (!toSwitch && savedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        savedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if (toSwitch && savedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            };
            // The listener is enabled only when the device has a sensor that can report
            // orientation.
            if (myOrientationEventListener.canDetectOrientation()) {
                myOrientationEventListener.enable();
            }

            // When playback ends, the thumbnail and play icon come back and the video is hidden.
            // Tapping the thumbnail replays the video.
            videoView.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {
                    imageViewThumbDetails.setVisibility(View.VISIBLE);
                    imgPlayIco.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                }
            });

            // Toggles the "Favorite_Video" entry for the item at pos. That pos is captured, so the
            // button always acts on the video of the page it was bound for.
            videoDetailIvFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (db.checkIsFav(String.valueOf(dataItems.get(pos).getId()), "Favorite_Video", "video_id")) {
                        db.deleteFav(String.valueOf(dataItems.get(pos).getId()), "Favorite_Video", "video_id");
                        showToast("Removed From Favorite !!");
                        videoDetailIvFav.setImageResource(R.drawable.ic_fav_blank);
                    } else {
                        db.Add_To_Fav_Video(dataItems.get(pos));
                        videoDetailIvFav.setImageResource(R.drawable.ic_fav_fill);
                        showToast("Added To Favorite !!");
                    }
                }
            });

            setDownload(dataItems.get(pos));
        }

    }

    /**
     * Clears the tap lock after delayMillis: 500 ms for the download button and 2000 ms for the
     * share buttons.
     */
    private void startDownloadActionHandler(int delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownloadActionClicked = false;
            }
        }, delayMillis);
    }

    /**
     * A running download of this video blocks the action with a toast. An existing file is shared
     * at once; otherwise the download starts with the same action and its overlay is reset to 0.
     */
    private void downloadFile(final int action, final ModelVideo modelVideo) {
        // The action code is passed unchanged to Utility.shareVideo or Downloader.startAction. The
        // buttons use 0, 1, 3, 2 and 6.
        if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
            showToast("Please wait until video download");
            return;
        }
        File file = Utility.createFile(modelVideo);
        // Unlike playback, this check does not test the file length, so any existing file counts
        // as ready.
        if (file != null && file.exists()) {
            Utility.shareVideo(ClassVideoInfo.this, action, modelVideo);
        } else {
            Utility.showAppRaterOnDownload(ClassVideoInfo.this);
            Downloader.startAction(modelVideo, action, db);
            layoutProgress.setVisibility(View.VISIBLE);
            progressBarDownload.setProgress(0);
        }
    }

    /**
     * Sets the download icon from whether the file exists and, when it does, records the video in
     * the "fav_video" table, which is separate from the heart's "Favorite_Video". It then binds
     * the page's controls to modelVideo and reattaches progress updates.
     */
    private void setDownload(final ModelVideo modelVideo) {
        File file = Utility.createFile(modelVideo);
        if (file != null && file.exists()) {
            Log.d("tag", "on finish called 1 ");
            if (db.checkIsFav(String.valueOf(modelVideo.getId()), "fav_video", "video_id"))
                iv_download.setImageResource(R.drawable.ic_download_complete);
            else {
                iv_download.setImageResource(R.drawable.ic_download_complete);
                db.addToFav(modelVideo);
            }
        } else {
            Log.d("tag", "on finish called 2 ");
            iv_download.setImageResource(R.drawable.ic_download);
        }

        iv_download.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap sets the lock, so taps during the delay are ignored.
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(0, modelVideo);
                    startDownloadActionHandler(500);
                }
            }
        });

        videoDetailIvWhatsapp.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        videoDetailIvWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(1, modelVideo);
                    startDownloadActionHandler(2000);
                }

            }
        });

        fbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(3, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        instaShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(2, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        videoDetailIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(6, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        imgCancelDownload.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        imgCancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while a download is running: it cancels the task, hides the overlay,
                // deletes the partial file and reruns setDownload. With the file gone, that rerun
                // restores the plain download icon.
                if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
                    Downloader.cancelTask(String.valueOf(modelVideo.getId()));
                    layoutProgress.setVisibility(View.GONE);
                    progressBarDownload.setProgress(0);

                    File file = Utility.createFile(modelVideo);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    setDownload(modelVideo);
                }
            }
        });

        // Replays from the start: it resets the player and rebuilds the URI by the same
        // local-or-encoded-URL rule as initData.
        imageViewThumbDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.reset();
                imageViewThumbDetails.setVisibility(View.GONE);
                imgPlayIco.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                Uri videoUri = null;
                File file = Utility.createFile(modelVideo);
                if (!Downloader.isDownloadRunning(String.valueOf(modelVideo.getId())) && file != null && file.exists() && file.length() > 0) {
                    videoUri = Uri.fromFile(file);
                } else {
                    String myVideoPath = modelVideo.getVideo();
                    String myVideoPathDecoded = myVideoPath.substring(modelVideo.getVideo().lastIndexOf('/') + 1);
                    try {
                        myVideoPath = modelVideo.getVideo().substring(0, modelVideo.getVideo().lastIndexOf("/")) + "/" + URLEncoder.encode(myVideoPathDecoded, "UTF-8").replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        myVideoPath = modelVideo.getVideo();
                    }
                    videoUri = Uri.parse(myVideoPath);
                    Log.d("myVideoPathDecoded", myVideoPath);
                }
                videoView.setVideoURI(videoUri);
                videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                // Unlike initData's listener, this one does not hide the thumbnail, because the
                // tap already hid it.
                videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        videoView.start();
                    }
                });
            }
        });

        // The reported task is ignored, and progress is always attached for the video this
        // setDownload call was given.
        Downloader.setOnDownloadingStartListener(new Downloader.OnDownloadingStartListener() {
            @Override
            public void onDownloadStart(ModelVideo task) {
                initProgressDownload(modelVideo);
            }
        });

        // Attaches progress now as well, for a download that started before this page was set up.
        initProgressDownload(modelVideo);
    }

    /**
     * Attaches a progress listener only when Downloader's task map holds this video's id.
     * Otherwise it does nothing.
     */
    private void initProgressDownload(final ModelVideo modelVideo) {

        if (Downloader.getDownloadingTasksMap() != null && Downloader.getDownloadingTasksMap().size() > 0 && Downloader.getDownloadingTasksMap().containsKey(String.valueOf(modelVideo.getId()))) {

            layoutProgress.setVisibility(View.VISIBLE);
            // This video's page keeps its own overlay after a swipe sets up another page.
            final FrameLayout pageProgress = layoutProgress;
            final CircularProgressBar pageProgressBar = progressBarDownload;
            Downloader.getDownloadingTask(String.valueOf(modelVideo.getId())).setOnProgressDownloadInterface(new OnProgressDownloadInterface() {
                @Override
                public void onProgress(int progress) {
                    // Progress is applied only while the overlay is visible. Once cancel hides it,
                    // later progress values are dropped.
                    if (pageProgress.getVisibility() == View.VISIBLE)
                        pageProgressBar.setProgress(progress);
                }

                @Override
                public void onFinish() {
                    // On finish, setDownload runs again to switch to the completed icon and record
                    // the file, when this video's page is still the one shown (its buttons are
                    // the ones bound); another page shown now keeps its own video.
                    pageProgress.setVisibility(View.GONE);
                    if (dataItems.get(mViewPager.getCurrentItem()).getId().equals(modelVideo.getId()))
                        setDownload(modelVideo);
                }
            });
        }
    }

    /**
     * Angles below 45 or above 315 count as portrait: 30 and 340 are portrait, while 90, 180 and
     * 270 are not.
     */
    private boolean isPortrait(int orientation) {
        if ((orientation < 45) || (orientation > 315)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the toolbar with an empty title and an up arrow. The arrow's press reaches
     * onBackPressed through onOptionsItemSelected.
     */
    public void setActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onDestroy() {

        // The reward of the page shown ends with the screen, as the orientation listener does.
        pointHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (myOrientationEventListener != null) {
            myOrientationEventListener.disable();
        }
        try {
            // videoView is null if no page was ever set up, and the catch covers that.
            videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void getVideoDetail() {
        if (!isInternetOn()) {
            showNetworkAlert();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // super runs even after onBackPressed has been called for the home item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the reward first. In landscape it only forces portrait and stays on the screen.
     * Otherwise the ads helper handles back when MainActivity is running, or MainActivity is
     * started and this screen is finished.
     */
    @Override
    public void onBackPressed() {
        pointHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (MainActivity.isMainActivityRunning) {
            AllAdsKeyPlace.BackPressWithAlternate(this);
        } else {
            startActivity(new Intent(ClassVideoInfo.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Only pauses the current video. The reward countdown is left running.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
