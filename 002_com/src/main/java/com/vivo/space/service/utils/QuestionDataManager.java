/*
 * Holds the question list and a usage counter in static fields. Every caller, including the lazily
 * created instance returned by getInstance, therefore sees the same state.
 */
package com.vivo.space.service.utils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.service.view.QuestionDetailItem;

import java.util.ArrayList;

public class QuestionDataManager {

    private static final String TAG = "QuestionDataManager";

    private static int usageCount = 0;

    // 使用ResettableLazy
    private static final ResettableLazy<QuestionDataManager> instanceHolder = new ResettableLazy<QuestionDataManager>() {
        @Override
        protected QuestionDataManager create() {
            return new QuestionDataManager();
        }
    };

    private static ArrayList<QuestionDetailItem> questionData;

    public static QuestionDataManager getInstance() {
        return instanceHolder.get();
    }

    public static void incrementUsageCount() {
        usageCount++;
    }

    public static ArrayList getQuestionData() {
        return questionData;
    }

    public static int getUsageCount() {
        return usageCount;
    }

    public static void setQuestionData(ArrayList data) {
        // The list reference is stored as given, so getQuestionData returns the caller's own list.
        questionData = data;
        LogUtils.debug(TAG, "setQuestionData: data set, size=" + (data != null ? data.size() : 0));
    }

    public static void clearAll() {
        if (questionData != null) {
            // clear() empties the list itself, so any holder of that same reference also sees it
            // empty before the field is nulled.
            questionData.clear();
            questionData = null;
        }
        usageCount = 0;
        LogUtils.debug(TAG, "Usage counter reset to 0");
        LogUtils.debug(TAG, "clearAll: data cleared");
    }

    public static void decrementUsageCount() {
        // The counter never goes below zero: decrementing at 0 leaves 0, while incrementUsageCount
        // has no upper limit.
        if (usageCount > 0) {
            usageCount--;
        }
    }
}
