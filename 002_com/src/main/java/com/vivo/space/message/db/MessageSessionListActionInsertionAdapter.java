/*
 * Binds a MessageSessionListActionEntity to an INSERT OR REPLACE statement, one parameter per
 * column in table order.
 */
package com.vivo.space.message.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class MessageSessionListActionInsertionAdapter extends EntityInsertionAdapter<MessageSessionListActionEntity> {
    public MessageSessionListActionInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, MessageSessionListActionEntity messageSessionListActionEntity) {
        // Through nullif(?, 0), an id of 0 is stored as NULL, so SQLite assigns a new
        // autoincrement id. Any other id replaces the existing row that has that id.
        supportSQLiteStatement.bindLong(1, messageSessionListActionEntity.getId());
        supportSQLiteStatement.bindLong(2, messageSessionListActionEntity.getMsgId());
        supportSQLiteStatement.bindLong(3, messageSessionListActionEntity.getMsgType());
        supportSQLiteStatement.bindLong(4, messageSessionListActionEntity.getAction());
        // A null openId is bound as SQL NULL instead of a string.
        if (messageSessionListActionEntity.getOpenId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, messageSessionListActionEntity.getOpenId());
        }
        supportSQLiteStatement.bindLong(6, messageSessionListActionEntity.getUpdateTime());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `msg_session_action` (`id`,`msgId`,`msgType`,`action`,`openId`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
