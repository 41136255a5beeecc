/*
 * Turns a question-detail reply into the ordered list of items a detail screen shows, or a
 * ParseError carrying retMsg when the inner retCode is not 200. parseData unwraps the JSON text
 * held under "response". It then builds the main question and each related question, with their
 * content split into pieces by QuestionHtmlTagParser. appendFeedbackReasons then inserts an
 * evaluation item and appends a bottom item. Reasons come from cached preference entries in a
 * Chinese locale, or otherwise from a string-array resource; empty input or any JSON error returns
 * null.
 */
package question.parser;

import com.vivo.space.service.R;
import android.text.TextUtils;

import app.json.JsonParserUtil2;
import app.logging.LogHelper;
import app.soltedor.QuestionEvaluateCache;
import app.util.AppUtils;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.data.FaqHtmlData;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.view.QuestionDetailItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionDetailParser extends BaseJsonParser {
    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.error("QuestionDetailParser", "Question data is null");
            return null;
        }
        LogHelper.logDebug("data: ", data, "QuestionDetailParser");
        try {
            JSONObject mainObject = new JSONObject(data);
            // The outer object only wraps the payload: "response" holds another JSON text, which
            // is parsed again on the next line. From here on, data holds that inner text, so the
            // error log below shows it when a later read fails.
            data = mainObject.getString("response");
            mainObject = new JSONObject(data);
            int retCode = JsonParserUtil2.getInt("retCode", mainObject);
            if (retCode == 200) {
                BaseApplication context = AppUtils.getInstance().getContext();
                // One tag parser serves the main question and every related question; each parse
                // call starts a new result list.
                QuestionHtmlTagParser htmlTagParser = new QuestionHtmlTagParser(context);
                JSONObject qObject;
                ArrayList<BaseItem> list = new ArrayList<>();

                // "question"
                qObject = mainObject.getJSONObject("question");
                int questionId = JsonParserUtil2.getInt("id", qObject);
                String qTitle = JsonParserUtil2.getStringOrDefault("title", qObject, null);
                List<FaqHtmlData> contDataList = htmlTagParser.parse(
                        JsonParserUtil2.getStringOrDefault("content", qObject, null));
                // The main question always goes first, with view type 300, and
                // appendFeedbackReasons relies on finding it at index 0.
                list.add(new QuestionDetailItem(questionId, qTitle, contDataList, 300));

                // related questions
                JSONArray qArray = mainObject.getJSONArray("related");
                for (int i = 0; i < qArray.length(); i++) {
                    JSONObject iObject = qArray.getJSONObject(i);
                    questionId = JsonParserUtil2.getInt("id", iObject);
                    qTitle = JsonParserUtil2.getStringOrDefault("title", iObject, null);
                    contDataList = htmlTagParser.parse(
                            JsonParserUtil2.getStringOrDefault("content", iObject, null));
                    list.add(new QuestionDetailItem(questionId, qTitle, contDataList, 303));
                }
                // A 302 item is put right after the main question only when at least one related
                // question exists; with two related questions the list becomes [300, 302, 303,
                // 303].
                if (list.size() > 1) {
                    list.add(1, new QuestionDetailItem(302));
                }

                // feedback reason && bottom view
                appendFeedbackReasons(list);
                return list;
            } else {
                String retMsg = JsonParserUtil2.getStringOrDefault("retMsg", mainObject, null);
                return new ParseError(retMsg);
            }
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("QuestionDetailParser", "Json parse error:" + data, e);
            return null;
        }
    }

    /**
     * Works in place on list and returns that same list. The evaluation item goes in at index 1,
     * so the example above ends as [300, evaluation, 302, 303, 303, 304]; with no related
     * questions it is [300, evaluation, 304].
     */
    private static List appendFeedbackReasons(ArrayList<BaseItem> list) {
        int size = list.size();
        if (size <= 0) {
            return list;
        }
        QuestionEvaluateCache qCache = QuestionEvaluateCache.getInstance();
        // The cast holds because parseData always puts a QuestionDetailItem at index 0.
        QuestionDetailItem qDetailItem = (QuestionDetailItem) list.get(0);
        int questionId = qDetailItem.getQuestionId();
        // The stored evaluation state is looked up for the main question so the evaluation item
        // can show it.
        int state = qCache.getStateByQuestionId(qDetailItem.getQuestionId());
        List<Map.Entry<Integer, String>> reasons = new ArrayList<>();
        if (ServiceCommonUtil.isChineseLocale(AppUtils.getInstance().getContext())) {
            BaseMmkv pres = CachePreferences.getInstance();
            // Cached reasons are kept as a count plus indexed id and word keys; a missing count
            // reads as 0 and yields no reasons.
            int count = pres.getInt("com.vivo.space.service.spkey.QUESTION_REASON_COUNT", 0);
            for (int i = 0; i < count; i++) {
                int id = pres.getInt("com.vivo.space.service.spkey.QUESTION_REASON_ID_" + i, -1);
                String word = pres.getString("com.vivo.space.service.spkey.QUESTION_REASON_WORD_" + i, null);
                // Entries with an empty word are skipped, and a missing id reads as -1.
                if (!TextUtils.isEmpty(word)) {
                    AbstractMap.SimpleEntry<Integer, String> one = new AbstractMap.SimpleEntry<>(Integer.valueOf(id), word);
                    reasons.add(one);
                }
            }
        }
        // Outside a Chinese locale, or when the cache holds no usable word, the resource array is
        // used with each entry's index as its id; a three-string array yields ids 0, 1 and 2.
        if (reasons.size() <= 0) {
            BaseApplication context = AppUtils.getInstance().getContext();
            String[] strs = context.getResources().getStringArray(R.array.space_service_question_feedback_reason);
            for (int i = 0; i < strs.length; i++) {
                AbstractMap.SimpleEntry<Integer, String> reason = new AbstractMap.SimpleEntry<>(i, strs[i]);
                reasons.add(reason);
            }
        }
        QuestionDetailItem qEvaluateItem = new QuestionDetailItem(questionId, state, reasons);
        list.add(1, qEvaluateItem);
        QuestionDetailItem qBottom = new QuestionDetailItem(304);
        list.add(qBottom);
        return list;
    }
}
