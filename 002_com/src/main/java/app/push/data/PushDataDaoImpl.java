/*
 * Stores push-notification records in the push_data table of a Room database and reads them back
 * as PushDataEntity objects. Each write takes an insertion adapter or precompiled statement
 * created once in the constructor, binds its arguments, runs it inside its own transaction and
 * releases the statement in a finally block. If the write fails, the transaction is not marked
 * successful, so endTransaction rolls it back and the statement still goes back to its holder.
 * Reads bind a pooled RoomSQLiteQuery, resolve column positions by name, copy each row field by
 * field into the entity constructor, then close the cursor and release the query. Every public
 * method first rejects calls made inside a suspending Room transaction.
 */
package app.push.data;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.space.component.datacollect.DataCollectDB_Impl;

import java.util.ArrayList;

@SuppressLint({ "RestrictedApi" })
public final class PushDataDaoImpl implements PushDataDao {
    private final DataCollectDB_Impl __db;
    private final EntityInsertionAdapter<PushDataEntity> __insertionAdapterOfPushDataEntity;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePushClick;
    private final SharedSQLiteStatement __preparedStmtOfMarkReported;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;
    // The insertion adapter and three shared statements are built once and kept in fields, so
    // repeated calls reuse compiled SQL. acquire hands out a statement, and release gives it back
    // so later calls can reuse it instead of compiling a new one.
    public PushDataDaoImpl(final DataCollectDB_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfPushDataEntity = new PushDataInsertAdapter(__db);
        new PushDataUpdateAdapter(__db);
        this.__preparedStmtOfUpdatePushClick = new UpdatePushClickStatement(__db);
        this.__preparedStmtOfMarkReported = new UpdateReportedStatement(__db);
        new UpdatePreloadStatement(__db);
        this.__preparedStmtOfDeleteAllData = new DeletePushDataStatement(__db);
    }

