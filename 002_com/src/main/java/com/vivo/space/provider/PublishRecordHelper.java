/*
 * Keeps a one-table SQLite log of published threads. insertRecord packs the row on the caller's
 * thread, stamping it with the time of the call. It then hands the insert to TaskRunner, where the
 * lazily made singleton opens the database. A failed insert is only logged and never reaches the
 * caller.
 */
package com.vivo.space.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.TaskRunner;

/**
 * The threads this user has published: board, theme, thread id, subject, a state (0 when just
 * published) and the time, kept in their own table and written off the main thread.
 */
public final class PublishRecordHelper extends SQLiteOpenHelper {
    private static final String TABLE = "publish_record";
    private static PublishRecordHelper instance;

    private PublishRecordHelper(Context context) {
        // Version 1 with an empty onUpgrade, so a higher version number here would leave an
        // existing table unchanged.
        super(context, "publish_record.db", null, 1);
    }

    public static synchronized PublishRecordHelper getInstance() {
        if (instance == null) {
            // Built on the application context, so the helper does not hold on to whichever screen
            // first calls insertRecord.
            instance = new PublishRecordHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " board_name TEXT, tid TEXT, subject TEXT, theme_name TEXT, state INTEGER DEFAULT 0,"
                + " date_time INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insertRecord(String boardName, String tid, String subject, String themeName, int state) {
        final ContentValues values = new ContentValues();
        values.put("board_name", boardName);
        values.put("tid", tid);
        values.put("subject", subject);
        values.put("theme_name", themeName);
        values.put("state", state);
        // Taken here on the calling thread, so the stored time is that of the call, not of the
        // later background insert.
        values.put("date_time", System.currentTimeMillis());
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // A failure to open the database or to insert is logged and dropped; the caller
                // gets no result either way.
                try {
                    getInstance().getWritableDatabase().insert(TABLE, null, values);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("PublishRecordHelper", "insertRecord", e);
                }
            }
        });
    }
}
