package com.vivo.videoeditorsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The video editor's database: the installed theme templates (templatetable), one row per
 * installed asset, newest first by installed_time.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "videoeditorsdk.db";
    private static final int DB_VERSION = 1;
    private static volatile DBHelper sInstance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /** One helper for the process, on the application context. */
    public static DBHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    Context appContext = context.getApplicationContext();
                    sInstance = new DBHelper(appContext != null ? appContext : context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS templatetable ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "asset_idx INTEGER, "
                + "asset_id TEXT, "
                + "asset_name TEXT, "
                + "asset_desc TEXT, "
                + "asset_url TEXT, "
                + "price_type TEXT, "
                + "local_path TEXT, "
                + "package_uri TEXT, "
                + "thumb_path TEXT, "
                + "installed_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
