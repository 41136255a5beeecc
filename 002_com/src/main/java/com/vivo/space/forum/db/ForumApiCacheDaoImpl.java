/*
 * Reads and writes cached forum API responses and the per-tab directTrans strings, using two
 * insert adapters and hand-built queries. Each insert runs through Room's transaction path and
 * commits only once the adapter returns a row id. Each read binds its arguments first, then passes
 * a cancellation signal so the query stops when the calling coroutine is cancelled. upsert wraps
 * the base class's lookup-and-insert in one suspending transaction.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.vivo.space.forum.normalentity.ForumApiCacheEntity;
import com.vivo.space.forum.normalentity.ForumFeedsDirect;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * APICacheDao over forum_api_cache_table and forum_feeds_direct_trans. Writes run in a
 * transaction; reads are cancelled along with the calling coroutine.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForumApiCacheDaoImpl extends APICacheDao {
    // Database that every adapter, query and transaction in this class runs against.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ForumApiCacheEntity> __insertionAdapterOfForumApiCacheEntity;

    private final EntityInsertionAdapter<ForumFeedsDirect> __insertionAdapterOfForumFeedsDirect;

    public ForumApiCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfForumApiCacheEntity = new ApiCacheInsertAdapter(__db);
        this.__insertionAdapterOfForumFeedsDirect = new ForumFeedsDirectInsertAdapter(__db);
    }

    // Static accessor so code in this package can reach the database of a given instance.
    static RoomDatabase getDatabase(ForumApiCacheDaoImpl dao) {
        return dao.__db;
    }

    /**
     * The lookup and insert of APICacheDao.upsert, run as one transaction.
     */
    Object upsertInTransaction(ForumApiCacheEntity entity, Continuation<? super Unit> $completion) {
        // Calls the base class body directly, because calling upsert here would route back into
        // withTransaction.
        return super.upsert(entity, $completion);
    }

    @Override
    public Object upsert(final ForumApiCacheEntity entity, final Continuation<? super Unit> $completion) {
        // withTransaction suspends until the passed function finishes inside one database
        // transaction, and rolls back if that function throws.
        return RoomDatabaseKt.withTransaction(__db, new ApiCacheSaveFunction(this, entity), $completion);
    }

    @Override
    public Object insertCache(final ForumApiCacheEntity entity, final Continuation<? super Long> $completion) {
        // The true flag runs the work on Room's transaction executor; the result is the new row id
        // from insertAndReturnId.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfForumApiCacheEntity.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs even when the insert throws, and without setTransactionSuccessful the
                    // insert is rolled back.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertDirect(final ForumFeedsDirect direct, final Continuation<? super Long> $completion) {
        // Same pattern as insertCache, for the forum_feeds_direct_trans row keyed by tabId.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfForumFeedsDirect.insertAndReturnId(direct);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCache(final String apiName, final int versionCodeValue,
            final Continuation<? super ForumApiCacheEntity> $completion) {
        final String _sql = "SELECT * FROM forum_api_cache_table  where apiName =? and versionCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // apiName is NOT NULL in the table, so a null binding matches no row, since SQL's = never
        // holds against NULL.
        if (apiName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, apiName);
        }
        // Fills the second placeholder; for example getCache("x", 3) selects only rows with
        // apiName 'x' and versionCode 3.
        _statement.bindLong(2, versionCodeValue);
        // Cancelling the calling coroutine fires this signal and aborts the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ApiCacheQuery(this, _statement), $completion);
    }

    @Override
    public Object getDirectTrans(final String tabId, final Continuation<? super String> $completion) {
        final String _sql = "SELECT directTrans FROM forum_feeds_direct_trans  where tabId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (tabId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tabId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Yields null both when no row matches and when the first column is NULL.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
                } finally {
                    _cursor.close();
                    // The statement goes back to RoomSQLiteQuery's shared pool only after the
                    // cursor is closed.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
