package com.vivo.push.server.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the push message database: one "message" table of an id and the message data.
 */
public final class PushDatabaseHelper extends SQLiteOpenHelper {
    /** File name of the store; no name survives in the code, this one is assumed. */
    static final String DATABASE_NAME = "push_msg.db";
    private static final int DATABASE_VERSION = 1;

    PushDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + MessageContract.TABLE + " ("
                + MessageContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MessageContract.COLUMN_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + MessageContract.TABLE);
        onCreate(db);
    }
}
