/*
 * Groups small helpers used across the app. Two of them open store pages by intent, and one scans
 * a folder and collects video file paths into a static list. An AsyncTask checks connectivity,
 * records a download row in SQLite and then registers a package-added receiver. The static fields
 * are process-wide shared state that other classes read and replace.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel.InstalAppModel;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Static helpers plus shared lists: videoPaths holds scanned video paths, and appModelArrayList
 * is filled by FirebaseDownloadService.
 */
public class CommonUtilities {
    public static String Edit_Folder_name = "VidCash Video Status";
    /**
     * These lists live as long as the process. listAllVideos appends without clearing, so scanning
     * the same folder twice adds the same paths again.
     */
    public static ArrayList<String> videoPaths = new ArrayList<>();
    public static ArrayList<InstalAppModel> appModelArrayList = new ArrayList<>();



    /**
     * Starts an ACTION_VIEW intent for a store developer page. If no app can handle it,
     * startActivity throws ActivityNotFoundException.
     */
    public static void MoreApp(final Activity activity)
    {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
    }

    /**
     * Scans only the direct children of theDir and does not descend into subfolders. It walks the
     * array from the last index to the first, so paths are appended in reverse of the order
     * listFiles returned. A null array, as for a path that is not a directory, prints "Empty
     * Folder"; an empty directory prints nothing.
     */
    public static void listAllVideos(File theDir) {
        File[] filelist = theDir.listFiles();
        if (filelist != null) {
            for (int i = filelist.length - 1; i >= 0; i--) {
                String path = filelist[i].toString();
                final File file = new File(path);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1024 bytes or less are skipped with only a log entry. A file that no
                // longer exists reports length 0 and is skipped here too.
                if (file.length() <= 1024) {

                    Log.i("Invalid Video", "Delete Video");

                } else if (!file.toString().contains(".mp4")) {

                } else {

                    // The earlier test matches ".mp4" anywhere in the full path and is
                    // case-sensitive. So "/v/clip.mp4.part" of 2048 bytes is added, while
                    // "/v/clip.MP4" of any size is not.
                    videoPaths.add(path);
                }
                System.out.println(path);
            }
            return;
        }
        System.out.println("Empty Folder");
    }



    public static void  getApp(Context mContext, String app) {
        // Opens the market: details page for the package name passed in app. Like MoreApp, it
        // needs an installed app able to handle the URI.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
    }

    public CommonUtilities() {}



    /**
     * Runs the connectivity check off the main thread. The database insert and receiver
     * registration happen afterwards on the main thread in onPostExecute.
     */
    public static class UpdateViews extends AsyncTask<Boolean, Boolean, Boolean> {
        String AId,PackageName;
        Context mContext;
        SQLiteDatabase myDatabase;

        JsonObjectRequest jsonObjRequest;

        private static final String TAG_REQUEST = "MY_TAG";
        private RequestQueue mVolleyQueue;
        /**
         * The one SimpleRec registered for the app, on the application context.
         */
        private static SimpleRec packageReceiver;

        public UpdateViews(String AId, String appNamePkg, Context mContext) {
            this.AId             = AId;
            this.PackageName     = appNamePkg;
            this.mContext        = mContext;
            this.mVolleyQueue    = Volley.newRequestQueue(mContext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2","Req");
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            try {
                // Only an HTTP 200 from the URL in the connection_check_url resource counts as
                // online. A redirect, any other code, a connect timeout after 3000 ms or any
                // exception yields false.
                HttpURLConnection urlc = (HttpURLConnection) (new URL(mContext.getString(R.string.connection_check_url)).openConnection());
                urlc.setConnectTimeout(3000);
                urlc.connect();
                boolean conn = urlc.getResponseCode() == 200;
                urlc.disconnect();
                return conn;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The queue sends nothing here; its threads end now.
            mVolleyQueue.stop();
            if (result) {
                try {
                    // The DownloadMaster table must already exist in this database. Otherwise
                    // compileStatement throws and the outer catch only logs it.
                    myDatabase = mContext.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
                    SQLiteStatement statement = myDatabase.compileStatement("INSERT INTO DownloadMaster(AId, PackageName) VALUES (?,?);");
                    myDatabase.beginTransaction();
                    try {
                        // bindString throws on a null AId or PackageName. That failure, like one
                        // from execute, is caught and logged here, and the transaction is then
                        // still ended as successful with no row added.
                        statement.clearBindings();
                        statement.bindString(1, AId);
                        statement.bindString(2, PackageName);
                        statement.execute();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                } finally {
                    myDatabase.close();
                }

                // From API level 26 on, the manifest receiver no longer gets package-added
                // broadcasts, so SimpleRec is registered here, once for the app. The "package" data
                // scheme is needed because those broadcasts carry package: URIs.
                if (Build.VERSION.SDK_INT>=26 && packageReceiver == null) {
                    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                    intentFilter.addDataScheme("package");
                    SimpleRec simpleReceiver = new SimpleRec();
                    mContext.getApplicationContext().registerReceiver(simpleReceiver, intentFilter);
                    packageReceiver = simpleReceiver;
                }
            } else {
                // On a failed check no row is written and no receiver is registered; the user only
                // sees this toast.
                Toast.makeText(mContext, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
