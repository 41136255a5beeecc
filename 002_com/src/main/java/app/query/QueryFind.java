/*
 * Reads rows or a row count from one table with plain SELECT statements. find forces a column
 * list, has queryCursor build and open the cursor inside a transaction, then copies at most limit
 * rows into RowData maps keyed by column name; count runs SELECT count(*) separately with the same
 * database and table checks.
 */
package app.query;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import fenlalin.FenlaLinReportHelper;
import db.wrapper.CursorWrapper;
import db.wrapper.SQLiteDatabaseWrapper;

public final class QueryFind {

    private static final String TAG = "QueryFind";
    protected ArrayList<Object> args;
    protected String[] columns;
    protected DatabaseHelper database;
    protected int limit;
    protected String tableName;

    /**
     * Opens the cursor inside a transaction that is marked successful and ended before returning,
     * so the caller receives an open cursor and must close it, as find does with
     * try-with-resources.
     */
    private CursorWrapper queryCursor() throws Exception {
        DatabaseHelper db = this.database;
        if (db == null || db.isClosed()) {
            throw QueryErrors.createException(TAG, "db is closed", "db is closed");
        } else if (TextUtils.isEmpty(this.tableName)) {
            throw QueryErrors.createException(TAG, "table name is empty", "table name is empty");
        } else {
            StringBuilder sql = new StringBuilder();
            // Example: columns {"id","name"} on table t give "SELECT id,name FROM t"; a null or
            // empty array gives "SELECT * FROM t".
            if (this.columns == null || this.columns.length < 1) {
                sql.append("SELECT * FROM ");
            } else {
                sql.append("SELECT ");
                for (int i = 0; i < this.columns.length; i++) {
                    sql.append(this.columns[i]);
                    if (i < this.columns.length - 1) {
                        sql.append(",");
                    }
                }
                sql.append(" FROM ");
            }
            sql.append(this.tableName);
            if (!TextUtils.isEmpty((CharSequence) null)) {
                sql.append((CharSequence) null);
            }
            if (!TextUtils.isEmpty((String) null)) {
                sql.append((String) null);
            }
            String sql2 = sql.toString();
            SQLiteDatabaseWrapper wrapper = db.getDatabase();
            try {
                wrapper.beginTransaction();
                // No selection arguments are passed; the statement text holds the whole query.
                CursorWrapper rawQuery = wrapper.rawQuery(sql2, (String[]) null);
                wrapper.setTransactionSuccessful();
                return rawQuery;
            } catch (Throwable th) {
                FenlaLinReportHelper.logException(TAG, th);
                throw new Exception(th);
            } finally {
                if (wrapper != null && wrapper.inTransaction()) {
                    wrapper.endTransaction();
                }
            }
        }
    }

    /**
     * Returns the table's row count, or 0 if the query yields no row.
     */
    public final int count() throws Exception {
        DatabaseHelper db = this.database;
        if (db == null || db.isClosed()) {
            throw QueryErrors.createException(TAG, "db is closed", "db is closed");
        }
        if (TextUtils.isEmpty(this.tableName)) {
            throw QueryErrors.createException(TAG, "table name is empty", "table name is empty");
        }
        StringBuilder sql = new StringBuilder("SELECT count(*) FROM ");
        sql.append(this.tableName);
        CursorWrapper cursor = null;
        if (!TextUtils.isEmpty((CharSequence) null)) {
            sql.append((CharSequence) null);
        }
        if (!TextUtils.isEmpty((String) null)) {
            sql.append((String) null);
        }
        String sql2 = sql.toString();
        SQLiteDatabaseWrapper wrapper = db.getDatabase();
        try {
            wrapper.beginTransaction();
            String[] selectionArgs;
            if (TextUtils.isEmpty((CharSequence) null)) {
                selectionArgs = null;
            } else {
                ArrayList<Object> args = this.args;
                int size = args.size();
                selectionArgs = new String[size];
                for (int i = 0; i < size; i++) {
                    selectionArgs[i] = String.valueOf(args.get(i));
                }
            }
            cursor = wrapper.rawQuery(sql2, selectionArgs);
            wrapper.setTransactionSuccessful();
            // Returns 0 when the cursor has no row; otherwise the count is the first column of the
            // first row.
            if (!cursor.moveToNext()) {
                return 0;
            }
            return cursor.getFirstInt();
        } catch (Throwable th) {
            FenlaLinReportHelper.logException(TAG, th);
            throw new Exception(th);
        } finally {
            // The transaction is ended before the cursor is closed, and both run whether the query
            // succeeded or threw.
            if (wrapper != null && wrapper.inTransaction()) {
                wrapper.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final LinkedList find() throws Exception {
        LinkedList result = new LinkedList();
        // A missing column list becomes {"*"}, which queryCursor turns into "SELECT * FROM table",
        // so every column is read.
        if (this.columns == null || this.columns.length < 1) {
            this.columns = new String[]{"*"};
        }
        try (CursorWrapper cursor = queryCursor()) {
            int count = 0;
            // moveToNext runs before the limit test, so a limit of 0 or below yields an empty
            // list; with limit 2 and five rows, two RowData entries are returned.
            while (cursor.moveToNext() && count < this.limit) {
                RowData data = new RowData();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String colname = cursor.getColumnName(i);
                    // A single NULL cell aborts the whole read with an exception, so the rows
                    // collected so far are discarded.
                    if (cursor.isNull(i)) {
                        throw new Exception("find a column has null value");
                    }
                    // Type codes follow Cursor: 1 is an integer read as long, 2 a float read as
                    // double, 3 a string; any other type, such as a blob, is stored as null under
                    // its column name.
                    int columnType = cursor.getType(i);
                    if (columnType != 1) {
                        if (columnType == 2) {
                            data.put(cursor.getDouble(i), colname);
                        } else if (columnType != 3) {
                            data.put((Object) null, colname);
                        } else {
                            data.put(cursor.getString(i), colname);
                        }
                    } else {
                        data.put(cursor.getLong(i), colname);
                    }
                }
                result.add(data);
                count++;
            }
            return result;
        } catch (Throwable th) {
            throw com.google.android.exoplayer2.trackselection.m_2.b(TAG, th, th);
        }
    }
}
