/*
 * Exposes one SQLite table, search_history, through a content provider. Code 42 means the whole
 * table and 43 means one row, picked by the trailing numeric id. Query, update and delete narrow a
 * row URI by ANDing "_id=?" onto the caller's selection and appending the id as the last argument,
 * while insert ignores the id and adds a row. Database failures are logged instead of thrown, so
 * callers see null from query or insert and 0 from delete or update. Writes notify observers, so
 * cursors registered through setNotificationUri can refresh.
 */
package com.vivo.space.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ic.VLog;

public class SearchProvider extends ContentProvider {
    /**
     * Authority URI with no path, so it matches neither pattern on its own; callers append
     * search_history or search_history/<id>.
     */
    public static final Uri contentUri = Uri.parse("content://com.vivo.space.searchprovider");
    static final UriMatcher uriMatcher;
    private SearchDbHelper dbHelper;

    static {
        // -1 is UriMatcher.NO_MATCH, the code match returns for any other URI; query tests for it
        // before touching the database.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.vivo.space.searchprovider", "search_history", 42);
        uriMatcher.addURI("com.vivo.space.searchprovider", "search_history/#", 43);
    }

    public boolean onCreate() {
        // Only the helper is built here; the database opens on the first getReadableDatabase or
        // getWritableDatabase call in the other methods.
        this.dbHelper = new SearchDbHelper(getContext());
        return true;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int uriMatcherCode = uriMatcher.match(uri);
        if (uriMatcherCode != -1) {
            SQLiteDatabase mDb = this.dbHelper.getReadableDatabase();
            if (mDb == null) {
                return null;
            }
            String table = "search_history";
            switch (uriMatcherCode) {
                case 42:
                    break;
                case 43:
                    // Example: search_history/5 with selection "word=?" and args ["x"] becomes
                    // "(word=?) AND (_id=?)" with ["x","5"], so the id argument has to be last.
                    selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{Long.toString(ContentUris.parseId(uri))});
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown URL " + uri.toString());
            }
            Cursor c = null;
            try {
                c = mDb.query(table, projection, selection, selectionArgs, null, null, sortOrder, null);
                // Registering the requested URI lets the notifications sent by insert, update and
                // delete reach observers of this cursor.
                c.setNotificationUri(getContext().getContentResolver(), uri);
            } catch (Throwable e) {
                // On failure the caller gets whatever c holds, null if the query itself threw,
                // instead of an exception.
                VLog.e("SearchProvider", "query(): Throwable", e);
            }
            return c;
        }
        throw new IllegalArgumentException("Unknown URL");
    }

    public Uri insert(Uri uri, ContentValues values) {
        Uri retUri = null;
        SQLiteDatabase mDb = this.dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 42:
            case 43:
                try {
                    long rowId = mDb.insert("search_history", null, values);
                    // SQLiteDatabase.insert returns -1 on failure, so only a positive id yields a
                    // URI; otherwise the values are logged and null is returned.
                    if (rowId > 0) {
                        // Example: a new row 12 through search_history returns search_history/12,
                        // and that URI is the one notified.
                        retUri = ContentUris.withAppendedId(uri, rowId);
                        getContext().getContentResolver().notifyChange(retUri, null);
                        break;
                    }
                    VLog.e("SearchProvider", "tableNamesearch_historyvalues" + values);
                    break;
                } catch (Throwable e) {
                    VLog.e("SearchProvider", "insert(): Throwable", e);
                    break;
                }
            // Every path in the try block breaks, so control reaches default only for an unmatched
            // URI.
            default:
                throw new UnsupportedOperationException("Unknown URL " + uri.toString());
        }
        return retUri;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = "search_history";
        int count = 0;
        SQLiteDatabase mDb = this.dbHelper.getWritableDatabase();
        if (mDb == null) {
            return 0;
        }
        switch (uriMatcher.match(uri)) {
            case 42:
                break;
            case 43:
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{Long.toString(ContentUris.parseId(uri))});
                break;
            default:
                throw new UnsupportedOperationException("Unknown URL " + uri.toString());
        }
        try {
            count = mDb.delete(table, selection, selectionArgs);
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null, false);
                // An empty selection can only come from a code 42 call that cleared the table,
                // because a row URI always adds "_id=?".
                if (TextUtils.isEmpty(selection)) {
                    // Resets the AUTOINCREMENT counter SQLite keeps in sqlite_sequence, so ids
                    // start again at 1 once the table is empty.
                    mDb.execSQL("update sqlite_sequence SET seq = 0 where name = 'search_history' ");
                }
            }
        } catch (Throwable e) {
            VLog.e("SearchProvider", "Unknown delete URI " + uri);
        }
        return count;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = "search_history";
        SQLiteDatabase mDb = this.dbHelper.getWritableDatabase();
        if (mDb == null) {
            return 0;
        }
        switch (uriMatcher.match(uri)) {
            case 42:
                break;
            case 43:
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{Long.toString(ContentUris.parseId(uri))});
                break;
            default:
                throw new UnsupportedOperationException("Unknown URL " + uri.toString());
        }
        // -1 marks a failure from the catch block; it becomes 0 before returning, so callers see
        // failure and "no rows matched" alike.
        int count = -1;
        try {
            count = mDb.update(table, values, selection, selectionArgs);
            // Observers are notified even when no row changed.
            getContext().getContentResolver().notifyChange(uri, null, false);
        } catch (Throwable e) {
            count = -1;
            VLog.e("SearchProvider", "Unknown update URI " + uri);
        }
        if (count < 0) {
            return 0;
        }
        return count;
    }
}
