/*
 * Exposes a single SQLite table named message through the ContentProvider interface, serving
 * either the whole table or one row addressed by a numeric id appended to the table path. onCreate
 * only sets up URI matching and the column map. The database helper is fetched lazily from
 * PushDatabase on the first query, insert, delete or update, and each of these bails out early
 * with null or -1 when none is available. Returned cursors, deletes, updates and successful
 * inserts are tied to the content resolver's change notifications, so observers see the changes.
 */
package com.vivo.push.server.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.push.util.DebugLogger;

import java.util.HashMap;

public class MsgProvider extends ContentProvider {

    /**
     * Obtained on first use rather than in onCreate; it stays null until PushDatabase hands one
     * back, so every operation re-checks it.
     */
    private PushDatabaseHelper dbHelper;

    /**
     * Maps each of the two contract columns to itself; the query builder rejects requested columns
     * that are not keys of this map.
     */
    private HashMap projectionMap;

    private UriMatcher uriMatcher;

    private Context context;

    @Override
    public boolean onCreate() {
        context = getContext();
        // 1: the whole message table, 2: one message by id.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(MessageContract.AUTHORITY, MessageContract.TABLE, 1);
        uriMatcher.addURI(MessageContract.AUTHORITY, MessageContract.TABLE + "/#", 2);
        projectionMap = new HashMap<String, String>();
        projectionMap.put(MessageContract.COLUMN_ID, MessageContract.COLUMN_ID);
        projectionMap.put(MessageContract.COLUMN_DATA, MessageContract.COLUMN_DATA);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        DebugLogger.log("db query" + uri);
        if(dbHelper == null){
            dbHelper = PushDatabase.getDbOpenHelper(context);
            if(dbHelper == null){
                return null;
            }
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("message");
        // Strict mode makes the builder check the caller's selection for malformed SQL before
        // running it.
        qb.setStrict(true);

        switch (uriMatcher.match(uri)) {
            case 1:
                qb.setProjectionMap(projectionMap);
                break;
            case 2:
                qb.setProjectionMap(projectionMap);
                // For a URI ending in 7 with selection data=? and args ["x"], the id test and the
                // selection are joined with AND and the final args are ["7", "x"].
                qb.appendWhere("_id=?");
                // the appended where clause comes before the selection, so its argument goes first
                selectionArgs = DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()},
                        selectionArgs == null ? new String[0] : selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        String orderBy;
        if (TextUtils.isEmpty(sortOrder)) {
            // Used only when the caller gives no sort order; LOCALIZED collation orders the data
            // text by the device locale.
            orderBy =  "data COLLATE LOCALIZED ASC";
        } else {
            orderBy = sortOrder;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The limit comes from an optional limit query parameter on the URI; when it is absent,
        // getQueryParameter yields null and no LIMIT is applied. Group by and having are never
        // used.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy,uri.getQueryParameter("limit"));
        // Registers the cursor for change notifications on the request URI, so it is told about
        // later notifyChange calls on that URI.
        c.setNotificationUri(context.getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Returns a directory MIME type for the table URI and an item type for a single id, using
        // the same matcher codes as query.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.example.android.scheduler";
            case 2:
                return "vnd.android.cursor.item/vnd.example.android.scheduler";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        DebugLogger.log("db insert" + uri);
        if(dbHelper == null){
            dbHelper = PushDatabase.getDbOpenHelper(context);
            if(dbHelper == null){
                return null;
            }
        }

        // Inserts are only accepted on the table URI; an id URI such as message/3 is rejected
        // because SQLite assigns the row id.
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues finalValues;

        if(values != null){
            // Copies the caller's values so that adding the default data column does not modify
            // the object the caller passed in.
            finalValues = new ContentValues(values);
        }else{
            finalValues = new ContentValues();
        }

        // Guarantees a data value, using an empty string when the caller left it out, so an empty
        // or null ContentValues still produces a row.
        if (finalValues.containsKey("data") == false) {
            finalValues.put("data", "");
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert("message", null, finalValues);

        // SQLiteDatabase.insert returns -1 on failure, so any non-positive id is reported with
        // SQLException instead of a null URI.
        if (rowId > 0) {
            // The result is built from the contract's content URI, not the request URI; for row 12
            // it is that URI with /12 appended, and observers of it are notified.
            Uri resultUri = ContentUris.withAppendedId(MessageContract.CONTENT_URI, rowId);
            context.getContentResolver().notifyChange(resultUri, null);
            return resultUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        DebugLogger.log("db delete" + uri);
        if(dbHelper == null){
            dbHelper = PushDatabase.getDbOpenHelper(context);
            if(dbHelper == null){
                return -1;
            }
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;

        switch (uriMatcher.match(uri)) {
            case 1:
                count = db.delete("message", selection, selectionArgs);
                break;
            case 2:
                // The id is parsed as a long, so only a number reaches the SQL text.
                // concatenateWhere joins the id test and the caller's selection with AND:
                // message/5 with selection data=? gives (_id = 5) AND (data=?), and an empty
                // selection leaves only the id test.
                long eventId = ContentUris.parseId(uri);
                String eventWhere = "_id = " + eventId;
                count = db.delete("message", DatabaseUtils.concatenateWhere(eventWhere, selection),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the request URI are notified even when no rows were deleted.
        context.getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        DebugLogger.log("db update" + uri);
        if(dbHelper == null){
            dbHelper = PushDatabase.getDbOpenHelper(context);
            if(dbHelper == null){
                return -1;
            }
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;

        switch (uriMatcher.match(uri)) {
            case 1:
                count = db.update("message", values, selection, selectionArgs);
                break;
            case 2:
                // Builds the same id-plus-selection clause as delete, so the caller's
                // selectionArgs apply only to the caller's part.
                long eventId = ContentUris.parseId(uri);
                String eventWhere = "_id = " + eventId;
                count = db.update("message", values, DatabaseUtils.concatenateWhere(eventWhere, selection),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the request URI are notified even when no rows changed.
        context.getContentResolver().notifyChange(uri, null);

        return count;
    }
}
