/*
 * Binds a push entity's sixteen fields, in column order, to the replace-on-conflict insert for
 * push_data.
 */
package app.push.data;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

final class PushDataInsertAdapter extends EntityInsertionAdapter {
    PushDataInsertAdapter(DataCollectDB_Impl db) {
        super(db);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PushDataEntity entity = (PushDataEntity) obj;
        // Index 1 is the id; the statement's nullif maps 0 to NULL so a new row gets a generated
        // id, while a nonzero id replaces that row.
        supportSQLiteStatement.bindLong(1, entity.getId());
        // String fields are bound as SQL NULL when the getter returns null and as text otherwise;
        // the same pattern repeats for positions 5, 6 and 14 to 16.
        if (entity.getPushId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, entity.getPushId());
        }
        supportSQLiteStatement.bindLong(3, entity.getPushShowTime());
        supportSQLiteStatement.bindLong(4, entity.getPushClickTime());
        if (entity.getPushTitle() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, entity.getPushTitle());
        }
        if (entity.getPushContent() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, entity.getPushContent());
        }
        // Positions must match the column list in createQuery exactly: 7 appOpenTimesRecent, 8
        // updateTime, 9 preload, 10 reported.
        supportSQLiteStatement.bindLong(7, entity.getAppOpenTimesRecent());
        supportSQLiteStatement.bindLong(8, entity.getUpdateTime());
        supportSQLiteStatement.bindLong(9, entity.getPreload());
        supportSQLiteStatement.bindLong(10, entity.getReported());
        // extra1 to extra6 go into the columns of the same names.
        supportSQLiteStatement.bindLong(11, entity.getExtra1());
        supportSQLiteStatement.bindLong(12, entity.getExtra2());
        supportSQLiteStatement.bindLong(13, entity.getExtra3());
        if (entity.getExtra4() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, entity.getExtra4());
        }
        if (entity.getExtra5() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, entity.getExtra5());
        }
        if (entity.getExtra6() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, entity.getExtra6());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Sixteen placeholders for sixteen columns; adding a column means adding both a
        // placeholder here and a bind call above at the same index.
        return "INSERT OR REPLACE INTO `push_data` (`id`,`pushId`,`pushShowTime`,`pushClickTime`,`pushTitle`,`pushContent`,`appOpenTimesRecent`,`updateTime`,`preload`,`reported`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
