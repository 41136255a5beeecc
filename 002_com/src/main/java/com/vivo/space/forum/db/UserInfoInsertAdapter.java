/*
 * Maps a UserInfo onto the 11 columns of forum_userinfo_table for a Room insert that replaces any
 * row with a conflicting key. Nullable strings and the nullable icon are written as SQL NULL, and
 * int fields are widened to long.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class UserInfoInsertAdapter extends EntityInsertionAdapter<UserInfo> {
    public UserInfoInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Unlike the session insert, openId is bound as given with no nullif, so the caller
        // supplies the key value.
        return "INSERT OR REPLACE INTO `forum_userinfo_table` (`openId`,`avatar`,`nickName`,`userType`,`withDrawAccount`,`designationName`,`designationTypeIcon`,`reserved_field1`,`reserved_field2`,`reserved_field3`,`reserved_field4`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // bindString does not take null, so each nullable string is checked first and bound with
        // bindNull instead.
        if (value.getOpenId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getOpenId());
        }
        if (value.getAvatar() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getAvatar());
        }
        if (value.getNickName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getNickName());
        }
        stmt.bindLong(4, (long) value.getUserType());
        stmt.bindLong(5, (long) value.getWithDrawAccount());
        if (value.getDesignationName() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getDesignationName());
        }
        // designationTypeIcon is a boxed Integer, so a null is stored as NULL rather than 0, and
        // UserInfoQueryCallable reads that back as null.
        if (value.getDesignationTypeIcon() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, (long) value.getDesignationTypeIcon().intValue());
        }
        stmt.bindLong(8, (long) value.getReservedField1());
        stmt.bindLong(9, (long) value.getReservedField2());
        if (value.getReservedField3() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getReservedField3());
        }
        if (value.getReservedField4() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getReservedField4());
        }
    }
}
