/*
 * Keeps a small private SQLite database. Every method opens it by name, runs one statement or
 * query, and closes it in a finally block, so no connection stays open between calls.
 * createDatabase sets up the DownloadMaster table of AId and PackageName rows. The other methods
 * count, look up or delete rows in DownloadMaster, AllApps and TagMaster. Errors are printed and
 * swallowed, so callers get 0 or "" back instead of an exception. The database handle and the
 * context are static, so all instances share them.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class OurAppDatabaseAdapter {

    public static String DATABASE_NAME = "EarnOurApp.db";
    /**
     * The table has no key or unique constraint, so one package name can be stored in more than
     * one row.
     */
    private static final String CREATE_DownloadMaster = "CREATE TABLE IF NOT EXISTS DownloadMaster(AId INTEGER, PackageName Text);";
    /**
     * Static, so each new adapter replaces the context that every existing instance also uses.
     */
    private static Context context;

    public String       TAG = "DatabaseAdapter";
    static SQLiteDatabase myDatabase;



    public OurAppDatabaseAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * IF NOT EXISTS lets this run on every start without dropping an existing DownloadMaster table
     * or its rows.
     */
    public void createDatabase() {
        try
        {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_DownloadMaster);

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }finally {
            myDatabase.close();
        }
    }

    /*
     * to delete All the rows from table
     */
    public void DeleteAllRecordByTableName(String TableName)
    {
        // The table name is joined into the SQL text, because bound parameters can only stand for
        // values, not table names.
        String query = "DELETE FROM " + "'"+TableName+"'";
        try
        {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query);

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }finally {
            myDatabase.close();
        }
    }




    /**
     * Uses the caller's open database and neither opens nor closes it, so the caller owns that
     * connection; returns 0 if the query fails.
     */
    public int getNoOfRecord(SQLiteDatabase database)
    {
        Cursor cursor = null;
        int count=0;
        try{
            cursor = database.rawQuery("SELECT * FROM TagMaster",null);
            count = cursor.getCount();
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }
    /**
     * Returns the Views value of the last matching row, or 0 when no row matches or the value is
     * not an integer; rows "5" then "9" give 9.
     */
    public int getView(String ID)
    {
        Cursor cursor = null;
        int views = 0;
        String query;
        try{

            // ID is appended unquoted, so "12" is compared as the number 12.
            query = "SELECT Views FROM AllApps WHERE AId=" + ID ;
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery(query,null);
            views = 0;
            while (cursor.moveToNext())
            {
                views = Integer.parseInt(cursor.getString(0));
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            myDatabase.close();
        }
        return views;
    }
    /**
     * SimpleRec reads a nonzero count here as a sign that there are downloads to check.
     */
    public int getDownloadMasterSize()
    {
        Cursor cursor = null;
        int count=0;
        try{
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery("SELECT * FROM DownloadMaster",null);
            count = cursor.getCount();
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            myDatabase.close();
        }
        return count;
    }
    /**
     * Returns the row count of AllApps, not a flag; 0 means either no rows or a failed query.
     */
    public int getRecordFoundOrNot()
    {
        Cursor cursor = null;
        int count = 0;
        try{
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery("SELECT * FROM AllApps",null);
            count = cursor.getCount();
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            myDatabase.close();
        }
        return count;
    }
    /**
     * Gives the AId of the last matching row, or "" when none matches or the query fails;
     * SimpleRec treats "" as an untracked package.
     */
    public String getAppIdFromPackageName(String packageName)
    {
        Cursor cursor = null;
        String appId = "";
        String query;
        try{

            query = "SELECT AId FROM DownloadMaster WHERE PackageName=?" ;
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery(query,new String[]{packageName});

            while (cursor.moveToNext())
            {
                appId = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            myDatabase.close();
        }
        return appId;
    }
    /**
     * Removes every row that has this package name, including duplicates.
     */
    public void deleteFromDownloadMaster(String packageName)
    {
        String query = "DELETE FROM DownloadMaster where PackageName = ?" ;
        try
        {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query, new Object[]{packageName});
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }finally {
            myDatabase.close();
        }
    }
    /**
     * Returns the last matching tag name, or "" when none matches.
     */
    public String getTagById(String tagId)
    {
        Cursor cursor = null;
        String tagName = "";
        String query;
        try
        {
            query = "SELECT tag_name FROM TagMaster WHERE TId=?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery(query,new String[]{tagId});
            while (cursor.moveToNext())
            {
                tagName = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return tagName;
    }
    public String getTagByRandom()
    {
        Cursor cursor = null;
        String tagName = "";
        try
        {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Random ordering with LIMIT 1 yields at most one row, so an empty TagMaster leaves
            // the result "".
            cursor = myDatabase.rawQuery("SELECT tag_name FROM TagMaster ORDER BY RANDOM() LIMIT 1",null);
            while (cursor.moveToNext())
            {
                tagName = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return tagName;
    }

}
