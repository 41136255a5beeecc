package com.evmerel.account.base.passport.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.widget.t0_2;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.common.PassportInterfaceProxy;
import com.evmerel.account.base.passport.DatabaseHelper;
import com.evmerel.account.base.passport.PassportImpl;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.ProviderConfig;
import com.evmerel.account.base.passport.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public class AccountPassportProvider extends ContentProvider {
    public static final int noMatch = 0;
    /**
     * Set only in onCreate; every CRUD method dereferences it, so onCreate must have run and
     * returned true first.
     */
    public DatabaseHelper dbHelper;
    /**
     * Codes 1 to 4 are registered in onCreate; any other URI matches as -1 and reaches the Unknown
     * uri branch.
     */
    public final UriMatcher uriMatcher = new UriMatcher(-1);

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        QueryBuilder queryBuilder = new QueryBuilder();
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        int i;
        if (match == 1) {
            queryBuilder.table = "accounts";
            i = queryBuilder.where(str, strArr).delete(writableDatabase);
        } else if (match == 2) {
            queryBuilder.table = "accounts";
            // For a URI ending in accounts/abc, the openid=? condition takes abc as its argument,
            // and the caller's selection is added after it.
            i = queryBuilder.where("openid=?", uri.getLastPathSegment()).where(str, strArr).delete(writableDatabase);
        } else if (match == 3) {
            queryBuilder.table = "extras";
            i = queryBuilder.where(str, strArr).delete(writableDatabase);
        } else if (match == 4) {
            queryBuilder.table = "extras";
            i = queryBuilder.where("openid=?", uri.getLastPathSegment()).where(str, strArr).delete(writableDatabase);
        } else {
            throw new UnsupportedOperationException(t0_2.a(uri, "Unknown uri: "));
        }
        Context context = getContext();
        if (context != null) {
            // Observers are notified even when no row was deleted; the null observer excludes none
            // of them, and false requests no network sync.
            context.getContentResolver().notifyChange(uri, null, false);
        }
        return i;
    }

    @Override
    public final String getType(Uri uri) {
        // Collection URIs return a cursor.dir type, and a single account returns a cursor.item
        // type.
        int match = uriMatcher.match(uri);
        if (match == 1) {
            return "vnd.android.cursor.dir/vnd.account.entries";
        }
        if (match == 2) {
            return "vnd.android.cursor.item/vnd.account.entry";
        }
        if (match == 3) {
            return "vnd.android.cursor.dir/vnd.account.extras.entries";
        }
        if (match == 4) {
            return "vnd.android.cursor.dir/vnd.account.extras.entry";
        }
        throw new UnsupportedOperationException(t0_2.a(uri, "Unknown uri: "));
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        long j;
        Uri uri2 = null;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        if (match == 1) {
            // SQLiteDatabase.insert returns -1 on failure, and only a positive row id produces a
            // result URI, so a failed insert returns null and notifies no one.
            j = writableDatabase.insert("accounts", null, contentValues);
            if (j > 0) {
                // The result URI is ProviderConfig's accountsUri plus the row id (row 7 gives
                // accountsUri/7), while the notification below uses the request URI.
                uri2 = ContentUris.withAppendedId(ProviderConfig.getInstance().accountsUri, j);
            }
        } else if (match == 2) {
            // Inserts are accepted only on the collection URIs; item URIs carrying an openid are
            // rejected.
            throw new UnsupportedOperationException(t0_2.a(uri, "Insert account not supported on URI: "));
        } else if (match != 3) {
            if (match == 4) {
                throw new UnsupportedOperationException(t0_2.a(uri, "Insert account extra not supported on URI: "));
            }
            throw new UnsupportedOperationException(t0_2.a(uri, "Unknown uri: "));
        } else {
            j = writableDatabase.insert("extras", null, contentValues);
            if (j > 0) {
                uri2 = ContentUris.withAppendedId(ProviderConfig.getInstance().extrasUri, j);
            }
        }
        Context context = getContext();
        if (uri2 != null && context != null) {
            context.getContentResolver().notifyChange(uri, null, false);
        }
        return uri2;
    }

    @Override
    public final boolean onCreate() {
        PassportLog.info("AccountPassportProvider", "-----------AccountPassportProvider onCreate--------------");
        Context context = getContext();
        if (context == null) {
            // Without a context nothing is initialised and dbHelper stays null.
            return false;
        }
        // The authority is read only after ProviderConfig.init, and every URI pattern is
        // registered under it.
        AccountBaseLib.init(context);
        PassportInterfaceProxy.getInstance().init(new PassportImpl());
        ProviderConfig.getInstance().init(context);
        String str = ProviderConfig.getInstance().authority;
        uriMatcher.addURI(str, "accounts", 1);
        uriMatcher.addURI(str, "accounts/*", 2);
        uriMatcher.addURI(str, "extras", 3);
        uriMatcher.addURI(str, "extras/*", 4);
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        QueryBuilder queryBuilder = new QueryBuilder();
        int match = uriMatcher.match(uri);
        if (match == 1) {
            queryBuilder.table = "accounts";
            queryBuilder.where(str, strArr2);
        } else if (match == 2) {
            queryBuilder.table = "accounts";
            queryBuilder.where("openid=?", uri.getLastPathSegment()).where(str, strArr2);
        } else if (match == 3) {
            throw new UnsupportedOperationException(t0_2.a(uri, "query not supported on uri: "));
        } else if (match == 4) {
            queryBuilder.table = "extras";
            queryBuilder.where("openid=?", uri.getLastPathSegment()).where(str, strArr2);
        } else {
            throw new UnsupportedOperationException(t0_2.a(uri, "Unknown uri: "));
        }
        if (queryBuilder.table == null) {
            throw new IllegalStateException("Table not specified");
        }
        // Replace requested column names by their mapped projections
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                // The caller's projection array is changed in place; names with no entry in
                // projectionMap stay as given.
                String mapped = (String) queryBuilder.projectionMap.get(strArr[i]);
                if (mapped != null) {
                    strArr[i] = mapped;
                }
            }
        }
        Log.v("basicsyncadapter", "query(columns=" + Arrays.toString(strArr) + ") " + queryBuilder);
        String table = queryBuilder.table;
        String selection = queryBuilder.selection.toString();
        ArrayList selectionArgs = queryBuilder.selectionArgs;
        // The list built by the where calls becomes the args array here; grouping, having and
        // limit are unused, and str2 is passed as the sort order.
        Cursor query = readableDatabase.query(table, strArr, selection,
                (String[]) selectionArgs.toArray(new String[selectionArgs.size()]), null, null, str2, null);
        Context context = getContext();
        if (query != null && context != null) {
            // Registering the request URI lets this cursor observe changes later reported for that
            // URI by delete, insert or update.
            query.setNotificationUri(context.getContentResolver(), uri);
        }
        return query;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        QueryBuilder queryBuilder = new QueryBuilder();
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        int i;
        if (match == 1) {
            queryBuilder.table = "accounts";
            // Update mirrors delete in its table and openid handling: it applies the values to the
            // matched rows, returns the row count, and notifies even when nothing changed.
            i = queryBuilder.where(str, strArr).update(writableDatabase, contentValues);
        } else if (match == 2) {
            queryBuilder.table = "accounts";
            i = queryBuilder.where("openid=?", uri.getLastPathSegment()).where(str, strArr).update(writableDatabase, contentValues);
        } else if (match == 3) {
            queryBuilder.table = "extras";
            i = queryBuilder.where(str, strArr).update(writableDatabase, contentValues);
        } else if (match == 4) {
            queryBuilder.table = "extras";
            i = queryBuilder.where("openid=?", uri.getLastPathSegment()).where(str, strArr).update(writableDatabase, contentValues);
        } else {
            throw new UnsupportedOperationException(t0_2.a(uri, "Unknown uri: "));
        }
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null, false);
        }
        return i;
    }
}
