/*
 * Binds an entity's two fields to the replace-on-conflict insert for app_open_record.
 */
package app.push.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class AppOpenRecordInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        AppOpenEntity entity = (AppOpenEntity) obj;
        supportSQLiteStatement.bindLong(1, entity.getId());
        supportSQLiteStatement.bindLong(2, entity.getOpenTime());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a fresh id; e.g. id 0 with openTime
        // 5000 adds a new row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `app_open_record` (`id`,`openTime`) VALUES (nullif(?, 0),?)";
    }

    public AppOpenRecordInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
