/*
 * Room insertion adapter that writes one LivePrizeInfoEntity into live_prize_info_table and
 * replaces any row that has the same id.
 */
package com.vivo.space.live.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class LivePrizeInfoInsertionAdapter extends EntityInsertionAdapter<LivePrizeInfoEntity> {
    LivePrizeInfoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new autoincrement id. For
        // example, id 0 inserts a new row, and id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `live_prize_info_table` (`id`,`sessionId`,`duration`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, LivePrizeInfoEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSessionId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getSessionId());
        }

        statement.bindLong(3, entity.getDuration());
        statement.bindLong(4, entity.getTimestamp());
    }
}
