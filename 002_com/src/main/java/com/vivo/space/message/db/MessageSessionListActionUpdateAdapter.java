/*
 * Binds a MessageSessionListActionEntity to an UPDATE that rewrites all six columns of the row
 * whose id matches the entity's id.
 */
package com.vivo.space.message.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class MessageSessionListActionUpdateAdapter extends EntityDeletionOrUpdateAdapter<MessageSessionListActionEntity> {
    public MessageSessionListActionUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, MessageSessionListActionEntity messageSessionListActionEntity) {
        // Parameters 1 to 6 follow the SET list in column order, with null openId bound as SQL
        // NULL.
        supportSQLiteStatement.bindLong(1, messageSessionListActionEntity.getId());
        supportSQLiteStatement.bindLong(2, messageSessionListActionEntity.getMsgId());
        supportSQLiteStatement.bindLong(3, messageSessionListActionEntity.getMsgType());
        supportSQLiteStatement.bindLong(4, messageSessionListActionEntity.getAction());
        if (messageSessionListActionEntity.getOpenId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, messageSessionListActionEntity.getOpenId());
        }
        supportSQLiteStatement.bindLong(6, messageSessionListActionEntity.getUpdateTime());
        // The seventh parameter is the WHERE id, the same value as the first, so the id itself
        // never changes. An entity whose id matches no row updates nothing.
        supportSQLiteStatement.bindLong(7, messageSessionListActionEntity.getId());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and undoes its changes
        // instead of replacing or ignoring rows.
        return "UPDATE OR ABORT `msg_session_action` SET `id` = ?,`msgId` = ?,`msgType` = ?,`action` = ?,`openId` = ?,`updateTime` = ? WHERE `id` = ?";
    }
}
