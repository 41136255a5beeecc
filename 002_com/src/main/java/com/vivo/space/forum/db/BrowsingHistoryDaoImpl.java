/*
 * Stores and reads forum browsing history rows, each a tid and a timestamp, in
 * forum_browsing_content_history_table through Room. Every method hands its work to
 * CoroutinesRoom.execute and completes through the Continuation it is given. The two writes run
 * inside an explicit transaction; the read runs outside one and can be cancelled. The insertion
 * adapter and the delete-all statement are built once from the same database and shared by every
 * later call.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BrowsingHistoryDaoImpl implements BrowsingContentHistoryDao {
    private final ForumBrowsingHistoryDatabase_Impl database;
    private final EntityInsertionAdapter<BrowsingContentHistoryEntity> insertionAdapter;
    private final SharedSQLiteStatement clearStatement;

    public BrowsingHistoryDaoImpl(ForumBrowsingHistoryDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new BrowsingContentHistoryInsertAdapter(database);
        this.clearStatement = new BrowsingHistoryDeleteStatement(database);
    }

    @Override
    public Object insert(BrowsingContentHistoryEntity entity, Continuation<? super Unit> $completion) {
        // The true flag tells Room this block runs in a transaction, so it is dispatched on Room's
        // transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    // Marking success before endTransaction commits the insert; if insert throws,
                    // this line is skipped and the finally block ends the transaction as a
                    // rollback.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in the finally block after
                // endTransaction, so the shared statement is returned for reuse even when the
                // delete throws.
                SupportSQLiteStatement stmt = clearStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearStatement.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getRecentHistory(Continuation<? super List<BrowsingContentHistoryEntity>> $completion) {
        // The 0 means no bind arguments; LIMIT 8 caps the list at the eight newest rows, and a
        // table with fewer rows gives a shorter or empty list.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire(
                "SELECT `forum_browsing_content_history_table`.`tid` AS `tid`, "
                        + "`forum_browsing_content_history_table`.`timestamp` AS `timestamp` "
                        + "FROM forum_browsing_content_history_table "
                        + "ORDER BY timestamp DESC LIMIT 8", 0);
        // False runs the read outside a transaction; the cancellation signal lets cancelling the
        // calling coroutine stop the query.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(),
                new Callable<List<BrowsingContentHistoryEntity>>() {
                    @Override
                    public List<BrowsingContentHistoryEntity> call() throws Exception {
                        Cursor _cursor = DBUtil.query(database, _sql, false, null);
                        try {
                            ArrayList<BrowsingContentHistoryEntity> _result =
                                    new ArrayList<BrowsingContentHistoryEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                // Column positions follow the SELECT order: 0 is tid, mapped to
                                // null when stored as null, and 1 is timestamp.
                                String _item_tid = _cursor.isNull(0) ? null : _cursor.getString(0);
                                long _item_timestamp = _cursor.getLong(1);
                                _result.add(new BrowsingContentHistoryEntity(_item_tid, _item_timestamp));
                            }
                            return _result;
                        } finally {
                            // Both cleanups sit in finally, so the cursor is closed and this
                            // call's pooled query is released on success and on failure alike.
                            _cursor.close();
                            _sql.release();
                        }
                    }
                }, $completion);
    }
}
