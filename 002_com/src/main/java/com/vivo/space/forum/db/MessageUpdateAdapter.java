/*
 * Binds a Message into a single UPDATE that rewrites all 29 columns of its row, matched by id.
 * Placeholders 1 to 29 follow the SET list in createQuery, and placeholder 30 fills the WHERE
 * clause. Nullable strings become SQL NULL, and booleans become 1 or 0. When the message has no
 * picture, all 13 picture columns are written as NULL, which MessageListQuery2 reads back as a
 * null PicMessage.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

final class MessageUpdateAdapter extends EntityDeletionOrUpdateAdapter<Message> {
    MessageUpdateAdapter(PersonalMessageRoomDatabase_Impl personalMessageRoomDatabase_Impl) {
        super(personalMessageRoomDatabase_Impl);
    }

    /**
     * Room calls bind with the compiled statement from createQuery, so each index here must match
     * the position of its column in that SQL.
     */
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Message message) {
        Message message2 = message;
        // The id is bound at 1 and again at 30, so the row is located by its own id and keeps that
        // id after the update.
        supportSQLiteStatement.bindLong(1, message2.getId());
        // Each nullable string goes through bindNull or bindString, because bindString cannot take
        // a null value.
        if (message2.getFromUser() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, message2.getFromUser());
        }
        if (message2.getToUser() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, message2.getToUser());
        }
        // timeStamp and serverMsgId are longs, while type, status and the other counters are ints
        // widened to long for bindLong.
        supportSQLiteStatement.bindLong(4, message2.getTimeStamp());
        supportSQLiteStatement.bindLong(5, message2.getType());
        supportSQLiteStatement.bindLong(6, message2.getServerMsgId());
        if (message2.getClientMsgID() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, message2.getClientMsgID());
        }
        if (message2.getMsgContent() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, message2.getMsgContent());
        }
        supportSQLiteStatement.bindLong(9, message2.getStatus());
        supportSQLiteStatement.bindLong(10, message2.getReadStatus());
        supportSQLiteStatement.bindLong(11, message2.getSendStatus());
        supportSQLiteStatement.bindLong(12, message2.getMessageCode());
        // reserved_field1 is filled from getRiskCode and reserved_field2 from getReservedField2;
        // both are bound as numbers. reserved_field3 and reserved_field4 are bound as nullable
        // strings.
        supportSQLiteStatement.bindLong(13, message2.getRiskCode());
        supportSQLiteStatement.bindLong(14, message2.getReservedField2());
        if (message2.getReservedField3() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, message2.getReservedField3());
        }
        if (message2.getReservedField4() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, message2.getReservedField4());
        }
        // The picture is read once into a local variable, and its presence decides whether columns
        // 17 to 29 get its values or all NULL.
        PicMessage picMessage = message2.getPicMessage();
        if (picMessage != null) {
            if (picMessage.getFileMd5() == null) {
                supportSQLiteStatement.bindNull(17);
            } else {
                supportSQLiteStatement.bindString(17, picMessage.getFileMd5());
            }
            if (picMessage.getThumbUrl() == null) {
                supportSQLiteStatement.bindNull(18);
            } else {
                supportSQLiteStatement.bindString(18, picMessage.getThumbUrl());
            }
            if (picMessage.getOriginUrl() == null) {
                supportSQLiteStatement.bindNull(19);
            } else {
                supportSQLiteStatement.bindString(19, picMessage.getOriginUrl());
            }
            if (picMessage.getCompressUrl() == null) {
                supportSQLiteStatement.bindNull(20);
            } else {
                supportSQLiteStatement.bindString(20, picMessage.getCompressUrl());
            }
            if (picMessage.getFileName() == null) {
                supportSQLiteStatement.bindNull(21);
            } else {
                supportSQLiteStatement.bindString(21, picMessage.getFileName());
            }
            // Height, width, checkStatus and the two origin dimensions are bound as plain numbers,
            // so a PicMessage always writes non-null values into these columns.
            supportSQLiteStatement.bindLong(22, picMessage.getHeight());
            supportSQLiteStatement.bindLong(23, picMessage.getWidth());
            supportSQLiteStatement.bindLong(24, picMessage.getCheckStatus());
            // Each boolean is stored as 1L or 0L. For example, isOrigin() true writes 1, which the
            // list query maps back to true because it is nonzero.
            supportSQLiteStatement.bindLong(25, picMessage.isOrigin() ? 1L : 0L);
            supportSQLiteStatement.bindLong(26, picMessage.isCompressSaved() ? 1L : 0L);
            supportSQLiteStatement.bindLong(27, picMessage.isOriginSaved() ? 1L : 0L);
            supportSQLiteStatement.bindLong(28, picMessage.getOriginHeight());
            supportSQLiteStatement.bindLong(29, picMessage.getOriginWidth());
        } else {
            // Writing NULL into every picture column keeps the row in the all-null state that the
            // readers treat as having no picture.
            supportSQLiteStatement.bindNull(17);
            supportSQLiteStatement.bindNull(18);
            supportSQLiteStatement.bindNull(19);
            supportSQLiteStatement.bindNull(20);
            supportSQLiteStatement.bindNull(21);
            supportSQLiteStatement.bindNull(22);
            supportSQLiteStatement.bindNull(23);
            supportSQLiteStatement.bindNull(24);
            supportSQLiteStatement.bindNull(25);
            supportSQLiteStatement.bindNull(26);
            supportSQLiteStatement.bindNull(27);
            supportSQLiteStatement.bindNull(28);
            supportSQLiteStatement.bindNull(29);
        }
        // Placeholder 30 belongs to the WHERE clause; binding the current id here selects which
        // row the SET list overwrites.
        supportSQLiteStatement.bindLong(30, message2.getId());
    }

    /**
     * UPDATE OR ABORT makes SQLite abort this statement and undo its changes if a constraint is
     * violated; other statements in the transaction are left alone.
     */
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE OR ABORT `forum_message_table` SET `id` = ?,`fromUser` = ?,`toUser` = ?,`timeStamp` = ?,`type` = ?,`serverMsgId` = ?,`clientMsgID` = ?,`msgContent` = ?,`status` = ?,`readStatus` = ?,`sendStatus` = ?,`messageCode` = ?,`reserved_field1` = ?,`reserved_field2` = ?,`reserved_field3` = ?,`reserved_field4` = ?,`fileMd5` = ?,`thumbUrl` = ?,`originUrl` = ?,`compressUrl` = ?,`fileName` = ?,`height` = ?,`width` = ?,`checkStatus` = ?,`isOrigin` = ?,`isCompressSaved` = ?,`isOriginSaved` = ?,`originHeight` = ?,`originWidth` = ? WHERE `id` = ?";
    }
}
