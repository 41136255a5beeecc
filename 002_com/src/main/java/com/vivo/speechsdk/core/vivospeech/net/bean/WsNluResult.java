package com.vivo.speechsdk.core.vivospeech.net.bean;

import java.io.Serializable;

/**
 * A semantic (NLU) result pushed on the recognition socket. The carried data must be serializable
 * because WsResult is Serializable.
 */
public class WsNluResult extends WsResult {

    private final NluData data;

    public WsNluResult(String action, int code, String type, String desription, String sid,
                       boolean isFinish, NluData data) {
        super(action, code, type, desription, sid, isFinish);
        this.data = data;
    }

    public NluData getData() {
        return data;
    }

    /**
     * Immutable once built: the result id it answers, the raw nlu_info JSON and whether it is the
     * last one.
     */
    public static class NluData implements Serializable {
        private static final long serialVersionUID = 1L;
        private final int resultId;
        private final String nluInfo;
        private final boolean isLast;

        public NluData(int resultId, String nluInfo, boolean isLast) {
            this.resultId = resultId;
            this.nluInfo = nluInfo;
            this.isLast = isLast;
        }

        public int getResultId() {
            return resultId;
        }

        public String getNluInfo() {
            return nluInfo;
        }

        public boolean isLast() {
            return isLast;
        }

        @Override
        public String toString() {
            return "NluData{resultId=" + resultId + ", nluInfo='" + nluInfo + '\'' + ", isLast="
                    + isLast + '}';
        }
    }
}
