/*
 * Gson model for an FAQ answer: ids for the FAQ, its question and its answer, the answer as plain
 * text, and the query. No field has a default, so each is null when its key is absent.
 */
package com.vivo.space.service.customservice.aillm;

import com.google.gson.annotations.SerializedName;

/**
 * FAQ问答
 */
public final class FaqAnswer {

    @SerializedName("faqId")
    private String faqId;

    @SerializedName("questionCode")
    private String questionCode;

    @SerializedName("answerCode")
    private String answerCode;

    @SerializedName("answerPlaintext")
    private String answerPlaintext;

    @SerializedName("query")
    private String query;

    public final String getAnswerCode() {
        return answerCode;
    }

    public final String getAnswerPlaintext() {
        return answerPlaintext;
    }

    public final String getFaqId() {
        return faqId;
    }

    public final String getQuestionCode() {
        return questionCode;
    }
}
