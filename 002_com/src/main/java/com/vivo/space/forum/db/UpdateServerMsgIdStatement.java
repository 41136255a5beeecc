/*
 * A shared Room statement that records the serverMsgId and sendStatus of one forum_message_table
 * row, which it finds by the local id bound as parameter 3.
 */
package com.vivo.space.forum.db;

import androidx.room.SharedSQLiteStatement;

final class UpdateServerMsgIdStatement extends SharedSQLiteStatement {
    UpdateServerMsgIdStatement(PersonalMessageRoomDatabase_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update forum_message_table set serverMsgId=?,sendStatus=? where id=?";
    }
}
