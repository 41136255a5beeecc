/*
 * Serializable value carrying one speech recognition result: the text, an optional TextInfo of
 * four ints, the pinyin, the punctuation that ends the VAD round, and whether the result is final.
 * Only the five-argument constructor sets TextInfo, so the others leave it null.
 */
package com.vivo.speechsdk.core.portinglayer.bean;

import java.io.Serializable;

public class AsrInfo implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 3583393058861349213L;
    /**
     * 结果数据
     */
    private String text;
    private TextInfo textInfo;
    /**
     * pinyin拼音
     */
    private String pinyin;
    /**
     * 该轮VAD结束的标点符号, 可能为空
     */
    private String lastPunct;
    /**
     * 是否结束
     */
    private boolean isLast;

    /**
     * Chains through the three- and four-argument constructors, so pinyin and lastPunct become
     * empty strings rather than null.
     */
    public AsrInfo(String text, boolean isLast) {
        this(text, isLast, "");
    }

    public AsrInfo(String text, boolean isLast, String pinyin) {
        this(text, isLast, pinyin, "");
    }

    public AsrInfo(String text, boolean isLast, String pinyin, String lastPunct) {
        this.text = text;
        this.isLast = isLast;
        this.pinyin = pinyin;
        this.lastPunct = lastPunct;
    }

    /**
     * Sets every field straight from its arguments, so here pinyin or lastPunct can be null.
     */
    public AsrInfo(String text, TextInfo textInfo, String pinyin, String lastPunct, boolean isLast) {
        this.text = text;
        this.textInfo = textInfo;
        this.pinyin = pinyin;
        this.lastPunct = lastPunct;
        this.isLast = isLast;
    }
    public String getLastPunct() {
        return lastPunct;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getText() {
        return text;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLastPunct(String lastPunct) {
        this.lastPunct = lastPunct;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    /**
     * Plain holder of four int values with getters and setters; each is 0 until set.
     */
    public static class TextInfo implements Serializable {
        public int getBg() {
            return mBg;
        }

        public void setBg(int mBg) {
            this.mBg = mBg;
        }

        public int getEd() {
            return mEd;
        }

        public void setEd(int mEd) {
            this.mEd = mEd;
        }

        public int getSpeaker() {
            return mSpeaker;
        }

        public void setSpeaker(int mSpeaker) {
            this.mSpeaker = mSpeaker;
        }

        public int getTextType() {
            return mTextType;
        }

        public void setTextType(int mTextType) {
            this.mTextType = mTextType;
        }

        @Override
        public String toString() {
            return "TextInfo{" +
                    "mBg=" + mBg +
                    ", mEd=" + mEd +
                    ", mSpeaker=" + mSpeaker +
                    ", mTextType=" + mTextType +
                    '}';
        }

        private int mBg;
        private int mEd;
        private int mSpeaker;
        private int mTextType;
    }

    /**
     * An absent textInfo prints as null; string fields print inside quotes, so a null one shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "AsrInfo{" +
                "text='" + text + '\'' +
                ", textInfo=" + (textInfo == null ? "null" : textInfo.toString()) +
                ", pinyin='" + pinyin + '\'' +
                ", lastPunct='" + lastPunct + '\'' +
                ", isLast=" + isLast +
                '}';
    }
}
