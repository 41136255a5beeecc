package com.vivo.space.utils.feedback;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.space.lib.base.BaseApplication;

import java.util.ArrayList;

import space.db.SpaceDbHelper;

/**
 * The user's feedback kept on the phone, in the app database's feedback tables (those the app's
 * provider serves): feedback_list holds each feedback sent (its server id, text, time, reply
 * state and the user's rating of the replies), feedback_reply the replies to them.
 */
public final class FeedbackReplyDao {
    static final String TABLE_FEEDBACK = "feedback_list";
    static final String TABLE_REPLY = "feedback_reply";

    /** One feedback sent by the user. replyState 3: answered; evaluationState 1 to 3: rated. */
    public static final class Feedback {
        public int id;
        public String content;
        public long time;
        public int replyState;
        public int evaluationState;
    }

    private final SQLiteDatabase db;

    public FeedbackReplyDao() {
        db = SpaceDbHelper.getInstance(BaseApplication.getInstance()).getWritableDatabase();
        db.execSQL("create table IF NOT EXISTS " + TABLE_FEEDBACK
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedback_id INTEGER UNIQUE, content TEXT,"
                + " feedback_time INTEGER, reply_state INTEGER DEFAULT 0, evaluation_state INTEGER DEFAULT 0);");
        db.execSQL("create table IF NOT EXISTS " + TABLE_REPLY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedback_id INTEGER, reply_content TEXT,"
                + " reply_time TEXT);");
    }

    /** The replies to a feedback, oldest first: _id, reply_content, reply_time. */
    public Cursor queryReplies(int feedbackId) {
        return db.query(TABLE_REPLY, new String[] {"_id", "reply_content", "reply_time"},
                "feedback_id=?", new String[] {String.valueOf(feedbackId)}, null, null, "_id ASC");
    }

    /** Every feedback sent, newest first. */
    public ArrayList<Feedback> queryFeedbacks() {
        ArrayList<Feedback> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_FEEDBACK, new String[] {"feedback_id", "content", "feedback_time",
                "reply_state", "evaluation_state"}, null, null, null, null, "feedback_time DESC");
        try {
            while (cursor.moveToNext()) {
                Feedback feedback = new Feedback();
                feedback.id = cursor.getInt(0);
                feedback.content = cursor.getString(1);
                feedback.time = cursor.getLong(2);
                feedback.replyState = cursor.getInt(3);
                feedback.evaluationState = cursor.getInt(4);
                list.add(feedback);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Keeps a feedback the server has taken (or updates its states when it is kept already). */
    public void saveFeedback(Feedback feedback) {
        ContentValues values = new ContentValues();
        values.put("feedback_id", feedback.id);
        values.put("content", feedback.content);
        values.put("feedback_time", feedback.time);
        values.put("reply_state", feedback.replyState);
        values.put("evaluation_state", feedback.evaluationState);
        db.insertWithOnConflict(TABLE_FEEDBACK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The replies of a feedback as the server last gave them, replacing those kept before. */
    public void saveReplies(int feedbackId, ArrayList<String[]> replies) {
        db.beginTransaction();
        try {
            db.delete(TABLE_REPLY, "feedback_id=?", new String[] {String.valueOf(feedbackId)});
            for (String[] reply : replies) {
                ContentValues values = new ContentValues();
                values.put("feedback_id", feedbackId);
                values.put("reply_content", reply[0]);
                values.put("reply_time", reply[1]);
                db.insert(TABLE_REPLY, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateReplyState(int feedbackId, int replyState) {
        ContentValues values = new ContentValues();
        values.put("reply_state", replyState);
        db.update(TABLE_FEEDBACK, values, "feedback_id=?", new String[] {String.valueOf(feedbackId)});
    }

    public void updateEvaluation(int feedbackId, int evaluationState) {
        ContentValues values = new ContentValues();
        values.put("evaluation_state", evaluationState);
        db.update(TABLE_FEEDBACK, values, "feedback_id=?", new String[] {String.valueOf(feedbackId)});
    }
}
