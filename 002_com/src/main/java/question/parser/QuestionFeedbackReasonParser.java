/*
 * Parses the feedback-reason reply into at most four id and word pairs, stores them through
 * QuestionEvaluateCache and returns them. Empty input, a retCode other than 200, or a JSON error
 * all return null.
 */
package question.parser;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import app.logging.LogHelper;
import app.soltedor.QuestionEvaluateCache;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionFeedbackReasonParser extends BaseJsonParser {
    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.error("QuestionFeedbackReasonP", "Question reasons data is null");
            return null;
        }
        LogHelper.logDebug("data: ", data, "QuestionFeedbackReasonP");
        try {
            JSONObject mainObject = new JSONObject(data);
            int retCode = JsonParserUtil2.getInt("retCode", mainObject);
            if (retCode == 200) {
                // Unlike the detail reply, this one is read directly, with no "response" wrapper.
                JSONArray array = mainObject.getJSONArray("data");
                ArrayList<AbstractMap.SimpleEntry> list = new ArrayList<>();

                JSONObject iObject;
                for (int i = 0; i < array.length(); i++) {
                    iObject = array.getJSONObject(i);
                    int id = JsonParserUtil2.getInt("id", iObject);
                    String word = JsonParserUtil2.getStringOrDefault("word", iObject, null);
                    // Only entries with a non-empty word are kept and counted toward the limit.
                    // With six entries where the second has no word, entries 1, 3, 4 and 5 are
                    // kept and the sixth is never read.
                    if (!TextUtils.isEmpty(word)) {
                        list.add(new AbstractMap.SimpleEntry(Integer.valueOf(id), word));
                    }
                    if (list.size() >= 4) {
                        break;
                    }
                }
                // The cache is updated before returning, even when no entry had a word and the
                // list is empty.
                QuestionEvaluateCache.getInstance().saveReasons(list);
                return list;
            }
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("QuestionFeedbackReasonP", "Json parse error:" + data, e);
        }
        return null;
    }
}
