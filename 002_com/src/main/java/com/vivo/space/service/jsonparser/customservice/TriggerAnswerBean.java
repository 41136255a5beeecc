/*
 * Gson model of a switch config reply: a message, a code, and a data part holding an AI answer
 * trigger value and a tips parameter limit. Only the data part has a getter, while toString prints
 * all three outer fields.
 */
package com.vivo.space.service.jsonparser.customservice;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * @Description : 客服机器人应答展示开关配置
 */
public final class TriggerAnswerBean {
    @SerializedName("msg")
    private String msg;

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private TriggerAnswerData data;

    public TriggerAnswerData getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "TriggerAnswerBean{" +
                "mMsg='" + msg + '\''
                + ", mCode=" + code
                + ", mData=" + data
                + '}';
    }

    /**
     * Both ints read as 0 when their keys are missing.
     */
    public static final class TriggerAnswerData {
        @SerializedName("triggerAnswerAi")
        private int triggerAnswerAi;

        @SerializedName("tipsParamsLimit")
        private int tipsParamsLimit;

        public int getTipsParamsLimit() {
            return tipsParamsLimit;
        }

        public int getTriggerAnswerAi() {
            return triggerAnswerAi;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints only triggerAnswerAi, under the label DataBean; tipsParamsLimit does not
            // appear in the text.
            return "DataBean{"
                    + "mTriggerAnswerAi=" + triggerAnswerAi
                    + '}';
        }
    }
}