    @Override
    public void insert(PushDataEntity pushData) {
        // The check comes before beginTransaction, so a call from a suspending transaction's
        // context fails before any write starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            this.__insertionAdapterOfPushDataEntity.insert(pushData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateClickInfo(long lastClickTime, String pushId, int count, long entryTimestamp) {
        this.__db.assertNotSuspendingTransaction();
        // The acquired statement belongs to this call until it is released in the finally block.
        // That release runs after endTransaction even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdatePushClick.acquire();
        int _argIndex = 1;
        // Binding positions follow the statement's placeholder order, not the parameter order:
        // pushId comes first in the signature but binds last, at position 4. count is an int
        // widened to long. Example: updateClickInfo(1000, "p1", 3, 2000) binds 1000, 3, 2000 and
        // "p1" at positions 1 to 4.
        _stmt.bindLong(_argIndex, lastClickTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, entryTimestamp);
        _argIndex = 4;
        // A null pushId is bound explicitly as SQL NULL, so every placeholder is set on each call.
        if (pushId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pushId);
        }
        this.__db.beginTransaction();
        try {
            // The affected-row count returned here is discarded, so the caller cannot tell whether
            // any row was changed; a call that matches nothing still commits.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePushClick.release(_stmt);
        }
    }

    @Override
    public void markReported(String pushId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkReported.acquire();
        int _argIndex = 1;
        // The first placeholder always receives the constant 1, and pushId fills position 2.
        _stmt.bindLong(_argIndex, 1L);
        _argIndex = 2;
        if (pushId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pushId);
        }
        this.__db.beginTransaction();
        try {
            // As with the click update, the row count is dropped and a pushId that matches no row
            // goes unnoticed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkReported.release(_stmt);
        }
    }

    @Override
    public void deleteAllData() {
        this.__db.assertNotSuspendingTransaction();
        // There are no arguments to bind; the statement runs as-is inside its own transaction and
        // is released in the finally block.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllData.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllData.release(_stmt);
        }
    }

    @Override
    public ArrayList getAllPushData() {
        // The 0 is the number of bound arguments. The pooled query must not be released while the
        // cursor is still being read, so the finally block closes the cursor first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_data", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the table lacks any of these sixteen columns, so a renamed column fails
            // loudly instead of yielding misread data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
            final int _cursorIndexOfPushShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushShowTime");
            final int _cursorIndexOfPushClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushClickTime");
            final int _cursorIndexOfPushTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTitle");
            final int _cursorIndexOfPushContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pushContent");
            final int _cursorIndexOfAppOpenTimesRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenTimesRecent");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfPreload = CursorUtil.getColumnIndexOrThrow(_cursor, "preload");
            final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
            final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
            final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
            // The list is pre-sized to the row count; an empty table yields an empty list, never
            // null.
            final ArrayList<PushDataEntity> _result = new ArrayList<PushDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PushDataEntity _item;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPushId;
                // Text columns are checked with isNull so a SQL NULL stays null in the entity.
                // Numeric columns are read directly, and on Android's SQLite cursor a NULL there
                // comes back as 0.
                if (_cursor.isNull(_cursorIndexOfPushId)) {
                    _tmpPushId = null;
                } else {
                    _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
                }
                final long _tmpPushShowTime = _cursor.getLong(_cursorIndexOfPushShowTime);
                final long _tmpPushClickTime = _cursor.getLong(_cursorIndexOfPushClickTime);
                final String _tmpPushTitle;
                if (_cursor.isNull(_cursorIndexOfPushTitle)) {
                    _tmpPushTitle = null;
                } else {
                    _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle);
                }
                final String _tmpPushContent;
                if (_cursor.isNull(_cursorIndexOfPushContent)) {
                    _tmpPushContent = null;
                } else {
                    _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent);
                }
                final int _tmpAppOpenTimesRecent = _cursor.getInt(_cursorIndexOfAppOpenTimesRecent);
                final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpPreload = _cursor.getInt(_cursorIndexOfPreload);
                final int _tmpReported = _cursor.getInt(_cursorIndexOfReported);
                final int _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1);
                final int _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2);
                final int _tmpExtra3 = _cursor.getInt(_cursorIndexOfExtra3);
                final String _tmpExtra4;
                if (_cursor.isNull(_cursorIndexOfExtra4)) {
                    _tmpExtra4 = null;
                } else {
                    _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
                }
                final String _tmpExtra5;
                if (_cursor.isNull(_cursorIndexOfExtra5)) {
                    _tmpExtra5 = null;
                } else {
                    _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
                }
                final String _tmpExtra6;
                if (_cursor.isNull(_cursorIndexOfExtra6)) {
                    _tmpExtra6 = null;
                } else {
                    _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
                }
                // The sixteen values are passed by position in column order. Swapping two
                // arguments of the same type, such as the ints extra1 and extra2, would still
                // compile but silently swap the fields.
                _item = new PushDataEntity(_tmpId, _tmpPushId, _tmpPushShowTime, _tmpPushClickTime, _tmpPushTitle, _tmpPushContent, _tmpAppOpenTimesRecent, _tmpUpdateTime, _tmpPreload, _tmpReported, _tmpExtra1, _tmpExtra2, _tmpExtra3, _tmpExtra4, _tmpExtra5, _tmpExtra6);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PushDataEntity getPushById(String pushId) {
        // A null pushId binds SQL NULL. Because "pushId = NULL" is never true in SQLite, the query
        // then finds no row and the method returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_data WHERE pushId = ?", 1);
        int _argIndex = 1;
        if (pushId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pushId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
            final int _cursorIndexOfPushShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushShowTime");
            final int _cursorIndexOfPushClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushClickTime");
            final int _cursorIndexOfPushTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTitle");
            final int _cursorIndexOfPushContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pushContent");
            final int _cursorIndexOfAppOpenTimesRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenTimesRecent");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfPreload = CursorUtil.getColumnIndexOrThrow(_cursor, "preload");
            final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
            final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
            final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
            final PushDataEntity _result;
            // Only the first matching row is read, and any further rows with the same pushId are
            // ignored. An empty result leaves _result null.
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPushId;
                if (_cursor.isNull(_cursorIndexOfPushId)) {
                    _tmpPushId = null;
                } else {
                    _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
                }
                final long _tmpPushShowTime = _cursor.getLong(_cursorIndexOfPushShowTime);
                final long _tmpPushClickTime = _cursor.getLong(_cursorIndexOfPushClickTime);
                final String _tmpPushTitle;
                if (_cursor.isNull(_cursorIndexOfPushTitle)) {
                    _tmpPushTitle = null;
                } else {
                    _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle);
                }
                final String _tmpPushContent;
                if (_cursor.isNull(_cursorIndexOfPushContent)) {
                    _tmpPushContent = null;
                } else {
                    _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent);
                }
                final int _tmpAppOpenTimesRecent = _cursor.getInt(_cursorIndexOfAppOpenTimesRecent);
                final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpPreload = _cursor.getInt(_cursorIndexOfPreload);
                final int _tmpReported = _cursor.getInt(_cursorIndexOfReported);
                final int _tmpExtra1 = _cursor.getInt(_cursorIndexOfExtra1);
                final int _tmpExtra2 = _cursor.getInt(_cursorIndexOfExtra2);
                final int _tmpExtra3 = _cursor.getInt(_cursorIndexOfExtra3);
                final String _tmpExtra4;
                if (_cursor.isNull(_cursorIndexOfExtra4)) {
                    _tmpExtra4 = null;
                } else {
                    _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
                }
                final String _tmpExtra5;
                if (_cursor.isNull(_cursorIndexOfExtra5)) {
                    _tmpExtra5 = null;
                } else {
                    _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
                }
                final String _tmpExtra6;
                if (_cursor.isNull(_cursorIndexOfExtra6)) {
                    _tmpExtra6 = null;
                } else {
                    _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
                }
                _result = new PushDataEntity(_tmpId, _tmpPushId, _tmpPushShowTime, _tmpPushClickTime, _tmpPushTitle, _tmpPushContent, _tmpAppOpenTimesRecent, _tmpUpdateTime, _tmpPreload, _tmpReported, _tmpExtra1, _tmpExtra2, _tmpExtra3, _tmpExtra4, _tmpExtra5, _tmpExtra6);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, matching the order in
            // getAllPushData.
            _cursor.close();
            _statement.release();
        }
    }
}
