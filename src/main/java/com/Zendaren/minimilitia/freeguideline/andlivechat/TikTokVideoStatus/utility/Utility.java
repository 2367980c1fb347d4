/*
 * Static helpers and shared fields of the video-status screens. createFile maps a video to one
 * path in the app's folder; Downloader writes to that path and shareVideo reads it back through
 * the FileProvider, so both rely on the same name. dataItems and SelectedVideo are plain static
 * fields that screens set before opening the pager. showAppRaterOnDownload keeps a "downloadRater"
 * flag in PrefMethods so its dialog appears once.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.DownloadedVideoActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared state and helpers of the video-status screens: the list and position the pager opens,
 * the download file of a video, sharing it, and the loan demo's amount.
 */
public class Utility {
    public static int LoanAmount;
    public static int SelectedVideo;
    public static ArrayList<ModelVideo> dataItems = new ArrayList<>();

    /**
     * The file a video downloads to: <external storage>/CommonUtilities.Edit_Folder_name/<name>.mp4
     * (the id when it has no name), the folder My Videos lists. The folder is made if missing.
     */
    public static File createFile(ModelVideo video) {
        File folder = new File(Environment.getExternalStorageDirectory(), CommonUtilities.Edit_Folder_name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A null name falls back to the id, e.g. id 42 becomes 42.mp4; two videos with the same
        // name share one file.
        String name = video.getName() != null ? video.getName() : String.valueOf(video.getId());
        return new File(folder, name + ".mp4");
    }

    /**
     * Action 0 opens My Videos; 1 WhatsApp, 2 Instagram, 3 Facebook and 6 (any other) a chooser get
     * the downloaded file through the FileProvider.
     */
    public static void shareVideo(Activity activity, int action, ModelVideo video) {
        if (action == 0) {
            activity.startActivity(new Intent(activity, DownloadedVideoActivity.class));
            return;
        }
        // The authority is the package name plus ".provider", and it must match the FileProvider
        // declared for the app, or getUriForFile fails.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", createFile(video));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, video.getName());
        // Grants the receiving app read access to the content URI for this share.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // e.g. action 3 targets com.facebook.katana; any value other than 1 to 3 gives null and so
        // opens the chooser.
        String target = action == 1 ? "com.whatsapp" : action == 2 ? "com.instagram.android" : action == 3 ? "com.facebook.katana" : null;
        if (target == null) {
            activity.startActivity(Intent.createChooser(share, "Share Video"));
            return;
        }
        share.setPackage(target);
        try {
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks once, on the first download, for a rating in the store.
     */
    public static void showAppRaterOnDownload(final Activity activity) {
        // The flag is stored before the dialog shows, so leaving it with Later or back still
        // counts as asked.
        if (PrefMethods.getPoints("downloadRater").equals("1")) {
            return;
        }
        PrefMethods.editor("downloadRater", "1");
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Enjoying the videos? Please rate the app.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens the store app; when nothing handles the market: link, the web
                            // page of the same listing opens instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public static int getClickableBGBorderLessIfGreaterThen21(Context context) {
        // API 21 and later get the borderless ripple; older versions get the plain selectable
        // background.
        int attr = Build.VERSION.SDK_INT >= 21 ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground;
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // The resource id of the resolved drawable, which is 0 when the theme value isn't a
        // resource.
        return value.resourceId;
    }

    public static boolean isNetworkAvailable(Context context) {
        return PrefMethods.isNetworkConnected(context);
    }
}
