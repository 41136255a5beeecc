/*
 * A Room data-access object that inserts exposure entities, trims old rows, and reads from
 * forum_recommend_tab_table. The insert and the trim run as suspend calls through
 * CoroutinesRoom.execute inside a write transaction. The count runs as a blocking call on the
 * caller's thread, and the id list is read by a cancellable coroutine. The static accessors let
 * separate callables reach the database, insertion adapter and trim statement that one instance
 * shares.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExposureContentDao_Impl implements RecommendTabDao {
  private final ForumExposureContentDatabase_Impl database;

  private final EntityInsertionAdapter<ExposureContentEntity> insertAdapter;

  private final SharedSQLiteStatement trimStatement;

  // The adapter and the trim statement are built once per DAO and reused on every call, so callers
  // share their pooled SQLite statements.
  public ExposureContentDao_Impl(ForumExposureContentDatabase_Impl __db) {
    this.database = __db;
    this.insertAdapter = new ExposureContentInsertionAdapter(__db);
    this.trimStatement = new TrimRecommendTabStatement(__db);
  }

  // Accessors used by the callables of this package.
  static RoomDatabase getDatabase(ExposureContentDao_Impl dao) {
    return dao.database;
  }

  static EntityInsertionAdapter getInsertAdapter(ExposureContentDao_Impl dao) {
    return dao.insertAdapter;
  }

  static SharedSQLiteStatement getTrimStatement(ExposureContentDao_Impl dao) {
    return dao.trimStatement;
  }

  @Override
  public Object insertAll(final ExposureContentEntity[] entities,
      Continuation<? super Unit> $completion) {
    // Passing true marks the work as transactional, so CoroutinesRoom runs it on the database's
    // transaction dispatcher.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in under one transaction, so a failure part-way rolls back the
        // batch. endTransaction in finally commits only if setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
          insertAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object trimOld(Continuation $completion) {
    // The trim runs in a write transaction, and the callable binds its limit value itself.
    return CoroutinesRoom.execute(database, true, new ExposureContentTrimCallable(this), $completion);
  }

  @Override
  public int getRecommendCount() {
    final String _sql = "SELECT COUNT(*) FROM forum_recommend_tab_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read must not run inside a suspending transaction, and Room checks for that
    // before the cursor is opened.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns a single row, and the 0 branch covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if getInt throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getContentIds(Continuation $completion) {
    final String _sql = "SELECT contentId FROM forum_recommend_tab_table ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The bound limit makes the query return the 1000 newest contentIds by timestamp. For example,
    // with 1500 rows the 500 oldest are left out.
    _statement.bindLong(1, 1000);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means no transaction is used. The cancellation signal lets the read stop if
    // the coroutine is cancelled, and the callable releases _statement when it finishes.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new RecommendContentIdsCallable(this, _statement), $completion);
  }
}
