/*
 * Writes an ExposureContentEntity into forum_recommend_tab_table with INSERT OR REPLACE, so a row
 * clashing with an existing key replaces that row instead of failing.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class ExposureContentInsertionAdapter extends EntityInsertionAdapter<ExposureContentEntity> {
    public ExposureContentInsertionAdapter(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `forum_recommend_tab_table` (`contentId`,`uniteContentId`,`contentFrom`,`readSendFlag`,`timestamp`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement _stmt, ExposureContentEntity value) {
        // Bind indices 1 to 5 follow the column order in createQuery; the two id strings may be
        // null and are bound as SQL NULL, while the three numeric fields are always bound as
        // integers.
        if (value.getContentId() == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, value.getContentId());
        }
        if (value.getUniteContentId() == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, value.getUniteContentId());
        }
        _stmt.bindLong(3, value.getContentFrom());
        _stmt.bindLong(4, value.getReadSendFlag());
        _stmt.bindLong(5, value.getTimeStamp());
    }
}
