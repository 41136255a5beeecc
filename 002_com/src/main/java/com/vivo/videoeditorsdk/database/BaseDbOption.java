/*
 * Base for single-table SQLite helpers that share one DBHelper obtained from the context. delete,
 * insert and update each run inside their own write transaction. They log any RuntimeException and
 * return a default value instead of throwing. query opens a readable cursor and always closes it.
 * It hands the cursor to queryResult, which subclasses must override to turn rows into objects.
 */
package com.vivo.videoeditorsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaseDbOption<T> {
    private static final String TAG = "BaseDbOption";
    /**
     * Taken from DBHelper.getInstance, so all options built from a context share whatever instance
     * it returns.
     */
    protected DBHelper dbHelper;

    public BaseDbOption(Context context) {
        this.dbHelper = DBHelper.getInstance(context);
    }

    /**
     * Returns the number of rows deleted, or 0 if an exception was caught.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        int count = 0;
        try {
            count = writableDatabase.delete(table, whereClause, whereArgs);
            // The transaction is marked successful only after the call returns. If it throws,
            // endTransaction rolls the change back.
            writableDatabase.setTransactionSuccessful();
        } catch (RuntimeException e) {
            Logger.e(TAG, "delete " + table + "error", e);
        } finally {
            // Commits or rolls back in every case. Without it the transaction would stay open on
            // this database.
            writableDatabase.endTransaction();
        }
        return count;
    }

    /**
     * Returns the new row id. SQLiteDatabase.insert itself returns -1 on failure, while a caught
     * exception leaves this at 0.
     */
    public long insert(String table, String nullColumnHack, ContentValues contentValues) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        long rowId = 0;
        try {
            rowId = writableDatabase.insert(table, nullColumnHack, contentValues);
            writableDatabase.setTransactionSuccessful();
        } catch (RuntimeException e) {
            Logger.e(TAG, "insert " + table + "error", e);
        } finally {
            writableDatabase.endTransaction();
        }
        return rowId;
    }

    /**
     * Returns an empty list if the query or the mapping throws. If queryResult returns null, that
     * null is returned.
     */
    public <T> List<T> query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, Integer limit) {
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (limit != null) {
                // SQLiteDatabase.query takes the limit as a string, so the Integer is concatenated
                // into one.
                cursor = this.dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, "" + limit);
            } else {
                cursor = this.dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            }
            // With the base queryResult, the exception it throws is caught just below and logged,
            // and the empty list is returned.
            result = queryResult(cursor);
        } catch (RuntimeException e) {
            Logger.e(TAG, "query " + table + "error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Subclasses must override this to map rows. The base version always throws.
     */
    public <T> List<T> queryResult(Cursor cursor) {
        throw new RuntimeException("Please overwrite method.");
    }

    /**
     * Returns the number of rows updated, or 0 if an exception was caught.
     */
    public int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        int count = 0;
        try {
            count = writableDatabase.update(table, contentValues, whereClause, whereArgs);
            writableDatabase.setTransactionSuccessful();
        } catch (RuntimeException e) {
            Logger.e(TAG, "update " + table + "error", e);
        } finally {
            writableDatabase.endTransaction();
        }
        return count;
    }
}
