/*
 * Wraps a reply of a different recognition type: the common WsResult status fields, with finish
 * fixed to false, plus a LasrData payload. The outer object is fixed after construction, while the
 * payload is a mutable bean the caller fills through its setters.
 */
package com.vivo.speechsdk.core.vivospeech.net.bean;

import java.io.Serializable;

public class WsLasrResult extends WsResult {
    private final LasrData data;

    /**
     * Takes no finish or VAD argument: the finish flag is always false for these results, and
     * vadCode comes out as 0 through the six-argument WsResult constructor.
     */
    public WsLasrResult(String action, int code, String type, String desription, String sid, LasrData data) {
        super(action, code, type, desription, sid, false);
        this.data = data;
    }

    public LasrData getData() {
        return data;
    }

    /**
     * Unlike AsrData, it has no constructor with arguments. Every field starts at 0 or null until
     * its setter is called, and setters may still run after the object has been handed to a
     * WsLasrResult.
     */
    public static class LasrData implements Serializable {
        private static final long serialVersionUID = 3428165914637189793L;

        public int getBg() {
            return mBg;
        }

        public void setBg(int bg) {
            mBg = bg;
        }

        public int getEd() {
            return mEd;
        }

        public void setEd(int ed) {
            mEd = ed;
        }

        public int getSpeaker() {
            return mSpeaker;
        }

        public void setSpeaker(int speaker) {
            mSpeaker = speaker;
        }

        public String getOneBest() {
            return mOneBest;
        }

        public void setOneBest(String oneBest) {
            mOneBest = oneBest;
        }

        public String getRecvid() {
            return mRecvid;
        }

        public void setRecvid(String recvid) {
            mRecvid = recvid;
        }

        public String getVar() {
            return mVar;
        }

        public void setVar(String var) {
            mVar = var;
        }

        private int mBg;
        private int mEd;
        private int mSpeaker;
        private String mOneBest;
        private String mRecvid;
        private String mVar;

        /**
         * Prints every field; mRecvid is the only string not wrapped in quotes.
         */
        @Override
        public String toString() {
            return "LasrData{" +
                    "mBg=" + mBg +
                    ", mEd=" + mEd +
                    ", mSpeaker=" + mSpeaker +
                    ", mOneBest='" + mOneBest + '\'' +
                    ", mRecvid=" + mRecvid +
                    ", mVar='" + mVar + '\'' +
                    '}';
        }
    }
}
