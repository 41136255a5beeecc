/*
 * Reads and writes the chat history kept in the custom_service_record table. buildRecordValues
 * shapes a row, and queryChatRecords pages rows through the content provider. countChatRecords
 * counts rows straight from the database and recreates the table when the count fails with a
 * SQLite error. updateRecordByTime rewrites the rows found by time and type. Query and update
 * failures are logged and become an empty list, zero or no update rather than being thrown to the
 * caller.
 */
package com.vivo.space.service.customservice;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.util.AppUtils;
import space.db.CustomServiceRecord;
import space.db.SpaceDbHelper;

import com.vivo.space.service.jsonparser.customservice.QuestionRecord;

import java.util.ArrayList;
import java.util.Locale;

public final class ChatRecordHelper {
    /**
     * Created on the first getInstance call; the static helpers below do not go through it.
     */
    private static ResettableLazy<ChatRecordHelper> INSTANCE = new ResettableLazy<ChatRecordHelper>() {
        @Override
        protected ChatRecordHelper create() {
            return new ChatRecordHelper();
        }
    };

    private ChatRecordHelper() {
    }

    public static ContentValues buildRecordValues(String userId, int recordType, long time, String content, int seed_state, String read_id) {
        ContentValues values = new ContentValues();
        // An empty userId leaves user_id out, so the column default of '-1' from the table
        // definition applies if these values are inserted.
        if (!TextUtils.isEmpty(userId)) {
            values.put("user_id", userId);
        }

        // Any negative time, such as -1, means now: it is replaced by the current epoch
        // milliseconds.
        if (time < 0L) {
            time = System.currentTimeMillis();
        }

        values.put("record_time", time);
        values.put("record_type", recordType);
        values.put("record_content", content);
        // Every built row starts with record_iseval 0.
        values.put("record_iseval", 0);
        values.put("record_send_state", seed_state);
        values.put("record_remark", read_id);
        return values;
    }

    public static ChatRecordHelper getInstance() {
        return INSTANCE.get();
    }

    public static ArrayList<QuestionRecord> queryChatRecords(int offset, int limit) {
        ArrayList<QuestionRecord> result = new ArrayList<>();

        Cursor cursor;
        try {
            AppUtils.getInstance();
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            // Newest rows come first: offset 20 with limit 10 skips the 20 highest ids and takes
            // the next 10. A fixed locale keeps the digits in the clause plain ASCII.
            String order = String.format(Locale.CHINA, " _id desc limit %d,%d", offset, limit);
            cursor = resolver.query(CustomServiceRecord.contentUri, null, null, null, order);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CustomServiceHelper", "queryChatRecord error ", e);
            // A failed query returns the empty list.
            return result;
        }
        try {
            // Walking back from the last row reverses the page into ascending order: ids 10, 9, 8
            // from the cursor come out as 8, 9, 10.
            if (cursor != null && cursor.getCount() != 0 && cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(0);
                    String userId = cursor.getString(1);
                    int type = cursor.getInt(2);
                    long time = cursor.getLong(3);
                    String content = cursor.getString(4);
                    int iseval = cursor.getInt(5);
                    int seed_state = cursor.getInt(6);
                    String remark = cursor.getString(7);
                    // Table columns: _id, user_id, record_type, record_time, record_content,
                    // record_iseval, record_send_state, record_remark. The record keeps the
                    // remark as its extra, the evaluation as position, the send state as status
                    // and the user as title.
                    QuestionRecord record = new QuestionRecord(id, content, type, time, remark, iseval, seed_state, userId);
                    result.add(record);
                } while (cursor.moveToPrevious());

            }
        } catch (Exception e) {
            // A parse failure keeps the records added before it, and the cursor is still closed.
            LogUtils.errorWithThrowable("CustomServiceHelper", "queryChatRecord cursor parse failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static long countChatRecords() {
        AppUtils.getInstance();
        SQLiteDatabase db = SpaceDbHelper.getInstance(BaseApplication.getInstance()).getReadableDatabase();
        try {
            // Counts through the readable database rather than the content provider.
            long time = DatabaseUtils.queryNumEntries(db, "custom_service_record");
            return time;
        } catch (Exception e) {
            // A SQLiteException, such as a missing table, creates the table with its full column
            // set; the method then still returns 0.
            if (e instanceof SQLiteException && db != null) {
                LogUtils.error("CustomServiceHelper", "queryChatRecordCount table no exist reCreate");
                String CREATE_CHAT_RECORD_TABLE = "create table IF NOT EXISTS custom_service_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT DEFAULT '-1', record_type INTEGER DEFAULT 0, record_time INTEGER, record_content TEXT, record_iseval INTEGER, record_send_state INTEGER, record_remark TEXT);";
                db.execSQL(CREATE_CHAT_RECORD_TABLE);
            }
            LogUtils.errorWithThrowable("CustomServiceHelper", "queryChatRecordCount error ", e);
        } finally {
            // The database is closed after each count, whether it succeeded or failed.
            if (db != null) {
                db.close();
            }
        }
        return 0;
    }

    public static void updateRecordByTime(ContentValues values, long time, int type) {
        try {
            AppUtils.getInstance();
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            // Rows are matched on record_time and record_type together, so every row sharing both
            // values is updated.
            String selection = " record_time = ? and record_type = ? ";
            String[] selectionArgs = new String[]{String.valueOf(time), String.valueOf(type)};
            int rowsUpdated = resolver.update(CustomServiceRecord.contentUri, values, selection, selectionArgs);
            LogUtils.debug("CustomServiceHelper", "updateRecordByTime rowsUpdated:" + rowsUpdated);
        } catch (Exception e) {
            // Failures are only logged; the caller gets no result either way.
            LogUtils.error("CustomServiceHelper", "updateRecordByTime is error");
        }

    }
}
