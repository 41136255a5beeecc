/*
 * Keeps an in-memory list of question evaluation states, each stamped with the time it was added,
 * and mirrors it to a page-cache file as a JSON array. addEntry appends a record, then sortAndTrim
 * keeps only the 50 newest. getStateByQuestionId scans that sorted list, so the newest record for
 * a question wins. loadFromCache fills the list from the file on a pool thread only while the list
 * is empty, and saveToCache writes it back on a pool thread, storing each state shifted up by one.
 * saveReasons is separate: it writes an indexed list of reason ids and words into key-value
 * preferences.
 */
package app.soltedor;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.json.JsonParserUtil2;
import app.pagecache.PageCache;
import app.threading.AppThreadPool;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionEvaluateCache {
    private static final String KEY_STATE = "state";
    private static final String KEY_QUESTION_ID = "questionId";
    private static final String KEY_TIME = "time";
    private static final String FILE_NAME = "questionEvaluateCache";

    public static final String SP_QUESTION_REASON_LAST_UPDATE = "com.vivo.space.service.spkey.QUESTION_REASON_LAST_UPDATE";
    public static final String SP_QUESTION_REASON_COUNT = "com.vivo.space.service.spkey.QUESTION_REASON_COUNT";
    public static final String SP_QUESTION_REASON_ID = "com.vivo.space.service.spkey.QUESTION_REASON_ID_";
    public static final String SP_QUESTION_REASON_WORD = "com.vivo.space.service.spkey.QUESTION_REASON_WORD_";

    /**
     * Creates the single shared instance on the first getInstance call.
     */
    private static ResettableLazy<QuestionEvaluateCache> instanceHolder =
            new ResettableLazy<QuestionEvaluateCache>() {
                @Override
                protected QuestionEvaluateCache create() {
                    return new QuestionEvaluateCache();
                }
            };

    /**
     * A Vector, so the save and lookup paths can lock on the list itself while iterating; holds
     * EvaluateRecord items, sorted newest first after each sortAndTrim.
     */
    private java.util.Vector entries;
    private Comparator<EvaluateRecord> comparator;

    /**
     * One evaluation: the state as held in memory (stored plus one on disk), the add time in
     * milliseconds, and the question id.
     */
    static final class EvaluateRecord {
        int state;
        long timeMillis;
        int questionId;

        public EvaluateRecord(int state, long timeMillis, int questionId) {
            this.state = state;
            this.timeMillis = timeMillis;
            this.questionId = questionId;
        }
    }

    private QuestionEvaluateCache() {
        this.comparator = new EvaluateTimeComparator();
        this.entries = new java.util.Vector();
    }

    public static QuestionEvaluateCache getInstance() {
        return instanceHolder.get();
    }

    /**
     * Sorts newest first, then drops records from the tail until at most 50 remain; for example,
     * 53 records lose the 3 oldest.
     */
    private void sortAndTrim() {
        java.util.Vector list = this.entries;
        Collections.sort(list, this.comparator);
        while (list.size() > 50) {
            list.remove(list.size() - 1);
        }
    }

    public final void addEntry(int questionId, int state) {
        // The timestamp is taken at add time. Adding the same question again creates a second
        // record rather than replacing the first, and the sort puts the newer one ahead.
        this.entries.add(new EvaluateRecord(state, System.currentTimeMillis(), questionId));
        sortAndTrim();
    }

    public final void saveToCache() {
        AppThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                String tag = "QuestionDetailCache";
                LogUtils.verbose(tag, "method apply post a runnable into to threadpool ready to start");

                try {
                    JSONArray array = new JSONArray();
                    // Locks the Vector itself, which its own methods also lock, so adds and
                    // removes wait until the snapshot is built.
                    synchronized (QuestionEvaluateCache.this.entries) {
                        java.util.Iterator it = QuestionEvaluateCache.this.entries.iterator();
                        while (it.hasNext()) {
                            QuestionEvaluateCache.EvaluateRecord record =
                                    (QuestionEvaluateCache.EvaluateRecord) it.next();
                            JSONObject json = new JSONObject();
                            // State is written plus one and loadFromCache subtracts one, so a
                            // state of -1 is stored as 0.
                            json.put(KEY_STATE, record.state + 1);
                            json.put(KEY_TIME, record.timeMillis);
                            json.put(KEY_QUESTION_ID, record.questionId);
                            array.put(json);
                        }
                    }

                    String content = array.toString();
                    AppUtils.getInstance();
                    PageCache.saveCache(BaseApplication.getAppContext(), FILE_NAME, content);
                } catch (JSONException exception) {
                    // cache is simply not written
                }

                LogUtils.verbose(tag, "method apply runnable finish");
            }
        });
    }

    public final int getStateByQuestionId(int questionId) {
        // Returns -1 when no record matches. Because the list is sorted newest first, the first
        // match is the latest state for that question.
        int result = -1;
        synchronized (this.entries) {
            java.util.Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                EvaluateRecord record = (EvaluateRecord) it.next();
                if (record.questionId == questionId) {
                    return record.state;
                }
            }
        }
        return result;
    }

    public final void loadFromCache() {
        // Loads only into an empty list, so a call made after entries exist does nothing; this
        // check runs on the caller's thread, before the pool job starts.
        if (this.entries.size() <= 0) {
            AppThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    try {
                        AppUtils.getInstance();
                        String cached = PageCache.loadCache(BaseApplication.getAppContext(), FILE_NAME);
                        // A missing or empty file leaves the list empty.
                        if (TextUtils.isEmpty(cached)) {
                            return;
                        }

                        JSONArray array = new JSONArray(cached);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            int state = JsonParserUtil2.getInt(KEY_STATE, json);
                            int questionId = JsonParserUtil2.getInt(KEY_QUESTION_ID, json);
                            long timeMillis = JsonParserUtil2.getLong(KEY_TIME, json);
                            QuestionEvaluateCache.this.entries
                                    .add(new EvaluateRecord(state - 1, timeMillis, questionId));
                        }
                        // Loaded data is trimmed to the 50 newest, as after an add.
                        QuestionEvaluateCache.this.sortAndTrim();
                    } catch (JSONException exception) {
                        // Any malformed entry discards every record, including those parsed before
                        // it.
                        QuestionEvaluateCache.this.entries.clear();
                    }
                }
            });
        }
    }

    public static void saveReasons(ArrayList list) {
        // An empty list writes nothing, so the previously stored count and entries stay in place.
        if (list.size() > 0) {
            BaseMmkv pref = CachePreferences.getInstance();
            pref.putLong(SP_QUESTION_REASON_LAST_UPDATE, System.currentTimeMillis());
            pref.putInt(SP_QUESTION_REASON_COUNT, list.size());

            for (int i = 0; i < list.size(); i++) {
                // Each element must be a Map.Entry with an Integer key and a String value. Entry i
                // is stored under each prefix with i appended, for example SP_QUESTION_REASON_ID +
                // 0.
                int id = (Integer) ((java.util.Map.Entry) list.get(i)).getKey();
                String word = (String) ((java.util.Map.Entry) list.get(i)).getValue();
                pref.putInt(SP_QUESTION_REASON_ID + i, id);
                pref.putString(SP_QUESTION_REASON_WORD + i, word);
            }
        }
    }
}
