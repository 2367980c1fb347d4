/*
 * Checks the My Videos screen, which lists downloaded .mp4 files gathered into the static list
 * CommonUtilities.videoPaths. Files are created through AppTestSupport.downloaded with a chosen
 * byte size, and cellNames reads the names the screen's RecyclerView shows. The tests cover
 * reaching the screen from the video pager, the storage permission request, the size and extension
 * filter, the listing order and the grid's span layout. They also check that back goes through a
 * delayed finish.
 */
package com.Zendaren.minimilitia.freeguideline.myvideos;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.idle;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.ClassVideoInfo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Utility;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.DownloadedVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    @Before
    public void reset() {
        // videoPaths is static and filled by scans, so it is emptied to keep one test's paths out
        // of the next.
        CommonUtilities.videoPaths.clear();
        // Granted by default so screens fill their list at once; the permission test denies it
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void pagerDownloadButtonOfADownloadedVideoOpensMyVideosThatListsItAndBackLeavesThroughTheAd() throws Exception {
        ModelVideo video = named("Funny_Cat");
        // The pager shows the item at SelectedVideo in dataItems; a 2048-byte file on disk counts
        // as downloaded.
        video.setId(7);
        File file = AppTestSupport.downloaded(video, 2048);
        Utility.dataItems = new ArrayList<>(Arrays.asList(video));
        Utility.SelectedVideo = 0;
        ClassVideoInfo pager = Robolectric.buildActivity(ClassVideoInfo.class).setup().get();
        // Lets the pager finish its posted setup before the download button is tapped.
        idle(100);
        pager.findViewById(R.id.video_detail_iv_download).performClick();
        Intent started = nextStarted(pager);
        // Because the file already exists, the download button opens My Videos.
        assertEquals(DownloadedVideoActivity.class.getName(), started.getComponent().getClassName());

        DownloadedVideoActivity myVideos = Robolectric.buildActivity(DownloadedVideoActivity.class, started).setup().get();
        assertEquals("My Videos", ((Toolbar) myVideos.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList(file.getName()), cellNames(myVideos));

        // Back does not finish immediately; the finish runs only once the looper is idled.
        myVideos.onBackPressed();
        assertFalse(myVideos.isFinishing());
        idle(0);
        assertTrue(myVideos.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedWithCode5AndOnceGrantedFillsTheList() throws Exception {
        File file = AppTestSupport.downloaded(named("Clip"), 2048);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadedVideoActivity myVideos = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(myVideos).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // While the permission is denied, the list stays empty.
        assertEquals(Arrays.asList(), cellNames(myVideos));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED; answering the stored request with it must fill
        // the list.
        myVideos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertEquals(Arrays.asList(file.getName()), cellNames(myVideos));
    }

    @Test
    public void onlyMp4FilesOver1KbAreListedInListAllImagesOrderOnceInAGridWithEverySeventhCellWide() throws Exception {
        // Files of 1025 and 4096 bytes pass and exactly 1024 does not, so the limit is strictly
        // over 1 KB. A 2048-byte .txt is rejected for its extension.
        File a = AppTestSupport.downloaded(named("a"), 1025);
        File b = AppTestSupport.downloaded(named("b"), 4096);
        AppTestSupport.downloaded(named("small"), 1024);
        Files.write(new File(a.getParentFile(), "notes.txt").toPath(), new byte[2048]);
        CommonUtilities.listAllVideos(a.getParentFile());
        // Directory listing order is not fixed, so the scanned order is captured and compared as a
        // set. It is then reused as the expected cell order.
        List<String> order = new ArrayList<>(CommonUtilities.videoPaths);
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), new HashSet<>(order));

        // Building the screen twice after a direct scan checks that repeated scans do not list a
        // path twice.
        Robolectric.buildActivity(DownloadedVideoActivity.class).setup();
        DownloadedVideoActivity again = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (String path : order) {
            names.add(new File(path).getName());
        }
        assertEquals(names, cellNames(again));

        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) again.findViewById(R.id.recyclarView)).getLayoutManager();
        // With 8 spans, ordinary cells take 4, so two share a row. Positions 6, 13 and so on take
        // all 8: six small cells, then one wide cell, repeating every seven.
        assertEquals(8, grid.getSpanCount());
        for (int position = 0; position < 14; position++) {
            assertEquals(position % 7 == 6 ? 8 : 4, grid.getSpanSizeLookup().getSpanSize(position));
        }
    }

    static ModelVideo named(String name) {
        ModelVideo video = new ModelVideo();
        video.setName(name);
        return video;
    }

    /**
     * Only attached children are read, so only rows laid out on screen count; idle(100) lets the
     * adapter bind them first.
     */
    static List<String> cellNames(AppCompatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclarView);
        idle(100);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }
}
