/*
 * Models one row of a question detail list, whose kind is stored through the inherited
 * setItemViewType. A row can be bare with a given view type, a question with its answer list, or
 * an evaluation row holding a state and a list of reasons.
 */
package com.vivo.space.jsonparser.data;

import java.util.List;

public class QuestionDetailItem extends Item {

    private int mQuestionId;

    private String mQuestion;

    private List mAnswer;

    private int mEvaluateState;

    private List mEvaluateReasons;

    /**
     * Values for the evaluation state. setEvaluateState and the three-argument constructor store
     * any int exactly as given.
     */
    public final static int EVALUATE_GOOD = 0;

    public final static int EVALUATE_BAD_REASON = 1;

    public final static int EVALUATE_BAD = 2;

    /**
     * Only the view type is set, so the question id stays 0 and the question text and both lists
     * stay null.
     */
    public QuestionDetailItem(int itemViewType) {
        setItemViewType(itemViewType);
    }

    /**
     * A question row leaves the evaluation state at 0, the same value as EVALUATE_GOOD, and the
     * reason list null.
     */
    public QuestionDetailItem(int questionId, String question, List answer,
                              int itemViewType) {
        this.mQuestionId = questionId;
        this.mQuestion = question;
        this.mAnswer = answer;
        setItemViewType(itemViewType);
    }

    public QuestionDetailItem(int questionId, int state, List reasons) {
        this.mEvaluateReasons = reasons;
        this.mEvaluateState = state;
        this.mQuestionId = questionId;
        // view type of the evaluate row
        setItemViewType(301);
    }

    public int getEvaluateState() {
        return mEvaluateState;
    }

    public List getEvaluateReasons() {
        return mEvaluateReasons;
    }

    public void setEvaluateState(int evaluateState) {
        this.mEvaluateState = evaluateState;
    }

    public void setEvaluateReasons(List evaluateReasons) {
        this.mEvaluateReasons = evaluateReasons;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }

    public List getAnswer() {
        return mAnswer;
    }

}
