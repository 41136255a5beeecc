/*
 * Wraps an Android Cursor so that every read turns failures into checked exceptions: a missing
 * cursor raises a QueryErrors exception, and any Throwable from the cursor is passed to
 * ThrowableWrapper.wrap and rethrown. SQLiteDatabaseWrapper.rawQuery assigns the cursor directly
 * through the package-visible field. close reports problems instead of throwing, so cleanup code
 * that calls it does not raise a new exception.
 */
package db.wrapper;

import android.database.Cursor;

import com.google.android.exoplayer2.trackselection.ThrowableWrapper;

import app.query.QueryErrors;
import fenlalin.FenlaLinReportHelper;

import java.io.Closeable;

/**
 * <p>功能描述：Cursor Wrapper</p >
 */
public final class CursorWrapper implements Closeable {
    /**
     * No constructor sets this; a wrapper created outside rawQuery keeps a null cursor, and each
     * read then throws.
     */
    protected Cursor cursor;

    //
    // cursor methods
    //
    public final int getColumnCount() throws Exception {
        // Each method repeats this null check before touching the cursor, so a null cursor fails
        // with the same QueryErrors message instead of a NullPointerException.
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.getColumnCount();
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final String getColumnName(int columnIndex) throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.getColumnName(columnIndex);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final double getDouble(int columnIndex) throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.getDouble(columnIndex);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    /**
     * Reads column 0 of the current row, so moveToNext must have returned true first; a fresh
     * cursor sits before its first row.
     */
    public final int getFirstInt() throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.getInt(0);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final long getLong(int columnIndex) throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.getLong(columnIndex);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final String getString(int columnIndex) throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.getString(columnIndex);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    /**
     * Returns one of the Cursor FIELD_TYPE constants, such as FIELD_TYPE_NULL for a null value.
     */
    public final int getType(int columnIndex) throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.getType(columnIndex);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    public final boolean isNull(int columnIndex) throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.isNull(columnIndex);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    /**
     * Returns false once past the last row; the usual loop is while (moveToNext()) followed by the
     * getters above.
     */
    public final boolean moveToNext() throws Exception {
        if (cursor == null) {
            throw QueryErrors.createException("CursorWrapper", "error for null cursor", "error for null cursor");
        }
        try {
            return cursor.moveToNext();
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap("CursorWrapper", t, t);
        }
    }

    @Override
    public final void close() {
        // Unlike the getters, close never throws: a null cursor and a failing close are only
        // reported through FenlaLinReportHelper.
        if (cursor == null) {
            FenlaLinReportHelper.logError("CursorWrapper", "error for null cursor");
        } else {
            try {
                cursor.close();
            } catch (Throwable t) {
                FenlaLinReportHelper.logException("CursorWrapper", t);
            }
        }
    }
}
