/*
 * Carries out SessionDao's queries over forum_session_table on top of Room. One-shot reads and
 * writes go through CoroutinesRoom.execute and suspend the caller. The queries that return Flow
 * use CoroutinesRoom.createFlow, which runs the query again whenever the table is written through
 * the same database. SessionListCallable maps rows to Session objects for lists. Single-row reads,
 * insert and delete go to helper callables that receive this DAO and reach its private state
 * through the static accessors. Each write whose callable is written out here begins a
 * transaction, marks it successful only after its statement has run, and ends it in a finally
 * block, so a failure rolls the change back.
 */
package com.vivo.space.forum.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
    // Both getDatabase and getDb return this same database to helper classes.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

    private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

    private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

    // A SharedSQLiteStatement compiles its SQL once and lends that statement to one caller at a
    // time, so every acquire must be matched by a release, as executeStatement and
    // updateBlockStatus do in finally.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

    private final SharedSQLiteStatement __preparedStmtOfResetUnreadCounts;

    private final SharedSQLiteStatement __preparedStmtOfResetManualPushCount;

    private final SharedSQLiteStatement __preparedStmtOfClearOfficialAutoPushCount;

    private final SharedSQLiteStatement __preparedStmtOfUpdateBlockStatus;

    private final SharedSQLiteStatement __preparedStmtOfResetSessionUnread;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSessionByPushId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOfficialPushCount;

    public SessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSession = new SessionInsertAdapter(__db);
        this.__updateAdapterOfSession = new SessionUpdateAdapter(__db);
        // Deletes by the id column alone, so a Session whose other fields are stale still removes
        // its row, and a sessionId with no row deletes nothing.
        this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `forum_session_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Session value) {
                stmt.bindLong(1, value.getSessionId());
            }
        };
        this.__preparedStmtOfDeleteSession = new DeleteSessionStatement(__db);
        this.__preparedStmtOfResetUnreadCounts = new ResetUnreadCountsStatement(__db);
        this.__preparedStmtOfResetManualPushCount = new ResetManualPushCountStatement(__db);
        this.__preparedStmtOfClearOfficialAutoPushCount = new ClearOfficialAutoPushCountStatement(__db);
        this.__preparedStmtOfUpdateBlockStatus = new UpdateBlockStatusStatement(__db);
        this.__preparedStmtOfResetSessionUnread = new ResetSessionUnreadStatement(__db);
        // The cast means this DAO can only be built over a PersonalMessageRoomDatabase_Impl; any
        // other RoomDatabase throws ClassCastException here.
        this.__preparedStmtOfDeleteSessionByPushId = new DeleteSessionByPushIdStatement((PersonalMessageRoomDatabase_Impl) __db);
        this.__preparedStmtOfUpdateOfficialPushCount = new UpdateOfficialPushCountStatement(__db);
    }

    static RoomDatabase getDatabase(SessionDao_Impl dao) {
        return dao.__db;
    }

    static RoomDatabase getDb(SessionDao_Impl dao) {
        return dao.__db;
    }

    static EntityInsertionAdapter<Session> getInsertionAdapterOfSession(SessionDao_Impl dao) {
        return dao.__insertionAdapterOfSession;
    }

    static EntityDeletionOrUpdateAdapter<Session> getDeletionAdapterOfSession(SessionDao_Impl dao) {
        return dao.__deletionAdapterOfSession;
    }

    // Returns the DeleteSessionByPushIdStatement instance. This accessor and the two below hand
    // shared statements to helper classes, and each statement they hand out must be released after
    // it is acquired.
    static SharedSQLiteStatement getDeleteByKeyStatement(SessionDao_Impl dao) {
        return dao.__preparedStmtOfDeleteSessionByPushId;
    }

    static SharedSQLiteStatement getUpdateByTwoKeysStatement(SessionDao_Impl dao) {
        return dao.__preparedStmtOfResetSessionUnread;
    }

    static SharedSQLiteStatement getPreparedStmtOfClearSelectContact(SessionDao_Impl dao) {
        return dao.__preparedStmtOfUpdateOfficialPushCount;
    }

    @Override
    public Object getSession(final String myOpenId, final String otherOpenId, final Continuation<? super Session> $completion) {
        final String _sql = "SELECT * FROM forum_session_table where myOpenId = ? and otherOpenId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Both ids go through bindString, so a null id becomes SQL NULL and the query finds no
        // session. SessionQuery receives this DAO and the statement.
        bindString(_statement, 1, myOpenId);
        bindString(_statement, 2, otherOpenId);
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SessionQuery(this, _statement), $completion);
    }

    @Override
    public Object findSessionByOtherOpenId(final String otherOpenId, final Continuation<? super Session> $completion) {
        final String _sql = "SELECT * FROM forum_session_table where otherOpenId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, otherOpenId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SessionQueryCallable2(this, _statement), $completion);
    }

    @Override
    public Flow<List<Session>> observeSessionsByMyOpenId(final String myOpenId) {
        final String _sql = "SELECT * FROM forum_session_table where myOpenId = ? order by topFlag desc, updateTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, myOpenId);
        // false means no transaction. The table name tells Room's invalidation tracker which
        // writes start the query again, and the true flag keeps the statement alive across
        // emissions.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"forum_session_table"}, new SessionListCallable(_statement, true));
    }

    @Override
    public Object getSessionsByMyOpenId(final String myOpenId, final Continuation<? super List<Session>> $completion) {
        final String _sql = "SELECT * FROM forum_session_table where myOpenId = ? order by topFlag desc, updateTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, myOpenId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false makes the callable release the statement after this single read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SessionListCallable(_statement, false), $completion);
    }

    @Override
    public Flow<List<Session>> getOfficialSessions() {
        final String _sql = "SELECT * FROM forum_session_table where officialSessionFlag = 1 order by updateTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing to bind here. Official sessions match on officialSessionFlag = 1 under any
        // myOpenId and are ordered newest first, with no regard to topFlag.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"forum_session_table"}, new SessionListCallable(_statement, true));
    }

    @Override
    public Flow<List<Session>> getAllPersonalMessageSessionsBySpecificUserFlow(final String myOpenId) {
        // With myOpenId "A", rows owned by "A" and rows with myOpenId '' are both emitted, pinned
        // first; with myOpenId '' only the '' rows come back.
        final String _sql = "SELECT * FROM forum_session_table where myOpenId = ? or myOpenId = '' order by topFlag desc, updateTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, myOpenId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"forum_session_table"}, new SessionListCallable(_statement, true));
    }

    @Override
    public Flow<List<Session>> getAllPersonalMessageSessionsByMyOpenIdEmpty() {
        final String _sql = "SELECT * FROM forum_session_table where myOpenId = '' order by topFlag desc, updateTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"forum_session_table"}, new SessionListCallable(_statement, true));
    }

    @Override
    public Object countSessions(final String myOpenId, final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM forum_session_table where myOpenId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, myOpenId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                // COUNT(*) without GROUP BY gives exactly one row, so the 0 fallback is reached
                // only if the cursor is empty.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    // Closing and releasing in finally returns the pooled query even when reading
                    // throws; the statement serves only this one read.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertSession(final Session session, final Continuation<? super Unit> $completion) {
        // SessionInsertCallable receives this DAO and the session; the true flag runs it on Room's
        // transaction executor.
        return CoroutinesRoom.execute(__db, true, new SessionInsertCallable(this, session), $completion);
    }

    @Override
    public Object updateSession(final Session session, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle updates the row matching the session's key and drops the changed-row
                    // count. With no matching row nothing is written, and insertSession is then
                    // needed to create it.
                    __updateAdapterOfSession.handle(session);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteSessions(final Session session, final Continuation<? super Unit> $completion) {
        // SessionHandleCallable receives this DAO and the session; the deletion adapter it can
        // reach through getDeletionAdapterOfSession matches on id.
        return CoroutinesRoom.execute(__db, true, new SessionHandleCallable(this, session), $completion);
    }

    @Override
    public Object deleteSessionByOpenIds(final String otherOpenId, final String myOpenId, final Continuation<? super Unit> $completion) {
        // DeleteSessionStatement takes myOpenId first, then otherOpenId.
        return executeStatement(__preparedStmtOfDeleteSession, $completion, myOpenId, otherOpenId);
    }

    @Override
    public Object markReadForUser(final String myOpenId, final Continuation<? super Unit> $completion) {
        // The reset statement takes a single string, the account's openId.
        return executeStatement(__preparedStmtOfResetUnreadCounts, $completion, myOpenId);
    }

    @Override
    public Object updateOfficialSessionManualUnReadToRead(final String otherOpenId, final Continuation<? super Unit> $completion) {
        return executeStatement(__preparedStmtOfResetManualPushCount, $completion, otherOpenId);
    }

    @Override
    public Object updateOfficialSessionAutoUnReadToRead(final String otherOpenId, final Continuation<? super Unit> $completion) {
        return executeStatement(__preparedStmtOfClearOfficialAutoPushCount, $completion, otherOpenId);
    }

    @Override
    public Object updateBlockStatus(final int blockStatus, final String otherOpenId, final String myOpenId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // These are bound before the transaction starts, in the order blockStatus,
                // otherOpenId, myOpenId, which is the placeholder order of SessionDao's
                // updateBlockStatus query.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockStatus.acquire();
                _stmt.bindLong(1, blockStatus);
                bindString(_stmt, 2, otherOpenId);
                bindString(_stmt, 3, myOpenId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releasing after endTransaction hands the compiled statement back, so the
                    // next caller reuses it instead of compiling another.
                    __preparedStmtOfUpdateBlockStatus.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs a shared statement whose placeholders are all strings, bound in the given order.
     */
    private Object executeStatement(final SharedSQLiteStatement statement, final Continuation<? super Unit> $completion, final String... args) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = statement.acquire();
                // Placeholders count from 1, so args[0] binds to index 1. For example,
                // deleteSessionByOpenIds passes myOpenId then otherOpenId, binding them to 1 and
                // 2.
                for (int i = 0; i < args.length; i++) {
                    bindString(_stmt, i + 1, args[i]);
                }
                __db.beginTransaction();
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the change back; the count of changed rows is dropped.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, $completion);
    }

    // A null becomes SQL NULL, and `column = NULL` is never true, so a null id passed to any
    // equality filter here matches no row.
    private static void bindString(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Maps every row to a Session. A Flow query keeps its statement for the next emission and
     * releases it when the flow is collected no more.
     */
    private final class SessionListCallable implements Callable<List<Session>> {
        private final RoomSQLiteQuery statement;
        /**
         * This is true when the statement backs a Flow: call() then runs again on each table
         * change, so it must not release the statement.
         */
        private final boolean observed;

        SessionListCallable(RoomSQLiteQuery statement, boolean observed) {
            this.statement = statement;
            this.observed = observed;
        }

        @Override
        public List<Session> call() {
            // No cancellation signal is passed to DBUtil.query here, and false asks DBUtil not to
            // copy the cursor first.
            final Cursor _cursor = DBUtil.query(__db, statement, false, null);
            try {
                // Indexes are looked up by name once per query, so the mapping does not depend on
                // the column order of SELECT *. A missing column throws before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfMyOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "myOpenId");
                final int _cursorIndexOfOtherOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "otherOpenId");
                final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgId");
                final int _cursorIndexOfUnReadMsgNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMsgNum");
                final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
                final int _cursorIndexOfBlockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "blockStatus");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                final int _cursorIndexOfMsgDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDraft");
                final int _cursorIndexOfNotifyPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyPushTime");
                final int _cursorIndexOfMsgFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFailReason");
                final int _cursorIndexOfLastOfficialPushMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOfficialPushMessageId");
                final int _cursorIndexOfOfficialUnReadManualPushMsgNum = CursorUtil.getColumnIndexOrThrow(_cursor, "officialUnReadManualPushMsgNum");
                final int _cursorIndexOfOfficialUnReadAutoPushMsgNum = CursorUtil.getColumnIndexOrThrow(_cursor, "officialUnReadAutoPushMsgNum");
                final int _cursorIndexOfOfficialSessionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialSessionFlag");
                final int _cursorIndexOfOfficialPushMessageFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPushMessageFlag");
                final int _cursorIndexOfReservedField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field1");
                final int _cursorIndexOfReservedField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field2");
                final int _cursorIndexOfReservedField3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field3");
                final int _cursorIndexOfReservedField4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_field4");
                // getCount presizes the list to the number of rows.
                final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Session _item = new Session();
                    _item.setSessionId(_cursor.getLong(_cursorIndexOfId));
                    // A NULL in a text column becomes "", so none of the string fields set here is
                    // null; numeric columns are read as they are.
                    _item.setMyOpenId(_cursor.isNull(_cursorIndexOfMyOpenId) ? "" : _cursor.getString(_cursorIndexOfMyOpenId));
                    _item.setOtherOpenId(_cursor.isNull(_cursorIndexOfOtherOpenId) ? "" : _cursor.getString(_cursorIndexOfOtherOpenId));
                    _item.setLastMsgId(_cursor.getLong(_cursorIndexOfLastMsgId));
                    _item.setUnReadMsgNum(_cursor.getInt(_cursorIndexOfUnReadMsgNum));
                    _item.setTopFlag(_cursor.getInt(_cursorIndexOfTopFlag));
                    _item.setBlockStatus(_cursor.getInt(_cursorIndexOfBlockStatus));
                    _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                    _item.setMsgDraft(_cursor.isNull(_cursorIndexOfMsgDraft) ? "" : _cursor.getString(_cursorIndexOfMsgDraft));
                    _item.setNotifyPushTime(_cursor.getLong(_cursorIndexOfNotifyPushTime));
                    _item.setMsgFailReason(_cursor.getInt(_cursorIndexOfMsgFailReason));
                    _item.setLastOfficialPushMessageId(_cursor.getLong(_cursorIndexOfLastOfficialPushMessageId));
                    _item.setOfficialUnReadManualPushMsgNum(_cursor.getInt(_cursorIndexOfOfficialUnReadManualPushMsgNum));
                    _item.setOfficialUnReadAutoPushMsgNum(_cursor.getInt(_cursorIndexOfOfficialUnReadAutoPushMsgNum));
                    _item.setOfficialSessionFlag(_cursor.getInt(_cursorIndexOfOfficialSessionFlag));
                    _item.setOfficialPushMessageFlag(_cursor.getInt(_cursorIndexOfOfficialPushMessageFlag));
                    _item.setReservedField1(_cursor.getInt(_cursorIndexOfReservedField1));
                    _item.setReservedField2(_cursor.getInt(_cursorIndexOfReservedField2));
                    _item.setReservedField3(_cursor.isNull(_cursorIndexOfReservedField3) ? "" : _cursor.getString(_cursorIndexOfReservedField3));
                    _item.setReservedField4(_cursor.isNull(_cursorIndexOfReservedField4) ? "" : _cursor.getString(_cursorIndexOfReservedField4));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                // A one-shot query is finished with its statement after this single pass, and the
                // statement goes back to the pool.
                if (!observed) {
                    statement.release();
                }
            }
        }

        @Override
        protected void finalize() {
            // finalize runs only when the garbage collector reclaims this callable, so an observed
            // statement stays out of the pool until then.
            if (observed) {
                statement.release();
            }
        }
    }
}
