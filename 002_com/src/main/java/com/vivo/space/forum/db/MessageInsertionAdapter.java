/*
 * Binds one Message, with its optional picture part, onto a 29-parameter INSERT OR REPLACE into
 * forum_message_table, which Room's insertion adapter runs for each entity. bind fills positions 1
 * to 29 in the order createQuery lists the columns. Along the way it turns null strings into SQL
 * NULL, ints into longs, and booleans into 1 or 0. A row that clashes with an existing one on a
 * unique or primary key replaces it rather than failing.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room compiles the SQL from createQuery and calls bind for each entity before executing. The two
 * must therefore agree on every one of the 29 positions.
 */
final class MessageInsertionAdapter extends EntityInsertionAdapter<Message> {
    MessageInsertionAdapter(PersonalMessageRoomDatabase_Impl impl) {
        super(impl);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Message message) {
        Message message2 = message;
        // Position 1 feeds nullif(?, 0) in the SQL, so an id of 0 is stored as NULL while any
        // other id is kept. For example, getId() of 0 gives NULL, and 42 gives 42.
        supportSQLiteStatement.bindLong(1, message2.getId());
        // A null string goes through bindNull because bindString rejects null. The same pattern
        // repeats for every text column below.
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
        supportSQLiteStatement.bindLong(4, message2.getTimeStamp());
        // Int getters are widened to long because SQLite integers are bound only through bindLong.
        supportSQLiteStatement.bindLong(5, (long) message2.getType());
        supportSQLiteStatement.bindLong(6, (long) message2.getServerMsgId());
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
        supportSQLiteStatement.bindLong(9, (long) message2.getStatus());
        supportSQLiteStatement.bindLong(10, (long) message2.getReadStatus());
        supportSQLiteStatement.bindLong(11, (long) message2.getSendStatus());
        supportSQLiteStatement.bindLong(12, (long) message2.getMessageCode());
        supportSQLiteStatement.bindLong(13, (long) message2.getRiskCode());
        supportSQLiteStatement.bindLong(14, (long) message2.getReservedField2());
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
        // The picture fields fill positions 17 to 29. With no PicMessage, every one of them is
        // bound NULL rather than 0, including the numeric and boolean ones.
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
            supportSQLiteStatement.bindLong(22, (long) picMessage.getHeight());
            supportSQLiteStatement.bindLong(23, (long) picMessage.getWidth());
            supportSQLiteStatement.bindLong(24, (long) picMessage.getCheckStatus());
            // SQLite has no boolean type, so true is stored as 1 and false as 0.
            supportSQLiteStatement.bindLong(25, picMessage.isOrigin() ? 1 : 0);
            supportSQLiteStatement.bindLong(26, picMessage.isCompressSaved() ? 1 : 0);
            supportSQLiteStatement.bindLong(27, picMessage.isOriginSaved() ? 1 : 0);
            supportSQLiteStatement.bindLong(28, (long) picMessage.getOriginHeight());
            supportSQLiteStatement.bindLong(29, (long) picMessage.getOriginWidth());
            // Returning here keeps the NULL block below from overwriting the picture values just
            // bound.
            return;
        }
        // All thirteen positions 17 to 29 are bound, so every parameter in the statement has a
        // value for this Message.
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

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Positions 1 to 16 map to the Message's own columns and 17 to 29 to the picture columns,
        // the same split bind uses. Adding a column means changing this list, the placeholders and
        // bind together.
        return "INSERT OR REPLACE INTO `forum_message_table` (`id`,`fromUser`,`toUser`,`timeStamp`,`type`,`serverMsgId`,`clientMsgID`,`msgContent`,`status`,`readStatus`,`sendStatus`,`messageCode`,`reserved_field1`,`reserved_field2`,`reserved_field3`,`reserved_field4`,`fileMd5`,`thumbUrl`,`originUrl`,`compressUrl`,`fileName`,`height`,`width`,`checkStatus`,`isOrigin`,`isCompressSaved`,`isOriginSaved`,`originHeight`,`originWidth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
