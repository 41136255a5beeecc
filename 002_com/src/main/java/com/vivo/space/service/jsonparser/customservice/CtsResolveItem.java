/*
 * Holds the feedback state of one answer message in the custom-service chat. That state covers
 * whether the user marked it solved or unsolved, the feedback text, the selection and commit
 * flags, and whether the answer came from a CTS card or an AI model. It extends CustomServiceItem,
 * so it also carries that class's issue lists and random issue rotation. Every member here is a
 * plain getter or setter with no checks, except getAnswerPlainText, which turns null into an empty
 * string.
 */
package com.vivo.space.service.jsonparser.customservice;

import java.util.ArrayList;

public class CtsResolveItem extends CustomServiceItem {
    /**
     * Starts as an empty string rather than null, so getRideoCheckString returns a non-null value
     * until a setter passes null.
     */
    protected String mRideoCheckString = ""; // 是否有帮助的内容
    private boolean mRideoCheck;    // 仅作内部使用

    // 标识是否是点击“已解决”按钮, 消息体中是否展示反馈输入框
    private boolean mSubmit;

    // 已知问题的反馈文本
    private String mFeedbackText;

    // 用户反馈后已解决/未解决
    private boolean mCommited;

    private boolean mSelceted;

    // 是否是CTS卡片
    private boolean mIsFromCtsCard = false;

    // 是否是AI大模型回答
    private boolean mIsFromAiLlm = false;

    private ArrayList<String> mKnowledgeConfigVos;
    // 存处理后回复消息
    private String mAnswerPlainText;

    /**
     * Callers get a non-null string even before setAnswerPlainText has run, or after it was given
     * null.
     */
    public String getAnswerPlainText() {
        return mAnswerPlainText == null ? "" : mAnswerPlainText;
    }

    public String getFeedbackText() {
        return mFeedbackText;
    }

    public ArrayList<String> getKnowledgeConfigVos() {
        return mKnowledgeConfigVos;
    }

    public String getRideoCheckString() {
        return mRideoCheckString;
    }

    public boolean isCommited() {
        return mCommited;
    }

    public boolean isFromAiLlm() {
        return mIsFromAiLlm;
    }

    public boolean isFromCtsCard() {
        return mIsFromCtsCard;
    }

    public boolean isRideoCheck() {
        return mRideoCheck;
    }

    public boolean isSelceted() {
        return mSelceted;
    }

    public boolean isSubmit() {
        return mSubmit;
    }

    public void setAnswerPlainText(String answerPlainText) {
        this.mAnswerPlainText = answerPlainText;
    }

    public void setCommited(boolean commited) {
        mCommited = commited;
    }

    public void setFeedbackText(String feedbackText) {
        mFeedbackText = feedbackText;
    }

    public void setFromAiLlm(boolean fromAiLlm) {
        mIsFromAiLlm = fromAiLlm;
    }

    public void setFromCtsCard(boolean fromCtsCard) {
        mIsFromCtsCard = fromCtsCard;
    }

    public void setKnowledgeConfigVos(ArrayList<String> knowledgeConfigVos) {
        mKnowledgeConfigVos = knowledgeConfigVos;
    }

    public void setRideoCheck(boolean rideoCheck) {
        mRideoCheck = rideoCheck;
    }

    public void setRideoCheckString(String rideoCheckString) {
        mRideoCheckString = rideoCheckString;
    }

    public void setSelceted(boolean selceted) {
        mSelceted = selceted;
    }

    public void setSubmit(boolean submit) {
        mSubmit = submit;
    }

    @Override
    public String toString() {
        // Only the first six fields appear in the text; the card and AI source flags, the
        // knowledge list and the plain answer text are left out.
        return "CtsResolveItem{" +
                "mRideoCheckString='" + mRideoCheckString + '\'' +
                ", mRideoCheck=" + mRideoCheck +
                ", mSubmit=" + mSubmit +
                ", mFeedbackText='" + mFeedbackText + '\'' +
                ", mCommited=" + mCommited +
                ", mSelceted=" + mSelceted +
                '}';
    }
}
