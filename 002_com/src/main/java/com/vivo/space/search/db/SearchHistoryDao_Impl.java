/*
 * Runs the search history queries against the database passed in. Reads go through a pooled
 * RoomSQLiteQuery and a cursor that is mapped row by row into SearchHistoryEntity. Writes go
 * through prepared statement adapters inside a transaction. The three write helpers are built once
 * in the constructor and reused on each call. Each DAO method first asserts that it is not inside
 * a suspending transaction, and each acquired query or statement is released in a finally block,
 * so it goes back to the pool even when reading the cursor throws.
 */
package com.vivo.space.search.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import searchhistory.SearchHistoryEntity;

/**
 * Room's implementation of SearchHistoryDao, in the form Room generates (no annotation processing
 * in this build). Every value is bound as a statement argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<SearchHistoryEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public SearchHistoryDao_Impl(@NonNull RoomDatabase db) {
        this.db = db;
        // Inserting a word that is already stored replaces its row, so the word's time is
        // overwritten rather than a second row being added.
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `search_history` (`search_words`,`search_time`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                // Bound without a null check, so getSearchWords() must not be null. The column is
                // NOT NULL as well.
                statement.bindString(1, entity.getSearchWords());
                statement.bindLong(2, entity.getSearchTime());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The word is both the new value and the WHERE key, so an update can change only
                // search_time. A word that is not stored matches no row, and nothing is written.
                return "UPDATE OR ABORT `search_history` SET `search_words` = ?,`search_time` = ? WHERE `search_words` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                statement.bindString(1, entity.getSearchWords());
                statement.bindLong(2, entity.getSearchTime());
                // The third argument is the primary key used by the WHERE clause.
                statement.bindString(3, entity.getSearchWords());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM search_history";
            }
        };
    }

    @Override
    public List<SearchHistoryEntity> getAll() {
        // Takes no arguments. Rows come back newest first because search_time is sorted
        // descending.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY search_time DESC", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int wordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_words");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_time");
            // Sized by the row count. An empty table gives an empty list, not null.
            List<SearchHistoryEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The entity's constructor takes the time first and the word second.
                result.add(new SearchHistoryEntity(cursor.getLong(timeIndex), cursor.getString(wordsIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SearchHistoryEntity queryByWords(String words) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE search_words = ? LIMIT 1", 1);
        // A null word is bound as NULL. Since search_words = NULL is never true in SQL, the method
        // then returns null.
        if (words == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, words);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int wordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_words");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_time");
            // When no row matches, moveToFirst is false and the method returns null.
            if (cursor.moveToFirst()) {
                return new SearchHistoryEntity(cursor.getLong(timeIndex), cursor.getString(wordsIndex));
            }
            return null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(SearchHistoryEntity entity) {
        db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is not reached, and endTransaction in the
        // finally block rolls the transaction back.
        db.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(SearchHistoryEntity entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The DELETE statement is shared. acquire hands out the compiled statement, or a new one
        // if it is in use, and release gives it back.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, so the list is empty.
        return Collections.emptyList();
    }
}
