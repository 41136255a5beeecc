/*
 * Reusable delete that keeps only rows whose timestamp is among the newest N, with N bound as the
 * one argument; rows tied with a kept timestamp also stay.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class TrimRecommendTabStatement extends SharedSQLiteStatement {
    public TrimRecommendTabStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        String _query = "DELETE FROM forum_recommend_tab_table WHERE timestamp NOT IN (SELECT timestamp FROM forum_recommend_tab_table ORDER BY timestamp DESC LIMIT ?)";
        return _query;
    }
}
