/*
 * FAQ question-detail row built on BaseItem, with three construction paths. One holds a question
 * id, text and answer segments with a caller-chosen view type. One sets only a view type. One
 * builds an evaluation row with a state and a list of reason entries. EVALUATE_GOOD,
 * EVALUATE_BAD_REASON and EVALUATE_BAD are 0, 1 and 2.
 */
package com.vivo.space.core.jsonparser.data;

import java.util.List;
import java.util.Map;

/**
 * FAQ 问题详情 Item
 */
public class QuestionDetailItem extends BaseItem {
    public static final int EVALUATE_GOOD = 0;
    public static final int EVALUATE_BAD_REASON = 1;
    public static final int EVALUATE_BAD = 2;
    private int mQuestionId;
    private String mQuestion;
    private List<HtmlData> mAnswer;
    /**
     * Each entry pairs an Integer key with its String text; the list is kept by reference.
     */
    private List<Map.Entry<Integer, String>> mEvaluateReasons;
    /**
     * Defaults to 0, the value of EVALUATE_GOOD, when a constructor does not set it. The setter
     * accepts any int.
     */
    private int mEvaluateState;

    public QuestionDetailItem(int questionId, String question, List<HtmlData> answer, int type) {
        mQuestionId = questionId;
        mQuestion = question;
        mAnswer = answer;
        setItemViewType(type);
    }

    /**
     * Only the view type is set; question, answer and reasons stay null, and id and state stay 0.
     */
    public QuestionDetailItem(int type) {
        setItemViewType(type);
    }

    public QuestionDetailItem(int questionId, int evaluateState, List<Map.Entry<Integer, String>> entryList) {
        mEvaluateReasons = entryList;
        mEvaluateState = evaluateState;
        mQuestionId = questionId;
        // The view type is fixed here, while the other constructors take it from the caller.
        // Question and answer stay null.
        setItemViewType(301);
    }

    public List<HtmlData> getAnswer() {
        return mAnswer;
    }

    public List<Map.Entry<Integer, String>> getEvaluateReasons() {
        return mEvaluateReasons;
    }

    public int getEvaluateState() {
        return mEvaluateState;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setEvaluateReasons(List<Map.Entry<Integer, String>> evaluateReasons) {
        mEvaluateReasons = evaluateReasons;
    }

    public void setEvaluateState(int evaluateState) {
        mEvaluateState = evaluateState;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }
}
