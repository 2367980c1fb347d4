/*
 * Drives the video pager end to end under Robolectric: each test opens the Love category list,
 * taps one of its 15 rows and builds the pager activity from the intent that tap started. The page
 * shown is then located by its position, and the tests check playback, the 17-second reward,
 * favourites, downloads, cancelling and sharing against what the local server serves. Static state
 * such as the running-download map and the ad request flags is reset before each test, and coins
 * reads all three reward counters in one string. In these tests row r and pager item r show Love
 * Status 20 − r, so row 0 is video id 20.
 */
package com.Zendaren.minimilitia.freeguideline.videostatus;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.idle;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStarted;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.ClassVideoInfo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnVideoList;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.MainActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.constant.StrConstants;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.DatabaseHandler;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Downloader;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllInterstitialAdPriority0;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllInterstitialAd_Alternate;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Preferenc_out;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.DownloadedVideoActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Jobs 4 and 5: ClassVideoInfo, opened from a row of the Love list: the pager, its reward, download and share. */
@RunWith(RobolectricTestRunner.class)
public class VideoPagerTest {
    /**
     * The pager activity under test; open sets it, and the last test swaps in a second instance.
     */
    ClassVideoInfo pager;
    /**
     * Where the first video, Love Status 20, must land once downloaded; rebuilt in reset.
     */
    File video;

    @BeforeClass
    public static void server() {
        AppTestSupport.startStubServer();
    }

    @Before
    public void reset() throws ReflectiveOperationException {
        // Static fields live on between tests in one JVM, so the provider roots, the
        // running-download map and both Facebook request flags are cleared before each test.
        AppTestSupport.forgetFileProviderRoots();
        Downloader.getDownloadingTasksMap().clear();
        AllInterstitialAdPriority0.FBCreateRequestFlag = false;
        AllInterstitialAd_Alternate.FBCreateRequestFlag = false;
        video = new File(Environment.getExternalStorageDirectory(), "VidCash Video Status/Love_Status_20.mp4");
    }

    private void open(int row) {
        // Category 1, named Love, is the only list these tests open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnVideoList.class)
                .putExtra(StrConstants.CATEGORY_ID, 1).putExtra(StrConstants.CATEGORY_NAME, "Love");
        EarnVideoList list = Robolectric.buildActivity(EarnVideoList.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcvList);
        // The list loads asynchronously, so the tap waits until all 15 rows are in the adapter.
        waitFor("the videos", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 15);
        // Scrolling and then idling lays the row out; findViewHolderForAdapterPosition gives null
        // for a row that is not laid out, and the click would fail.
        rows.scrollToPosition(row);
        idle(0);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // nextStarted(list) takes the intent the row tap started, so the pager gets exactly the
        // extras the list put in it.
        pager = Robolectric.buildActivity(ClassVideoInfo.class, nextStarted(list)).setup().get();
        // A short idle lets the pager's posted setup run before the tests read its views.
        idle(100);
    }

