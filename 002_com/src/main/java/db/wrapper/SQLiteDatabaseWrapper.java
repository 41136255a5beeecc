/*
 * Wraps an SQLiteDatabase behind the same guard as the cursor wrapper: each call checks for a null
 * database and turns any Throwable into an exception from ThrowableWrapper.wrap. Queries and
 * compiled statements come back as CursorWrapper and SQLiteStatementWrapper objects, whose fields
 * are filled in directly within the package. Transactions follow the SQLiteDatabase order of
 * beginTransaction, setTransactionSuccessful, then endTransaction.
 */
package db.wrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.exoplayer2.trackselection.ThrowableWrapper;

import app.query.QueryErrors;
import fenlalin.FenlaLinReportHelper;

import java.io.Closeable;

/**
 * <p>功能描述：数据库Wrapper</p >
 */
public final class SQLiteDatabaseWrapper implements Closeable {
    protected SQLiteDatabase database;

    /**
     * A null database is accepted here and is only detected when a method is called.
     */
    public SQLiteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public final SQLiteStatementWrapper compileStatement(String sql) throws Exception {
        if (null == database) {
            throw QueryErrors.createException("SQLiteDatabaseWrapper", "error for null database", "error for null database");
        }
        try {
            // The returned wrapper holds the compiled statement, and the caller closes it to
            // release the statement.
            SQLiteStatement statement = database.compileStatement(sql);
            SQLiteStatementWrapper statementWrapper = new SQLiteStatementWrapper();
            statementWrapper.statement = statement;
            return statementWrapper;
        } catch (Throwable throwable) {
            throw ThrowableWrapper.wrap("SQLiteDatabaseWrapper", throwable, throwable);
        }
    }

    //
    // database methods
    //
    public final CursorWrapper rawQuery(String sql, String[] selectionArgs) throws Exception {
        if (null == database) {
            throw QueryErrors.createException("SQLiteDatabaseWrapper", "error for null database", "error for null database");
        }

        try {
            // Each ? in sql takes the matching entry of selectionArgs in order; the returned
            // CursorWrapper holds the cursor and is closed by the caller.
            Cursor cursor = database.rawQuery(sql, selectionArgs);
            CursorWrapper wrapper = new CursorWrapper();
            wrapper.cursor = cursor;
            return wrapper;
        } catch (Throwable throwable) {
            throw ThrowableWrapper.wrap("SQLiteDatabaseWrapper", throwable, throwable);
        }
    }

    public final void beginTransaction() throws Exception {
        if (null == database) {
            throw QueryErrors.createException("SQLiteDatabaseWrapper", "error for null database", "error for null database");
        }
        try {
            database.beginTransaction();
        } catch (Throwable throwable) {
            throw ThrowableWrapper.wrap("SQLiteDatabaseWrapper", throwable, throwable);
        }
    }

    @Override
    public final void close() {
        // close reports rather than throws, matching the other wrappers.
        if (null == database) {
            FenlaLinReportHelper.logError("SQLiteDatabaseWrapper", "error for null database");
        } else {
            try {
                database.close();
            } catch (Throwable throwable) {
                FenlaLinReportHelper.logException("SQLiteDatabaseWrapper", throwable);
            }
        }
    }

    public final void endTransaction() throws Exception {
        if (null == database) {
            throw QueryErrors.createException("SQLiteDatabaseWrapper", "error for null database", "error for null database");
        }
        try {
            // SQLiteDatabase commits on endTransaction only if setTransactionSuccessful ran since
            // beginTransaction; otherwise the work is rolled back.
            database.endTransaction();
        } catch (Throwable throwable) {
            throw ThrowableWrapper.wrap("SQLiteDatabaseWrapper", throwable, throwable);
        }
    }

    public final void execSQL(String sql) throws Exception {
        if (null == database) {
            throw QueryErrors.createException("SQLiteDatabaseWrapper", "error for null database", "error for null database");
        }
        try {
            // execSQL runs one statement with no bind arguments and returns nothing, so it is not
            // for queries that return rows.
            database.execSQL(sql);
        } catch (Throwable throwable) {
            throw ThrowableWrapper.wrap("SQLiteDatabaseWrapper", throwable, throwable);
        }
    }

    /**
     * The only method here that neither throws nor wraps: a null database is logged and reported
     * as not in a transaction, and database.inTransaction is called outside any try block.
     */
    public final boolean inTransaction() {
        if (null == database) {
            FenlaLinReportHelper.logError("SQLiteDatabaseWrapper", "error for null database");
            return false;
        }
        return database.inTransaction();
    }

    public final void setTransactionSuccessful() throws Exception {
        if (null == database) {
            throw QueryErrors.createException("SQLiteDatabaseWrapper", "error for null database", "error for null database");
        }
        try {
            database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            throw ThrowableWrapper.wrap("SQLiteDatabaseWrapper", throwable, throwable);
        }
    }
}
