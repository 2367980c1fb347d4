/*
 * Keeps two local lists of videos in one SQLite database, both tables with the same schema.
 * Add_To_Fav_Video and addToFav both go through insert, each with its own table, while checkIsFav
 * and deleteFav take the table and the column from the caller. The tables are made in onCreate the
 * first time the database is opened. getContext hands the stored context to Downloader, which uses
 * it for toasts and sharing.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;

/**
 * Local video lists: Favorite_Video holds the hearted videos, fav_video the downloaded ones.
 * Table and column names are the callers' constants; values are bound as parameters.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "VideoStatus.db";
    /**
     * Shared by both tables: id is SQLite's own row key, while video_id keeps the server's id as
     * text, which is the value callers match on.
     */
    private static final String COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT, name TEXT, video TEXT, thumb TEXT, view_counter INTEGER)";
    private final Context context;

    public DatabaseHandler(Context context) {
        // Version 1; onCreate runs only when the database file doesn't exist yet.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * The screen the handler was made for; the downloader shares from it.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Favorite_Video " + COLUMNS);
        db.execSQL("CREATE TABLE fav_video " + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void Add_To_Fav_Video(ModelVideo video) {
        insert("Favorite_Video", video);
    }

    public void addToFav(ModelVideo video) {
        insert("fav_video", video);
    }

    /**
     * Each call adds a new row; nothing here stops the same video from being stored twice.
     */
    private void insert(String table, ModelVideo video) {
        ContentValues values = new ContentValues();
        values.put("video_id", String.valueOf(video.getId()));
        values.put("name", video.getName());
        values.put("video", video.getVideo());
        values.put("thumb", video.getThumb());
        values.put("view_counter", video.getViewCounter());
        getWritableDatabase().insert(table, null, values);
    }

    public boolean checkIsFav(String id, String table, String column) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + table + " WHERE " + column + " = ?", new String[]{id})) {
            // True when at least one row matches; the try block closes the cursor either way.
            return cursor.moveToFirst();
        }
    }

    public void deleteFav(String id, String table, String column) {
        // Removes every row whose column equals id, so duplicate rows go together.
        getWritableDatabase().delete(table, column + " = ?", new String[]{id});
    }
}
