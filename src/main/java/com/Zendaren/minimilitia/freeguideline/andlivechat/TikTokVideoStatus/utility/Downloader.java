/*
 * Runs video downloads on plain background threads and reports them back on the main thread.
 * startAction registers a DownloadTask in the static map under the video id, tells the start
 * listener, and starts the task's thread. The task streams the URL into a temporary file in the
 * target folder and renames it onto Utility.createFile's path. Progress and the finish are posted
 * through mainHandler; finish drops the task from the map, calls the task's listener, and then
 * either shows a failure toast or passes the file to Utility.shareVideo. cancelTask removes the
 * entry at once and sets the flag that the copy loop checks between reads.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Downloads videos into Utility.createFile on background threads, one task per video id. Progress
 * and the finish reach the task's listener on the main thread; a finished download is then shared
 * by its action (0 only downloads).
 */
public class Downloader {
    /**
     * Running tasks by video id; an entry lives from startAction until the task's finish runs on
     * the main thread, or until cancelTask removes it.
     */
    private static final HashMap<String, DownloadTask> tasks = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OnDownloadingStartListener onDownloadingStartListener;

    public interface OnDownloadingStartListener {
        void onDownloadStart(ModelVideo task);
    }

    public static void setOnDownloadingStartListener(OnDownloadingStartListener listener) {
        onDownloadingStartListener = listener;
    }

    public static HashMap<String, DownloadTask> getDownloadingTasksMap() {
        return tasks;
    }

    public static DownloadTask getDownloadingTask(String id) {
        return tasks.get(id);
    }

    public static boolean isDownloadRunning(String id) {
        return tasks.containsKey(id);
    }

    /**
     * The entry is removed here, not in finish: a cancelled task's finish returns early, so it
     * can't remove a task started again under the same id in the meantime.
     */
    public static void cancelTask(String id) {
        DownloadTask task = tasks.remove(id);
        if (task != null) {
            task.cancelled = true;
        }
    }

    public static void startAction(ModelVideo video, int action, DatabaseHandler db) {
        String id = String.valueOf(video.getId());
        // A second request for a video that is already downloading is ignored, whatever its
        // action.
        if (tasks.containsKey(id)) {
            return;
        }
        DownloadTask task = new DownloadTask(id, video, action, db);
        tasks.put(id, task);
        // Called before the thread starts, while the task is already in the map, so the listener
        // can look it up and attach a progress listener.
        if (onDownloadingStartListener != null) {
            onDownloadingStartListener.onDownloadStart(video);
        }
        new Thread(task).start();
    }

    public static class DownloadTask implements Runnable {
        private final String id;
        private final ModelVideo video;
        private final int action;
        private final DatabaseHandler db;
        private volatile boolean cancelled = false;
        private OnProgressDownloadInterface listener;

        DownloadTask(String id, ModelVideo video, int action, DatabaseHandler db) {
            this.id = id;
            this.video = video;
            this.action = action;
            this.db = db;
        }

        public void setOnProgressDownloadInterface(OnProgressDownloadInterface listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            File file = Utility.createFile(video);
            File part = null;
            boolean done = false;
            try {
                // Written under a name of its own and renamed when complete, so a partial file is
                // never taken for the video, and a cancelled task can't touch a restarted one's file.
                part = File.createTempFile("download", ".part", file.getParentFile());
                // Spaces in the URL are encoded as %20; all other characters pass unchanged.
                HttpURLConnection connection = (HttpURLConnection) new URL(video.getVideo().replaceAll(" ", "%20")).openConnection();
                // -1 when the server sends no length; then no progress is posted, only the finish.
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int n;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (total > 0) {
                            // read is a long, so read * 100 can't overflow; e.g. 2,500,000 of
                            // 10,000,000 bytes gives 25.
                            progress((int) (read * 100 / total));
                        }
                    }
                }
                // A cancel that comes after the last read still counts as not done, and a failed
                // rename also leaves done false.
                done = !cancelled && part.renameTo(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!done && part != null) {
                part.delete();
            }
            // Reached after success, after a cancel and after an IOException; the last two post
            // done as false.
            finish(done);
        }

        private void progress(final int percent) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(percent);
                    }
                }
            });
        }

        private void finish(final boolean done) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A cancelled task was already removed by cancelTask and reports nothing: no
                    // listener call, no toast and no share.
                    if (cancelled) {
                        return;
                    }
                    tasks.remove(id);
                    if (listener != null) {
                        if (done) {
                            listener.onProgress(100);
                        }
                        listener.onFinish();
                    }
                    if (!done) {
                        Toast.makeText(db.getContext(), "Download failed", Toast.LENGTH_SHORT).show();
                    } else if (action != 0) {
                        // Nonzero actions cast the handler's context to Activity, so the
                        // DatabaseHandler passed to startAction must be made with an activity for
                        // them.
                        Utility.shareVideo((Activity) db.getContext(), action, video);
                    }
                }
            });
        }
    }
}
