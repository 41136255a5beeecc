/*
 * Provides Room with a shared update that marks an official account's messages as both read and
 * shown, using one bound officialOpenId.
 */
package com.vivo.space.forum.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class OfficialMessageReadStatement2 extends SharedSQLiteStatement {
    public OfficialMessageReadStatement2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Sets both flags to 1 on every row for that account; other accounts' rows are not
        // touched.
        return "UPDATE official_message_table set msgRead = 1, msgShow = 1 where officialOpenId=?";
    }
}
