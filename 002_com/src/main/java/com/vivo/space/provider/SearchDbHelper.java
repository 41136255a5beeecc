package com.vivo.space.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind SearchProvider: one search_history table, rows addressed by _id, holding the
 * words searched for and the time of the search (the columns of the search screen's own history).
 */
public final class SearchDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_provider.db";
    private static final int DB_VERSION = 1;

    public SearchDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " search_words TEXT NOT NULL, search_time INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
