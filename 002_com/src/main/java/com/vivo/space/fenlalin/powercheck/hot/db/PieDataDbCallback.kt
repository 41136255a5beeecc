/*
 * Logs Room lifecycle events for PieDataDb at verbose level, and calls super first so the base
 * behaviour is kept.
 */
package com.vivo.space.fenlalin.powercheck.hot.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vivo.space.lib.utils.LogUtils

class PieDataDbCallback : RoomDatabase.Callback() {
    companion object {
        private const val TAG = "PieDataDb"
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        LogUtils.v(TAG, "onOpen")
    }

    /**
     * Runs only when the database file is first created, not on later opens.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        LogUtils.v(TAG, "onCreate")
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        super.onDestructiveMigration(db)
        LogUtils.v(TAG, "onDestructiveMigration")
    }
}
