/*
 * Holds the Room data access for recently picked contacts in search_selectContact, run through
 * CoroutinesRoom so each call suspends instead of blocking the caller. Reads build a pooled
 * RoomSQLiteQuery and pass it to ForumEntityListQuery along with this DAO, and that query turns
 * the rows into SelectContactEntity objects. getContactByTid reuses the same list query and keeps
 * only the first row. Writes go through the insertion and update adapters made in the constructor,
 * and each call wraps the whole array in one transaction.
 */
package com.vivo.space.forum.db;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * SearchContactDao over search_selectContact. Writes run in a transaction; reads are cancelled
 * along with the calling coroutine.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectContactDaoImpl implements SearchContactDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SelectContactEntity> __insertionAdapterOfSelectContactEntity;

    private final EntityDeletionOrUpdateAdapter<SelectContactEntity> __updateAdapterOfSelectContactEntity;

    public SelectContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSelectContactEntity = new SelectContactInsertAdapter(__db);
        this.__updateAdapterOfSelectContactEntity = new SelectContactUpdateAdapter(__db);
    }

    // Exposes the private database to other classes in the package; ForumEntityListQuery is handed
    // this DAO rather than the database itself.
    static RoomDatabase getDatabase(SelectContactDaoImpl dao) {
        return dao.__db;
    }

    @Override
    public Object getAllContacts(final Continuation<? super List<SelectContactEntity>> $completion) {
        // The columns are listed in the order ForumEntityListQuery reads them by position.
        final String _sql = "SELECT `id`, `_tid`, `_img`, `_name`, `_type`, `_date`, `_designationTypeIcon`, `_designationName`, `_vivoNum` FROM search_selectContact order by _date desc";
        // acquire takes a pooled statement sized for zero bound arguments; order by _date desc
        // puts the most recently picked contact first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ForumEntityListQuery(this, _statement), $completion);
    }

    @Override
    public Object insertContacts(final SelectContactEntity[] searchContactEntity, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable on Room's transaction executor. The explicit begin and
        // end make the whole array one transaction, so a row that fails rolls back the rows
        // inserted before it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSelectContactEntity.insert(searchContactEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateContacts(final SelectContactEntity[] searchContactEntity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handleMultiple binds and runs the adapter's update statement once per
                    // entity, all inside the same transaction, and its count of changed rows is
                    // dropped.
                    __updateAdapterOfSelectContactEntity.handleMultiple(searchContactEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getContactByTid(final String tid, final Continuation<? super SelectContactEntity> $completion) {
        final String _sql = "SELECT `id`, `_tid`, `_img`, `_name`, `_type`, `_date`, `_designationTypeIcon`, `_designationName`, `_vivoNum` FROM search_selectContact where _tid =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null tid binds SQL NULL, and `_tid = NULL` is never true, so the call then yields
        // null.
        if (tid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tid);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final ForumEntityListQuery listQuery = new ForumEntityListQuery(this, _statement);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SelectContactEntity>() {
            @Override
            public SelectContactEntity call() {
                List<SelectContactEntity> list = listQuery.call();
                // An empty list maps to null. The query has no order by, so when several rows
                // share the tid, which one comes first is up to SQLite.
                return list.isEmpty() ? null : list.get(0);
            }
        }, $completion);
    }
}
