/*
 * Wraps an SQLiteStatement to bind typed arguments and run inserts or updates, turning a null
 * statement or any Throwable into exceptions like the other wrappers.
 * SQLiteDatabaseWrapper.compileStatement fills the statement field. Callers then bind with
 * bindArgs or the single binders, execute, and close.
 */
package db.wrapper;

import android.database.sqlite.SQLiteStatement;

import com.google.android.exoplayer2.trackselection.ThrowableWrapper;

import app.query.QueryErrors;
import fenlalin.FenlaLinReportHelper;

import java.io.Closeable;
import java.util.ArrayList;

/**
 * <p>功能描述：数据库Statement Wrapper</p >
 */
public final class SQLiteStatementWrapper implements Closeable {
    protected SQLiteStatement statement;

    /**
     * Pairs each value with the class at the same index in args and binds it at position index +
     * 1, since SQLite parameters start at 1. Example: values ["a", 5] with classes [String,
     * Integer] bind "a" to ?1 and 5 to ?2. A value whose class is none of the six handled types is
     * left unbound, and args must be at least as long as bindArgs.
     */
    public final void bindArgs(ArrayList<Object> bindArgs, ArrayList<Class> args) throws Exception {
        if (statement == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null SQLiteStatement", "error for null SQLiteStatement");
        }
        try {
            for (int i = 0; i < bindArgs.size(); i++) {
                Object bindArg = bindArgs.get(i);
                if (args.get(i).equals(String.class)) {
                    int index = i + 1;
                    // String.valueOf turns any value into text, so a null value binds the string
                    // "null".
                    String value = String.valueOf(bindArg);
                    try {
                        statement.bindString(index, value);
                    } catch (Throwable t) {
                        FenlaLinReportHelper.logException("CursorWrapper", t);
                        throw new Exception(t);
                    }
                } else if (args.get(i).equals(Integer.class)) {
                    // Each cast unboxes the value, so a value of another type, or a null, throws
                    // here and is rethrown after wrapping.
                    bindLong(i + 1, (int) bindArg);
                } else if (args.get(i).equals(Long.class)) {
                    bindLong(i + 1, (long) bindArg);
                } else if (args.get(i).equals(Double.class)) {
                    bindDouble(i + 1, (double) bindArg);
                } else if (args.get(i).equals(Float.class)) {
                    // The float is widened to double before binding.
                    bindDouble(i + 1, (float) bindArg);
                } else if (args.get(i).equals(Boolean.class)) {
                    int index = i + 1;
                    // Booleans are stored as integers: true binds 1 and false binds 0.
                    long intVal = ((boolean) bindArg) ? 1L : 0L;
                    try {
                        statement.bindLong(index, intVal);
                    } catch (Throwable t) {
                        FenlaLinReportHelper.logException("CursorWrapper", t);
                        throw new Exception(t);
                    }
                }
            }

        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final void bindDouble(int index, double value) throws Exception {
        if (statement == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null SQLiteStatement", "error for null SQLiteStatement");
        }
        try {
            statement.bindDouble(index, value);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final void bindLong(int index, long value) throws Exception {
        if (statement == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null SQLiteStatement", "error for null SQLiteStatement");
        }
        try {
            statement.bindLong(index, value);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    @Override
    public final void close() {
        // A null or failing statement is reported through FenlaLinReportHelper instead of
        // throwing.
        if (statement == null) {
            FenlaLinReportHelper.logError("CursorWrapper", "error for null SQLiteStatement");
        } else {
            try {
                statement.close();
            } catch (Throwable t1) {
                FenlaLinReportHelper.logException("CursorWrapper", t1);
            }
        }
    }

    public final void executeInsert() throws Exception {
        if (statement == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null SQLiteStatement", "error for null SQLiteStatement");
        }
        try {
            // The new row ID returned by executeInsert is not passed back, and neither is the row
            // count from executeUpdateDelete below.
            statement.executeInsert();
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final void executeUpdateDelete() throws Exception {
        if (statement == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null SQLiteStatement", "error for null SQLiteStatement");
        }
        try {
            statement.executeUpdateDelete();
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }
}
