/*
 * Routes content URIs under the provider2 authority to eleven tables of the SpaceDbHelper
 * database, one URI code per table. Every method decodes the URI with the same switch, maps the
 * code to its table and runs the matching SQLiteDatabase call with the caller's arguments. Writes
 * then notify observers on the URI. Only custom_service_record has a row form: its id URI shares
 * code 10 with the table URI, and a path segment count above one tells the two apart. Database
 * errors are not caught here, so exceptions reach the caller.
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

import com.vivo.ic.VLog;

import space.db.SpaceDbHelper;

public class VivoSpaceProvider extends ContentProvider {
    /**
     * Shared by all instances and filled once in the static block before any method runs.
     */
    private static final UriMatcher uriMatcher;
    /**
     * Set in onCreate, which the platform runs before any query or write, so the other methods use
     * it without a null check.
     */
    private SpaceDbHelper dbHelper = null;

    static {
        // -1 is UriMatcher.NO_MATCH, so an unregistered path falls to each switch's default and
        // throws IllegalArgumentException.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.vivo.space.provider2", "startPage", 1);
        uriMatcher.addURI("com.vivo.space.provider2", "noticeList", 2);
        uriMatcher.addURI("com.vivo.space.provider2", "topicList", 3);
        uriMatcher.addURI("com.vivo.space.provider2", "boardlist", 4);
        uriMatcher.addURI("com.vivo.space.provider2", "oftenVisit", 5);
        uriMatcher.addURI("com.vivo.space.provider2", "feedback_list", 6);
        uriMatcher.addURI("com.vivo.space.provider2", "feedback_reply", 7);
        uriMatcher.addURI("com.vivo.space.provider2", "feedback_common_help", 8);
        uriMatcher.addURI("com.vivo.space.provider2", "userInfo", 9);
        uriMatcher.addURI("com.vivo.space.provider2", "custom_service_record", 10);
        // The row form also maps to code 10. Query, update and delete add its id to the caller's
        // selection, so an id-bearing URI acts on that one custom_service_record row.
        uriMatcher.addURI("com.vivo.space.provider2", "custom_service_record/#", 10);
        uriMatcher.addURI("com.vivo.space.provider2", "user_message_record", 11);
    }

    public boolean onCreate() {
        // Obtained from getInstance instead of a constructor; the database itself opens on the
        // first getReadableDatabase or getWritableDatabase call.
        this.dbHelper = SpaceDbHelper.getInstance(getContext());
        return true;
    }

    public String getType(Uri uri) {
        // Every known code, the custom_service_record row form included, reports the same
        // directory MIME type; no item type is returned.
        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return "vnd.android.cursor.dir/com.vivo.space";
            default:
                // Unlike a provider that returns null for foreign URIs, this throws, so callers
                // asking for the type of an unknown URI get an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    public Uri insert(Uri uri, ContentValues values) {
        String tableName;
        // Insert ignores any id in a custom_service_record/# URI; the row goes into the table and
        // gets its own id.
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "startPage";
                break;
            case 2:
                tableName = "noticeList";
                break;
            case 3:
                tableName = "topicList";
                break;
            case 4:
                tableName = "boardlist";
                break;
            case 5:
                tableName = "oftenVisit";
                break;
            case 6:
                tableName = "feedback_list";
                break;
            case 7:
                tableName = "feedback_reply";
                break;
            case 8:
                tableName = "feedback_common_help";
                break;
            case 9:
                tableName = "userInfo";
                break;
            case 10:
                tableName = "custom_service_record";
                break;
            case 11:
                tableName = "user_message_record";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // SQLiteDatabase.insert reports a failed insert by returning -1, which is why the result
        // is tested instead of caught.
        long rowId = this.dbHelper.getWritableDatabase().insert(tableName, null, values);
        if (rowId > 0) {
            // Example: a new row 7 in noticeList yields .../noticeList/7, the URI that is notified
            // and returned.
            Uri retUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(retUri, null);
            return retUri;
        }
        // On failure the table and values are logged and the unchanged request URI is returned
        // with no notification, so a non-null result alone does not show the row was added.
        VLog.e("VivoSpaceProvider", "tableName" + tableName + "values" + values);
        return uri;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {
        String tableName;
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = "startPage";
                break;
            case 2:
                tableName = "noticeList";
                break;
            case 3:
                tableName = "topicList";
                break;
            case 4:
                tableName = "boardlist";
                break;
            case 5:
                tableName = "oftenVisit";
                break;
            case 6:
                tableName = "feedback_list";
                break;
            case 7:
                tableName = "feedback_reply";
                break;
            case 8:
                tableName = "feedback_common_help";
                break;
            case 9:
                tableName = "userInfo";
                break;
            case 10:
                tableName = "custom_service_record";
                // Example: custom_service_record/12 has the segments [custom_service_record, 12],
                // so "_id=?" is ANDed on with "12" as the last argument; the table URI has one
                // segment and keeps the caller's selection.
                if (uri.getPathSegments().size() > 1) {
                    selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
                }
                break;
            case 11:
                tableName = "user_message_record";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // This overload passes no group-by, having or limit; a null orderBy leaves the row order
        // to SQLite.
        Cursor c = this.dbHelper.getReadableDatabase().query(tableName, projection, selection, selectionArgs, null, null, orderBy);
        // Lets notifyChange on this URI, or on a row URI below it such as the one insert reports,
        // reach observers of the returned cursor.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateCount;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                updateCount = db.update("startPage", values, selection, selectionArgs);
                break;
            case 2:
                updateCount = db.update("noticeList", values, selection, selectionArgs);
                break;
            case 3:
                updateCount = db.update("topicList", values, selection, selectionArgs);
                break;
            case 4:
                updateCount = db.update("boardlist", values, selection, selectionArgs);
                break;
            case 5:
                updateCount = db.update("oftenVisit", values, selection, selectionArgs);
                break;
            case 6:
                updateCount = db.update("feedback_list", values, selection, selectionArgs);
                break;
            case 7:
                updateCount = db.update("feedback_reply", values, selection, selectionArgs);
                break;
            case 8:
                updateCount = db.update("feedback_common_help", values, selection, selectionArgs);
                break;
            case 9:
                updateCount = db.update("userInfo", values, selection, selectionArgs);
                break;
            case 10:
                // Limits the update to rows whose _id equals the last path segment, on top of any
                // selection the caller gave.
                if (uri.getPathSegments().size() > 1) {
                    selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
                }
                updateCount = db.update("custom_service_record", values, selection, selectionArgs);
                break;
            case 11:
                updateCount = db.update("user_message_record", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Sent whether or not any row changed; an exception from db.update skips it.
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * A null selection on a table URI removes every row of the chosen table. Observers are then
     * notified however many rows went.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteCount;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Only code 10 narrows by id; for the other ten codes the caller's selection is passed to
        // SQLite unchanged.
        switch (uriMatcher.match(uri)) {
            case 1:
                deleteCount = db.delete("startPage", selection, selectionArgs);
                break;
            case 2:
                deleteCount = db.delete("noticeList", selection, selectionArgs);
                break;
            case 3:
                deleteCount = db.delete("topicList", selection, selectionArgs);
                break;
            case 4:
                deleteCount = db.delete("boardlist", selection, selectionArgs);
                break;
            case 5:
                deleteCount = db.delete("oftenVisit", selection, selectionArgs);
                break;
            case 6:
                deleteCount = db.delete("feedback_list", selection, selectionArgs);
                break;
            case 7:
                deleteCount = db.delete("feedback_reply", selection, selectionArgs);
                break;
            case 8:
                deleteCount = db.delete("feedback_common_help", selection, selectionArgs);
                break;
            case 9:
                deleteCount = db.delete("userInfo", selection, selectionArgs);
                break;
            case 10:
                if (uri.getPathSegments().size() > 1) {
                    selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                    selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
                }
                deleteCount = db.delete("custom_service_record", selection, selectionArgs);
                break;
            case 11:
                deleteCount = db.delete("user_message_record", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return deleteCount;
    }
}
