/*
 * Binds a push entity to a whole-row update of push_data located by its id: the sixteen column
 * values first, then the id again as the WHERE key.
 */
package app.push.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

final class PushDataUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    PushDataUpdateAdapter(DataCollectDB_Impl db) {
        super(db);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PushDataEntity pushDataEntity = (PushDataEntity) obj;
        // The id is written back onto itself, so the row keeps its id and only the other fifteen
        // columns can change.
        supportSQLiteStatement.bindLong(1, pushDataEntity.getId());
        // Null strings become SQL NULL, as in the insert adapter, for positions 2, 5, 6 and 14 to
        // 16.
        if (pushDataEntity.getPushId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, pushDataEntity.getPushId());
        }
        supportSQLiteStatement.bindLong(3, pushDataEntity.getPushShowTime());
        supportSQLiteStatement.bindLong(4, pushDataEntity.getPushClickTime());
        if (pushDataEntity.getPushTitle() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, pushDataEntity.getPushTitle());
        }
        if (pushDataEntity.getPushContent() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, pushDataEntity.getPushContent());
        }
        // Long columns 7 to 13 are bound unconditionally, in the same order as the SET list.
        supportSQLiteStatement.bindLong(7, pushDataEntity.getAppOpenTimesRecent());
        supportSQLiteStatement.bindLong(8, pushDataEntity.getUpdateTime());
        supportSQLiteStatement.bindLong(9, pushDataEntity.getPreload());
        supportSQLiteStatement.bindLong(10, pushDataEntity.getReported());
        supportSQLiteStatement.bindLong(11, pushDataEntity.getExtra1());
        supportSQLiteStatement.bindLong(12, pushDataEntity.getExtra2());
        supportSQLiteStatement.bindLong(13, pushDataEntity.getExtra3());
        if (pushDataEntity.getExtra4() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, pushDataEntity.getExtra4());
        }
        if (pushDataEntity.getExtra5() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, pushDataEntity.getExtra5());
        }
        if (pushDataEntity.getExtra6() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, pushDataEntity.getExtra6());
        }
        // Position 17 fills the WHERE id = ? key; an entity whose id has no row updates nothing.
        supportSQLiteStatement.bindLong(17, pushDataEntity.getId());
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort this statement and undo its changes,
        // unlike the insert's replace; e.g. an entity with id 4 rewrites only row 4.
        return "UPDATE OR ABORT `push_data` SET `id` = ?,`pushId` = ?,`pushShowTime` = ?,`pushClickTime` = ?,`pushTitle` = ?,`pushContent` = ?,`appOpenTimesRecent` = ?,`updateTime` = ?,`preload` = ?,`reported` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`extra4` = ?,`extra5` = ?,`extra6` = ? WHERE `id` = ?";
    }
}
