package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;

/**
 * Base of the event databases that keep one table per user: each table is named by
 * {@link #tableNameFor} and holds the columns of {@link #getColumns}. The database opens in the
 * tracker's context; the static helpers list, drop and extend the tables.
 */
public abstract class DbHelperBase extends SQLiteOpenHelper {
    private static final String TAG = "DbHelperBase";

    protected DbHelperBase(String name, int version) {
        super(TrackerConfigImpl.getInstance().getContext(), name, null, version);
    }

    /** Column name to type (with its DEFAULT clause), in table order. */
    protected abstract LinkedHashMap<String, String> getColumns();

    /** The table that holds the given user's rows. */
    protected abstract String tableNameFor(String user);

    /** Version 2 gives every table the columns it lacks of {@link #getColumns}. */
    protected void upgradeToVersion2(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion2");
        ArrayList<String> tables = listTables(db, tableNameFor(""));
        if (tables == null) {
            return;
        }
        for (String table : tables) {
            for (Map.Entry<String, String> column : getColumns().entrySet()) {
                addColumnIfMissing(db, table, column.getKey(), column.getValue());
            }
        }
    }

    /** Names of the tables whose name starts with the prefix; null when the query fails. */
    public static ArrayList<String> listTables(SQLiteDatabase db, String prefix) {
        ArrayList<String> tables = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select name from sqlite_master where type = 'table' and substr(name, 1, ?) = ?",
                    new String[]{String.valueOf(prefix.length()), prefix});
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "listTables error!! ", e);
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tables;
    }

    public static void dropTable(SQLiteDatabase db, String table) {
        try {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        } catch (Exception e) {
            LogUtil.e(TAG, "dropTable error!! ", e);
        }
    }

    public static void addColumn(SQLiteDatabase db, String table, String column, String type) {
        try {
            db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN " + column + " " + type);
        } catch (Exception e) {
            LogUtil.e(TAG, "addColumn error!! ", e);
        }
    }

    /** Adds the column only when the table does not have it yet. */
    public static void addColumnIfMissing(SQLiteDatabase db, String table, String column, String type) {
        Cursor cursor = null;
        boolean present = false;
        try {
            cursor = db.rawQuery("select * from \"" + table + "\" limit 0", null);
            present = cursor.getColumnIndex(column) >= 0;
        } catch (Exception e) {
            LogUtil.e(TAG, "checkColumn error!! ", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        if (!present) {
            addColumn(db, table, column, type);
        }
    }
}
