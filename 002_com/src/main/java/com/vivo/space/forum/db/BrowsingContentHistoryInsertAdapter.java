/*
 * Supplies Room with the SQL and bindings that store one browsing-history entity, its tid and
 * timestamp, where a row clashing on a key is overwritten rather than rejected.
 */
package com.vivo.space.forum.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class BrowsingContentHistoryInsertAdapter extends EntityInsertionAdapter<BrowsingContentHistoryEntity> {
    public BrowsingContentHistoryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `forum_browsing_content_history_table` (`tid`,`timestamp`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, BrowsingContentHistoryEntity object) {
        // A null tid goes in as SQL NULL through bindNull, so the null value never reaches
        // bindString.
        if (object.getTid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, object.getTid());
        }
        statement.bindLong(2, object.getTimeStamp());
    }
}
