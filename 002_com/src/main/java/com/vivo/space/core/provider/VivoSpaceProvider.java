/*
 * Serves content-resolver calls on four SQLite tables reached through SpaceDbHelper. Each of
 * query, insert, update and delete runs the URI through the static UriMatcher and picks the table
 * for the matched code. It then opens a readable or writable database and runs the call there; an
 * unmatched URI throws IllegalArgumentException. query registers its cursor for change
 * notifications on the URI, and the write methods send those notifications, so open cursors learn
 * of writes made through this provider. The helper is stored in onCreate, which the platform runs
 * before the other calls.
 */
package com.vivo.space.core.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.vivo.space.lib.utils.LogUtils;

import space.db.SpaceDbHelper;

/**
 * ContentProvider that exposes four tables of SpaceDbHelper under one authority. Every
 * matched URI code maps to exactly one table name.
 */
public class VivoSpaceProvider extends ContentProvider {
    /**
     * The codes only identify patterns for the matcher; getType repeats them as bare literals, so
     * changing a value here means changing it there too.
     */
    private static final int TYPE_TOPICLIST = 3;
    private static final int TYPE_OFTEN_VISIT = 5;
    private static final int TYPE_CUSTOM_SERVICE = 10;
    private static final int TYPE_USER_MESSAGES = 11;
    private static final String AUTHORITY = "com.vivo.space.provider2";
    /**
     * Built once when the class loads; match returns NO_MATCH for any unregistered URI, which
     * reaches each method's default branch.
     */
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "topicList", TYPE_TOPICLIST);
        uriMatcher.addURI(AUTHORITY, "oftenVisit", TYPE_OFTEN_VISIT);
        uriMatcher.addURI(AUTHORITY, "custom_service_record", TYPE_CUSTOM_SERVICE);
        // The form with an id suffix maps to the same code. Query, update and delete on it add the
        // id to the given selection, so they act on that one row.
        uriMatcher.addURI(AUTHORITY, "custom_service_record/#", TYPE_CUSTOM_SERVICE);
        uriMatcher.addURI(AUTHORITY, "user_message_record", TYPE_USER_MESSAGES);
    }

    /**
     * Only the helper is kept; every operation asks it for a database afresh, so all of them
     * depend on onCreate having set it.
     */
    private SpaceDbHelper dbHelper;

    @Override
    public final boolean onCreate() {
        dbHelper = SpaceDbHelper.getInstance(getContext());
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        String tableName = "";
        switch (uriMatcher.match(uri)) {
            case TYPE_TOPICLIST:
                tableName = "topicList";
                break;
            case TYPE_OFTEN_VISIT:
                tableName = "oftenVisit";
                break;
            case TYPE_CUSTOM_SERVICE:
                tableName = "custom_service_record";
                // A bare table URI has one path segment and the id form has two. For
                // .../custom_service_record/42 with selection "status=?" and args ["1"], the query
                // runs "(status=?) AND (_id=?)" with ["1", "42"].
                if (uri.getPathSegments().size() > 1) {
                    selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
                }
                break;
            case TYPE_USER_MESSAGES:
                tableName = "user_message_record";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor as an observer of this URI, so a notifyChange from the write
        // methods on the same URI, or on a row URI below it, marks the cursor's data as changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        // Every registered code, including the single-row custom_service_record/# form, reports
        // the same directory MIME type.
        switch (uriMatcher.match(uri)) {
            case 2:
            case 3:
            case 5:
            case 10:
            case 11:
                return "vnd.android.cursor.dir/com.vivo.space";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        long rowId = 0;
        String tableName = "";
        switch (uriMatcher.match(uri)) {
            case TYPE_TOPICLIST:
                tableName = "topicList";
                break;
            case TYPE_OFTEN_VISIT:
                tableName = "oftenVisit";
                break;
            case TYPE_CUSTOM_SERVICE:
                tableName = "custom_service_record";
                break;
            case TYPE_USER_MESSAGES:
                tableName = "user_message_record";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // insert returns -1 when no row is written; with a null nullColumnHack, empty values
        // cannot produce a row either.
        rowId = db.insert(tableName, null, values);
        // On success the row id is appended, so row 7 in topicList turns the URI into
        // .../topicList/7, and observers are told about that row URI.
        if (rowId > 0) {
            Uri insertUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(insertUri, null);
            return insertUri;
        } else {
            LogUtils.error("VivoSpaceProvider", "tableName"+tableName + "values"+values);
        }
        // A failed insert returns the unchanged input URI instead of null, so callers can detect
        // failure only by the missing id segment.
        return uri;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection matches every row, so delete then clears the whole table.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case TYPE_TOPICLIST:
                count = db.delete("topicList", selection, selectionArgs);
                break;
            case TYPE_OFTEN_VISIT:
                count = db.delete("oftenVisit", selection, selectionArgs);
                break;
            case TYPE_CUSTOM_SERVICE:
                if (uri.getPathSegments().size() > 1) {
                    selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
                }
                count = db.delete("custom_service_record", selection, selectionArgs);
                break;
            case TYPE_USER_MESSAGES:
                count = db.delete("user_message_record", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Observers are notified on the request URI even when nothing was deleted; a cursor from
        // query on the same URI is among them.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int row = 0;
        switch (uriMatcher.match(uri)) {
            case TYPE_TOPICLIST:
                row = db.update("topicList", values, selection, selectionArgs);
                break;
            case TYPE_OFTEN_VISIT:
                row = db.update("oftenVisit", values, selection, selectionArgs);
                break;
            case TYPE_CUSTOM_SERVICE:
                if (uri.getPathSegments().size() > 1) {
                    selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
                }
                row = db.update("custom_service_record", values, selection, selectionArgs);
                break;
            case TYPE_USER_MESSAGES:
                row = db.update("user_message_record", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // As in delete, the notification is sent even when zero rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }
}
