/*
 * Keeps a per-user history of actions in one SQLite table, history_action, and prunes it.
 * getInstance supplies the process-wide helper, while the static methods take an open
 * SQLiteDatabase from the caller, who owns it. saveActions inserts batches, clearExpiredRecords
 * drops rows whose period has passed using DateTimeUtils boundaries, clearExceededRecords trims
 * old rows per event, and cursorToList copies query results out.
 */
package point.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.pointsdk.bean.ActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ActionDbHelper extends SQLiteOpenHelper {

    /**
     * Built lazily by getInstance and then reused for the life of the process.
     */
    private static ActionDbHelper instance = null;

    public ActionDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * For each event id with a non-null timestamp, deletes this action's and this user's rows
     * stamped at or before that timestamp; for example {e1=5000} removes e1 rows up to 5000 and
     * keeps later ones. All deletes share one transaction, so an exception from any of them rolls
     * every delete back. A null or empty map does nothing and opens no transaction.
     */
    public static void clearExceededRecords(SQLiteDatabase db, String actionId, String openId, HashMap<String, Long> expireTimestamps) {

        if (expireTimestamps != null && expireTimestamps.size() > 0) {
            db.beginTransaction();
            try {
                for (String eventId : expireTimestamps.keySet()) {
                    Long ts = expireTimestamps.get(eventId);
                    if (ts != null) {
                        int n = db.delete("history_action", "action_id = ? and event_id = ? and open_id = ? and timestamp <= ?",
                                new String[]{actionId, eventId, openId, String.valueOf(ts)});
                        LogUtils.debug("DBHelper", "the amount of history action records exceed storage limit, clear " + n + " records for actions happened before: " + ts + "; for user with actionId: " + actionId + "; eventId: " + eventId);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Deletes unique_period 1 rows older than today's midnight, period 2 rows older than the first
     * day of this month and period 3 rows older than this week's Monday; rows with any other
     * period are kept.
     */
    public static void clearExpiredRecords(SQLiteDatabase db) {
        long start = DateTimeUtils.getDayStart();
        long month = DateTimeUtils.getMonthStart();
        long week = DateTimeUtils.getWeekStart();
        int n = db.delete("history_action", "( timestamp < ? and unique_period = ? ) or ( timestamp < ? and unique_period = ?) or ( timestamp < ? and unique_period = ?)",
                new String[]{String.valueOf(start), String.valueOf(1), String.valueOf(month), String.valueOf(2), String.valueOf(week), String.valueOf(3)});
        LogUtils.debug("DBHelper", "clear expired history action count: " + n + "; currentDay: " + start + "; currentMonth: " + month);
    }

    /**
     * The context from the first call creates the helper for PointSDK.db at version 1; contexts
     * passed on later calls are ignored.
     */
    public static ActionDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ActionDbHelper.class) {
                if (instance == null) {
                    instance = new ActionDbHelper(context, "PointSDK.db", null, 1);
                }
            }
        }
        return instance;
    }

    /**
     * All inserts share one transaction; if one throws, endTransaction runs without the success
     * mark and the whole batch is dropped.
     */
    public static void saveActions(SQLiteDatabase db, List<ActionBean> actions) {
        try {
            db.beginTransaction();
            for (ActionBean action : actions) {
                LogUtils.debug("DBHelper", "save action into DB. action: " + action);
                db.insert("history_action", null, action.toContentValues());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies each row into a ContentValues keyed by column name, picking the getter by each cell's
     * type: Long, Float, String, byte array or an explicit null. A null or empty cursor gives an
     * empty list. The cursor is not closed here, so the caller still owns it.
     */
    public static ArrayList<ContentValues> cursorToList(Cursor cursor) {

        ArrayList<ContentValues> list = new ArrayList<ContentValues>();

        if (cursor == null) {
            LogUtils.warn("DBHelper", "resolveQueryValues skip, cursor is null.");
            return list;
        }
        String tag;
        if (cursor.moveToFirst()) {
            String[] columnNames = cursor.getColumnNames();
            do {
                ContentValues values = new ContentValues();
                for (int i = 0; i < columnNames.length; i++) {

                    int type = cursor.getType(i);
                    switch (type) {
                        case Cursor.FIELD_TYPE_NULL:
                            values.putNull(columnNames[i]);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            values.put(columnNames[i], cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values.put(columnNames[i], cursor.getFloat(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            values.put(columnNames[i], cursor.getString(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            values.put(columnNames[i], cursor.getBlob(i));
                            break;
                    }
                }
                list.add(values);
            } while (cursor.moveToNext());
            tag = "query fetch data done.";
        } else {
            tag = "no data found";
        }
        LogUtils.debug("DBHelper", tag);
        return list;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table history_action (id integer primary key autoincrement, action_id text, event_id text, open_id text, timestamp integer, unique_period integer, params text)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all stored history and recreates it empty.
        db.execSQL("drop table if exists history_action");
        db.execSQL("create table history_action (id integer primary key autoincrement, action_id text, event_id text, open_id text, timestamp integer, unique_period integer, params text)");
    }
}
