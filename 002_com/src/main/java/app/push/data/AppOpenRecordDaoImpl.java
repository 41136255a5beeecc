/*
 * Room-style implementation of the app_open_record DAO over the shared database object. Writes go
 * through a prebuilt insert adapter and a shared delete statement, each wrapped in a transaction
 * that is ended in finally, so a thrown error rolls back instead of leaving a transaction open.
 * Reads map every cursor row into a new entity.
 */
package app.push.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

import java.util.ArrayList;

public final class AppOpenRecordDaoImpl implements AppOpenRecordDao {
    private final EntityInsertionAdapter<AppOpenEntity> insertAdapter;
    private final DataCollectDB_Impl database;
    private final SharedSQLiteStatement deleteStatement;

    public AppOpenRecordDaoImpl(DataCollectDB_Impl database) {
        this.database = database;
        this.insertAdapter = new AppOpenRecordInsertAdapter(database);
        this.deleteStatement = new AppOpenRecordDeleteStatement(database);
    }

    @Override
    public final void insert(AppOpenEntity record) {
        // Fails fast inside a suspending transaction; setTransactionSuccessful runs only when the
        // insert did not throw, so endTransaction commits on success and rolls back otherwise.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList getAllRecords() {
        Cursor cursor;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_open_record", 0);
        this.database.assertNotSuspendingTransaction();
        cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are resolved once by name before the loop, and the lookup throws if
            // a column is missing, so a schema change surfaces here rather than as wrong values.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "openTime");
            // Presized to the row count; an empty table yields an empty list rather than null.
            ArrayList records = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndexOrThrow);
                long openTime = cursor.getLong(columnIndexOrThrow2);
                AppOpenEntity record = new AppOpenEntity(id, openTime);
                records.add(record);
            }
            return records;
        } finally {
            // Both the cursor and the pooled query object are given back even when mapping throws.
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final void deleteAllData() {
        this.database.assertNotSuspendingTransaction();
        // The statement is borrowed from the shared holder and handed back in finally, after the
        // transaction ends.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }
}
