/*
 * Follows a downloaded video from the My Videos list into EarnMyCreationVideoPlayActivity and
 * checks what the player shows and shares. openFrom taps the list cell showing a file name and
 * builds the player from the intent that tap started. shared unwraps the ACTION_SEND from the
 * chooser a share button starts. Two 2048-byte files are downloaded before each test, so the list
 * holds both and the player's related list offers the other.
 */
package com.Zendaren.minimilitia.freeguideline.myvideos;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStarted;
import static com.Zendaren.minimilitia.freeguideline.myvideos.MyVideosTest.named;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.DownloadedVideoActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnMyCreationVideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Created fresh in downloads before every test.
     */
    private File clip;
    private File other;

    @Before
    public void downloads() throws Exception {
        // Shared static state is reset before the files are created.
        CommonUtilities.videoPaths.clear();
        AppTestSupport.forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        clip = AppTestSupport.downloaded(named("My_Funny_Clip"), 2048);
        other = AppTestSupport.downloaded(named("Other"), 2048);
    }

    @Test
    public void aCellOpensThePlayerWithTitlePointsARepeatingVideoAndTheOthersBelow() {
        // The balance is written through PrefMethods, choosing UserData before editor writes
        // point; the player must then show 120.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor("point", "120");
        DownloadedVideoActivity myVideos = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        EarnMyCreationVideoPlayActivity player = openFrom(myVideos, R.id.recyclarView, clip);

        // The title is the file name with underscores shown as spaces and no extension.
        assertEquals("My Funny Clip", text(player, R.id.tvTitle));
        assertEquals("120", text(player, R.id.tvPointVideoPlay));
        android.widget.VideoView video = player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(clip.getPath(), Uri.parse(shadow.getVideoURIString()).getPath());
        // Preparing starts playback, and completion leaves it playing, so the video repeats
        // instead of stopping.
        shadow.getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isPlaying());

        // The related list below the player holds the other download, and tapping it opens a
        // player for that file.
        EarnMyCreationVideoPlayActivity next = openFrom(player, R.id.recyclarViewrelatedvideo, other);
        assertEquals("Other", text(next, R.id.tvTitle));
    }

    @Test
    public void moreSharesTheFileThroughTheProviderWithTheStoreLinkAndAppsOnlyWhenInstalled() {
        DownloadedVideoActivity myVideos = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        EarnMyCreationVideoPlayActivity player = openFrom(myVideos, R.id.recyclarView, clip);
        player.findViewById(R.id.fabMore).performClick();
        Intent send = shared(player);
        // The generic share names no package, so the chooser decides where it goes.
        assertNull(send.getPackage());
        // The file is shared as a content Uri from the app's provider, with the encoded folder
        // name and the file name as its path.
        assertEquals(Uri.parse("content://com.Zendaren.minimilitia.freeguideline.provider/external/"
                + Uri.encode(CommonUtilities.Edit_Folder_name) + "/My_Funny_Clip.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.Zendaren.minimilitia.freeguideline"));

        int[] buttons = {R.id.fabWhatsapp, R.id.fabFacebook, R.id.fabInstagram};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        // With its app missing, a tap on each share button starts nothing. After that package is
        // installed, the same tap sends the same stream to it. The missing-app tap must come
        // first, because an installed package stays installed for the rest of the test.
        for (int i = 0; i < buttons.length; i++) {
            player.findViewById(buttons[i]).performClick();
            assertNull(nextStarted(player));
            PackageInfo app = new PackageInfo();
            app.packageName = apps[i];
            shadowOf(player.getPackageManager()).installPackage(app);
            player.findViewById(buttons[i]).performClick();
            Intent toApp = shared(player);
            assertEquals(apps[i], toApp.getPackage());
            assertEquals(send.getParcelableExtra(Intent.EXTRA_STREAM), toApp.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** Taps the cell of the file in the list and opens the player it starts. */
    private static EarnMyCreationVideoPlayActivity openFrom(Activity screen, int list, File file) {
        // idle lets the RecyclerView lay out its cells; only attached cells are searched.
        RecyclerView cells = screen.findViewById(list);
        AppTestSupport.idle(100);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (shows(cells.getChildAt(i), file.getName())) {
                cells.getChildAt(i).performClick();
            }
        }
        // If no cell showed the file, nothing was started and getComponent fails on the null
        // intent.
        Intent started = nextStarted(screen);
        assertEquals(EarnMyCreationVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(EarnMyCreationVideoPlayActivity.class, started).setup().get();
    }

    private static boolean shows(android.view.View cell, String name) {
        return ((TextView) cell.findViewById(R.id.txtName)).getText().toString().equals(name);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The ACTION_SEND the screen handed to a chooser. */
    private static Intent shared(Activity screen) {
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
