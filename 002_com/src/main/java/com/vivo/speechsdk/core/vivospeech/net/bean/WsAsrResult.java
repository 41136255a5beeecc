/*
 * Carries one speech-recognition reply: the common status fields handled by WsResult plus an
 * AsrData payload with the recognized text and its related fields. All fields are final and set
 * only through the constructors, so instances do not change after creation.
 */
package com.vivo.speechsdk.core.vivospeech.net.bean;

import java.io.Serializable;

public class WsAsrResult extends WsResult {

    private final AsrData data;

    /**
     * Main constructor. vadCode goes to the WsResult part, and data is stored as given, including
     * null.
     */
    public WsAsrResult(String action, int code, String type, String desription,
                       String sid, boolean isFinish, int vadCode, AsrData data) {
        super(action, code, type, desription, sid, isFinish, vadCode);
        this.data = data;
    }

    /**
     * Shorter form for replies without a VAD code; it forwards 0 as vadCode.
     */
    public WsAsrResult(String action, int code, String type, String desription, String sid, boolean isFinish, AsrData asrData) {
        this(action, code, type, desription, sid, isFinish, 0, asrData);
    }

    public AsrData getData() {
        return data;
    }

    /**
     * Immutable payload; being Serializable with only String and primitive fields, it serializes
     * without further setup.
     */
    public static class AsrData implements Serializable {

        private static final long serialVersionUID = 3428165914637189793L;

        private final String text;
        private final int resultId;
        private final int reformation;
        private final String businessInfo;
        private final boolean isLast;
        private final String pinyin;
        private final String lastPunct;

        /**
         * Fills lastPunct with an empty string rather than null, so getLastPunct on such an object
         * returns a non-null value.
         */
        public AsrData(String text, int resultId, int reformation, String businessInfo, boolean isLast, String pinyin) {
            this(text, resultId, reformation, businessInfo, isLast, pinyin, "");
        }

        public AsrData(String text, int resultId, int reformation, String businessInfo,
                       boolean isLast, String pinyin, String lastPunct) {
            this.text = text;
            this.resultId = resultId;
            this.reformation = reformation;
            this.businessInfo = businessInfo;
            this.isLast = isLast;
            this.pinyin = pinyin;
            this.lastPunct = lastPunct;
        }

        public String getText() {
            return text;
        }

        public int getResultId() {
            return resultId;
        }

        public int getReformation() {
            return reformation;
        }

        public String getBusinessInfo() {
            return businessInfo;
        }

        public boolean isLast() {
            return isLast;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getLastPunct() {
            return lastPunct;
        }

        /**
         * Lists every field for logging, with string values in quotes.
         */
        @Override
        public String toString() {
            return "AsrData{" +
                    "text='" + text + '\'' +
                    ", resultId=" + resultId +
                    ", reformation=" + reformation +
                    ", businessInfo='" + businessInfo + '\'' +
                    ", isLast=" + isLast +
                    ", pinyin='" + pinyin + '\'' +
                    ", lastPunct='" + lastPunct + '\'' +
                    '}';
        }
    }

}
