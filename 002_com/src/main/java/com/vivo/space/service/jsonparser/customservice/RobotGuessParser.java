/*
 * Parses a robot reply into a list of chat items, adding a suggested-questions card when the reply
 * holds questions. parseData always returns a list whose first element is null. For result type 0
 * or 10, it reads a JSON array of question objects from "data", or from "value" when "data" is
 * empty, and passes it to parseQuestions. parseQuestions builds one item from at most three
 * questions that are not hidden. Errors are logged, and the list built so far is returned.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CustomServiceActivity;

import java.util.ArrayList;

import app.json.JsonParserUtil2;
import logging.LogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description : 机器人猜你想问
 */
public final class RobotGuessParser extends BaseJsonParser {

    /**
     * The card title is read from resources once at construction, so creating the parser needs an
     * activity.
     */
    private String guessHint;

    public RobotGuessParser(CustomServiceActivity context) {
        guessHint = context.getString(R.string.space_service_ctservice_robot_guess_your_ques);
    }

    private void parseQuestions(JSONArray array, ArrayList<CtsDataItem> list) {
        if (array.length() == 0) {
            return;
        }
        try {
            // One item holds all the collected questions. It is added only after the loop ends, so
            // an exception partway through the array leaves the list unchanged.
            CustomServiceItem item = new CustomServiceItem();
            item.setCtsSendItem(null);
            item.setMsgTime(System.currentTimeMillis());
            ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String q = JsonParserUtil2.getStringOrDefault("question", object, null);
                // Questions containing "#HIDE#" are skipped, and the cap below counts only kept
                // ones. For example, [a, x#HIDE#, b, c, d] yields [a, b, c].
                if (!q.contains("#HIDE#")) {
                    temp.add(q);
                }
                if (temp.size() >= 3) {
                    break;
                }
            }
            item.setIssuesTitle(guessHint);
            item.setIssues(temp);
            item.setMsgType(2);
            item.setItemViewType(1010);
            list.add(item);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CustomServiceParser", "ex", e);
        }
    }

    @Override
    public final Object parseData(String data) {
        ArrayList<CtsDataItem> list = new ArrayList<>();

        // The null slot is added before any parsing, so empty, negative-type or failed input still
        // returns a one-element list whose index 0 is null.
        list.add(null);
        if (TextUtils.isEmpty(data)) {
            LogUtils.debug("CustomServiceParser", "data is null ");
            return list;
        }
        LogHelper.debugWithPrefix("data " , data, "CustomServiceParser");

        try {
            JSONObject obj = new JSONObject(data);
            int resultType =  JsonParserUtil2.getInt("resultType", obj);
            if (resultType < 0) {
                return list;
            }
            // 0 is treated the same as 10, so both take the questions path. Any other positive
            // type returns the list with only the null entry.
            resultType = resultType == 0 ? 10 : resultType;

            if (resultType == 10) {
                // "data" takes priority, and "value" is read only when "data" is missing or empty.
                String temp = JsonParserUtil2.getStringOrDefault("data", obj, null);
                if (TextUtils.isEmpty(temp)) {
                    temp = JsonParserUtil2.getStringOrDefault("value", obj, null);
                }

                // The chosen string must itself be JSON array text; otherwise the constructor
                // throws, and the catch returns the list unchanged.
                JSONArray questions = new JSONArray(temp);
                if (questions.length() < 1) {
                    return list;
                }

                parseQuestions(questions, list);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CustomServiceParser", "ex", e);
        }
        return list;
    }
}
