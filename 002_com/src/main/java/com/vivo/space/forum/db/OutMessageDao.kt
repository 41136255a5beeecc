package com.vivo.space.forum.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The ids of the outside push messages that have been dispatched, kept beside the message tables
 * of the forum message database. The table is made on first use.
 */
class OutMessageDao(private val openHelper: SupportSQLiteOpenHelper) {

    private fun database() = openHelper.writableDatabase.also {
        it.execSQL("CREATE TABLE IF NOT EXISTS `out_message_table` (`messageId` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
    }

    /**
     * Records messageId; recording it again changes nothing.
     */
    fun recordMessageId(messageId: String) {
        val values = ContentValues().apply { put("messageId", messageId) }
        database().insert("out_message_table", SQLiteDatabase.CONFLICT_IGNORE, values)
    }

    /**
     * How many times messageId is recorded: 0 or 1.
     */
    fun countMessageId(messageId: String): Int {
        database().query("SELECT COUNT(*) FROM `out_message_table` WHERE `messageId` = ?", arrayOf<Any?>(messageId)).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }
}
