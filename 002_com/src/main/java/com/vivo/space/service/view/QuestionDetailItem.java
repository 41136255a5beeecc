/*
 * Holds one entry of a question-detail list. The entry is either a question with its answer
 * content or an evaluation row with a state and a list of bad-review reasons. Either way it
 * carries the view type that BaseItem uses to choose its layout.
 */
package com.vivo.space.service.view;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.jsonparser.data.FaqHtmlData;

import java.util.List;
import java.util.Map;

/***
 * 一组问题之一
 */
public class QuestionDetailItem extends BaseItem {
    //问题序列
    private int mQuestionId;
    private String mQuestion;
    private List<FaqHtmlData> mAnswer;
    //评价
    public static final int EVALUATE_GOOD = 0;//好评
    /**
     * The values are not in severity order: a bad review is 2, while its reasons step is 1.
     * Compare against these constants, never by size.
     */
    public static final int EVALUATE_BAD = 2;//差评
    public static final int EVALUATE_BAD_REASON = 1;//差评原因

    private int mEvaluateState;//评价状态
    private List<Map.Entry<Integer,String>> mEvaluateReasons;//差评原因

    /**
     * The type argument is stored as the evaluation state, not as the view type, which is always
     * 301 here. The question and answer stay null.
     */
    public QuestionDetailItem(int id, int type, List<Map.Entry<Integer,String>> reasons) {
        mEvaluateReasons = reasons;
        mEvaluateState = type;
        mQuestionId = id;
        setItemViewType(301);
    }

    /**
     * Here large becomes the view type. The reasons stay null and the state stays 0, which equals
     * EVALUATE_GOOD.
     */
    public QuestionDetailItem(int id, String value, List<FaqHtmlData> content, int large) {
        mQuestionId = id;
        mQuestion = value;
        mAnswer = content;
        setItemViewType(large);
    }

    public List<FaqHtmlData> getAnswer() {
        return mAnswer;
    }

    public List<Map.Entry<Integer,String>> getEvaluateReasons() {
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

    /**
     * Only the view type is set. Every other field stays null or 0 until a setter runs.
     */
    public QuestionDetailItem(int large) {
        setItemViewType(large);
    }
}