    /** The pager's page at its current item (pages sit side by side, one pager width each). */
    private View page() {
        ViewPager p = pager.findViewById(R.id.yviewpager);
        // The pager's children include offscreen neighbours in creation order, not item order, so
        // the page is picked by its left edge: with a width of 480 and item 2, it is the child at
        // left 960.
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).getLeft() == p.getCurrentItem() * p.getWidth()) {
                return p.getChildAt(i);
            }
        }
        // Reached when no child sits at that offset, for example before layout.
        throw new AssertionError("no page at " + p.getCurrentItem());
    }

    private void swipeTo(int item) {
        ((ViewPager) pager.findViewById(R.id.yviewpager)).setCurrentItem(item);
    }

    private String coins() {
        // Total points, the videotemp points and the reward_coins preference joined by spaces, so
        // one assert checks all three: "20 20 20" after one reward.
        return PrefMethods.getPoints() + " " + PrefMethods.getPoints("videotemp") + " " + new Preferenc_out(pager).getInt("reward_coins", 0);
    }

    private String text(int id) {
        return ((TextView) pager.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheTappedVideoPlaysItAndPays20CoinsAfter17Seconds() {
        open(3);
        // Row 3 is Love Status 17, so the pager opens at the tapped video, not at the first.
        assertEquals("Love Status 17", text(R.id.video_detail_tv_name));
        assertEquals("Views: 150", text(R.id.video_detail_tv_view));
        View page = page();
        ImageView thumb = page.findViewById(R.id.imageViewThumbDetails);
        waitFor("the thumbnail", () -> thumb.getDrawable() != null);
        VideoView video = page.findViewById(R.id.video_view);
        assertEquals("http://127.0.0.1:8765/files/love17.mp4", shadowOf(video).getVideoURIString());
        // Calling the prepared listener the shadow recorded starts playback here; the thumbnail
        // must then hide and the view play.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, thumb.getVisibility());
        assertTrue(video.isPlaying());
        ProgressBar progress = pager.findViewById(R.id.mPointProgreesbar);
        assertEquals(0, progress.getProgress());
        // The reward falls between 16.9 s and 17.1 s after preparing: at 16 900 ms all counters
        // are 0, 200 ms later they are 20 and the bar is full.
        idle(16_900);
        assertEquals("0 0 0", coins());
        idle(200);
        assertEquals("20 20 20", coins());
        assertEquals(100, progress.getProgress());
        assertEquals("You get 20 coins.", ShadowToast.getTextOfLatestToast());
        // Item 2 is Love Status 18, and its page gets its own stream URL once shown.
        swipeTo(2);
        assertEquals("Love Status 18", text(R.id.video_detail_tv_name));
        // a space in the file name is %20 in the streamed URL's path
        assertEquals("http://127.0.0.1:8765/files/love%2018.mp4", shadowOf((VideoView) page().findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void leavingThePageOrGoingBackCancelsTheReward() {
        MainActivity.isMainActivityRunning = true;
        open(0);
        // 16 s on the first video and 1.5 s on the second make 17.5 s, past the 17 s mark, yet
        // nothing is paid: leaving the page cancels the count.
        idle(16_000);
        swipeTo(1);
        idle(1_500);
        assertEquals("0 0 0", coins());
        // 20 s of idle after back is longer than any reward wait, yet the counters stay at 0 and
        // the activity finishes.
        pager.onBackPressed();
        idle(20_000);
        assertTrue(pager.isFinishing());
        assertEquals("0 0 0", coins());
    }

    @Test
    public void everyFourthPageGoesThroughTheInterstitialBeforeItsSetup() {
        open(3);
        // Item 4 is a fourth page, so its setup waits behind the interstitial: the name still
        // reads Love Status 17 until the main looper runs, and after the ad's no-fill callback
        // page 16 is set up.
        swipeTo(4);
        assertEquals("Love Status 17", text(R.id.video_detail_tv_name));
        idle(0);
        assertEquals("Love Status 16", text(R.id.video_detail_tv_name));
        assertEquals("http://127.0.0.1:8765/files/love16.mp4", shadowOf((VideoView) page().findViewById(R.id.video_view)).getVideoURIString());
        // alternate ads, with the interstitial's request still under way: the page is set up at once
        new AppPrefs(pager).setAlterNetInter("Yes");
        // Counter 0 with the request flag set puts item 8, the next fourth page, on the alternate
        // path; no idle precedes the check, so that page must be set up synchronously.
        AllAdsKeyPlace.AdsCounter = 0;
        AllInterstitialAd_Alternate.FBCreateRequestFlag = true;
        swipeTo(8);
        assertEquals("Love Status 12", text(R.id.video_detail_tv_name));
    }

    @Test
    public void onlyTheShownPageListensToTheOrientation() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The shadow SensorManager has no accelerometer until one is added, so pages would have
        // nothing to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        open(0);
        swipeTo(1);
        swipeTo(2);
        // After items 0, 1 and 2 have each been shown, exactly one listener remains, so each page
        // left behind must unregister its own.
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void theHeartTogglesTheFavouriteWithItsIconAndToast() {
        open(0);
        // Row 0 is video id 20, the id the favourite table is checked for.
        ImageView heart = page().findViewById(R.id.video_detail_iv_fav);
        DatabaseHandler db = new DatabaseHandler(pager);
        heart.performClick();
        assertEquals("Added To Favorite !!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_fav_fill, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The Favorite_Video row appears on the first tap and goes on the second, and the icon
        // follows the table each time.
        assertTrue(db.checkIsFav("20", "Favorite_Video", "video_id"));
        heart.performClick();
        assertEquals("Removed From Favorite !!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_fav_blank, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertFalse(db.checkIsFav("20", "Favorite_Video", "video_id"));
    }

    private String stream(Intent send) {
        // The EXTRA_STREAM URI as text, for comparing with the expected provider URI.
        return send.getParcelableExtra(Intent.EXTRA_STREAM).toString();
    }

    @Test
    public void downloadSavesTheVideoWithProgressAndMarksItDownloaded() throws IOException {
        open(0);
        View page = page();
        ImageView download = page.findViewById(R.id.video_detail_iv_download);
        download.performClick();
        // The progress ring shows at once on the tapped page; the wait ends only when the icon
        // turns to the completed one.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutProgress).getVisibility());
        waitFor("the download", () -> shadowOf(download.getDrawable()).getCreatedFromResId() == R.drawable.ic_download_complete);
        // The whole served file, 2247 bytes, must be on disk.
        assertEquals(2247, video.length());
        assertEquals(100f, ((CircularProgressBar) page.findViewById(R.id.progressBarDownload)).getProgress(), 0);
        assertEquals(View.GONE, page.findViewById(R.id.layoutProgress).getVisibility());
        // A finished download is recorded in fav_video, a table apart from the Favorite_Video one
        // the heart uses.
        assertTrue(new DatabaseHandler(pager).checkIsFav("20", "fav_video", "video_id"));
        // a space in the file name ("files/love 18.mp4") is sent as %20, and the file keeps the name
        idle(500);
        swipeTo(2);
        idle(0);
        ImageView download18 = page().findViewById(R.id.video_detail_iv_download);
        download18.performClick();
        waitFor("the download of Love Status 18", () -> shadowOf(download18.getDrawable()).getCreatedFromResId() == R.drawable.ic_download_complete);
        // The second file must match stubs/data/video.mp4 byte for byte and be stored under its
        // name with spaces.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/video.mp4")), Files.readAllBytes(new File(video.getParentFile(), "Love Status 18.mp4").toPath()));
        // Downloading on its own starts no other activity.
        assertNull(nextStarted(pager));
    }

    @Test
    public void aDownloadThatEndsAfterASwipeEndsOnItsOwnPage() {
        open(0);
        View first = page();
        first.findViewById(R.id.video_detail_iv_download).performClick();
        // Swiping away before the download ends checks that its updates keep going to the page
        // that started it.
        swipeTo(1);
        ImageView download = page().findViewById(R.id.video_detail_iv_download);
        // The first page's ring reaches 100 and hides, while page 1's icon stays the plain
        // download one.
        waitFor("the download", () -> first.findViewById(R.id.layoutProgress).getVisibility() == View.GONE);
        assertEquals(100f, ((CircularProgressBar) first.findViewById(R.id.progressBarDownload)).getProgress(), 0);
        assertEquals(R.drawable.ic_download, shadowOf(download.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesThePartialFile() {
        open(0);
        View page = page();
        ImageView download = page.findViewById(R.id.video_detail_iv_download);
        download.performClick();
        // Cancel acts synchronously: the ring hides and the task stops counting as running before
        // any idle.
        page.findViewById(R.id.imgCancelDownload).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.layoutProgress).getVisibility());
        assertFalse(Downloader.isDownloadRunning("20"));
        // File checks mean little while the worker still runs, so the test polls every live
        // thread's stack until none is inside Downloader$DownloadTask; idle(0) then runs
        // main-looper work queued meanwhile.
        waitFor("the download thread to stop", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(
                t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().endsWith("Downloader$DownloadTask"))));
        idle(0);
        assertFalse(video.exists());
        // The whole download folder must be empty, so a partial file under any other name fails
        // too.
        assertEquals(0, video.getParentFile().list().length);
        assertEquals(R.drawable.ic_download, shadowOf(download.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareButtonsSendTheFileThroughTheProviderToTheirApp() {
        open(0);
        View page = page();
        page.findViewById(R.id.video_detail_iv_share).performClick();
        // The chooser comes only after background work, so the test polls for it.
        waitFor("the chooser", () -> shadowOf(pager).peekNextStartedActivity() != null);
        Intent chooser = nextStarted(pager);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " video/*", send.getAction() + " " + send.getType());
        // A FileProvider URI under its external root, each space in the folder name encoded as
        // %20.
        String uri = "content://com.Zendaren.minimilitia.freeguideline.provider/external/VidCash%20Video%20Status/Love_Status_20.mp4";
        assertEquals(uri, stream(send));
        int[] buttons = {R.id.video_detail_iv_whatsapp, R.id.video_detail_iv_insta, R.id.video_detail_iv_fb};
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < 3; i++) {
            // Two seconds of idle come before each tap; each app button sends the same URI to its
            // own package and grants read access to it.
            idle(2_000);
            page.findViewById(buttons[i]).performClick();
            send = nextStarted(pager);
            assertEquals(apps[i] + " " + uri, send.getPackage() + " " + stream(send));
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        idle(2_000);
        // After sharing, the download button opens DownloadedVideoActivity instead of starting a
        // download.
        page.findViewById(R.id.video_detail_iv_download).performClick();
        assertEquals(DownloadedVideoActivity.class.getName(), nextStarted(pager).getComponent().getClassName());
    }

    @Test
    public void aSecondTapWhileTheVideoDownloadsAsksToWait() {
        open(0);
        View firstPage = page();
        // the same video opened again, as after back and a new tap, while its download runs
        pager = Robolectric.buildActivity(ClassVideoInfo.class).setup().get();
        idle(100);
        // The download starts from the first pager's page and the WhatsApp tap comes from the
        // second pager's page, both for video id 20.
        firstPage.findViewById(R.id.video_detail_iv_download).performClick();
        page().findViewById(R.id.video_detail_iv_whatsapp).performClick();
        assertEquals("Please wait until video download", ShadowToast.getTextOfLatestToast());
        waitFor("the download", () -> !Downloader.isDownloadRunning("20"));
        // Even after the download ends the tap has started nothing: the wait message took the
        // share's place.
        assertNull(nextStarted(pager));
    }
}
