/*
 * Carries one result or event from a speech engine: its type, JSON payload, last-result flag,
 * codes, source and optional audio info. Instances are reused through a static pool: obtain takes
 * one or creates it, and recycle resets most fields and returns it to the pool. Across process
 * boundaries it travels as a Parcelable that carries six of the fields. toString masks the text in
 * ASR and LASR payloads and the audio in TTS payloads before they reach logs.
 */
package com.vivo.speechsdk.module.api.asr;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.module.api.tts.AudioInfo;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONObject;

public class ResultInfo implements Parcelable, Serializable {


    /**
     * Source codes stored in mFrom.
     */
    public static final int FORM_UNKNOW = 0;
    public static final int FROM_ONLINE = 1;
    public static final int FROM_OFFLINE = 2;
    public static final int FROM_SERVICE = 3;

    /**
     * Result type codes stored in mResType. toString masks only the ASR, LASR and TTS types.
     */
    public static final int RESULT_TYPE_LASR = 0;
    public static final int RESULT_TYPE_ASR = 1;
    public static final int RESULT_TYPE_NLU = 2;
    public static final int RESULT_TYPE_TTS = 3;
    public static final int RESULT_TYPE_GPT = 4;
    public static final int RESULT_TYPE_AST = 5;
    public static final int RESULT_TYPE_OTHER = 10;




    //结果类型
    public static final int RESULT_TYPE_FAKE = -100;  // 伪 音频流的结果
    public static final int RESULT_TYPE_EVENT = -200; // asr引擎事件

    //回包字段
    public static final int CLOUD_LASR_CODE_REC = 0;
    /**
     * Codes compared against mCode for LASR results. In toString, REC (0) and FINISHED (9) read
     * the "onebest" field, and every other code reads "var".
     */
    public static final int CLOUD_VAD = 1;
    public static final int CLOUD_LASR_CODE_VAR = 8;
    public static final int CLOUD_LASR_CODE_FINISHED = 9;

    public static final int CLOUD_TIME_OUT = 10008;

    public boolean mIsLast;          //该字段是否为最终结果；
    public String mResultJson;       //Json格式结果
    public String mRawResultJson;    //原始的云端结果
    public int mResType;             //结果类型
    public int mCode;        //服务器校验返回码
    public boolean mNoTalk;
    public int mVadCode;          //端点检测返回码
    public int mFrom;             //结果来源，参见 From_xxx

    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel has null audio info.
     */
    private AudioInfo audioInfo;


    //region 回收池优化

    private static int sPoolSize = 0;
    private static final Object sPoolLock = new Object();
    /**
     * sPoolSize tracks the pool's length. Both the count and the list are touched only while
     * holding sPoolLock.
     */
    private final static LinkedList<ResultInfo> sPool = new LinkedList<>();

    /**
     * Takes a pooled instance when one is available and otherwise allocates a new one. Callers
     * must set every field they rely on, because a recycled instance carries reset values such as
     * mResType -1 rather than the constructor defaults.
     */
    public static ResultInfo obtain() {
        synchronized (sPoolLock) {
            if (sPoolSize > 0) {
                sPoolSize--;
                return sPool.poll();
            } else {
                return new ResultInfo();
            }
        }
    }

    /**
     * A null argument is ignored. After this call the instance must not be used, because a later
     * obtain may hand it out again.
     */
    public static void recycle(ResultInfo info) {
        synchronized (sPoolLock) {
            if (info != null) {
                info.mResType = -1;
                info.mIsLast = false;
                info.mResultJson = "";
                info.mCode = 0;
                info.mVadCode = 0;
                info.mFrom = 0;
                info.audioInfo = null;
                // LinkedList.offer always returns true, so the counter rises by one for each
                // recycled instance.
                boolean offer = sPool.offer(info);
                if (offer) {
                    sPoolSize++;
                }
            }
        }
    }

    public void recycle() {
        ResultInfo.recycle(this);
    }

    //endregion


    public ResultInfo() {
    }


    public boolean isLast() {
        return this.mIsLast;
    }

    public int getFrom() {
        return mFrom;
    }

    public int getResType() {
        return mResType;
    }

    public String getResultJson() {
        return mResultJson;
    }

    public String getRawResultJson() {
        return mRawResultJson;
    }

    public int getCode() {
        return mCode;
    }

    public int getVadCode() {
        return mVadCode;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }
    public void setLast(boolean last) {
        mIsLast = last;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public void setResType(int resType) {
        mResType = resType;
    }

    public void setResultJson(String json) {
        mResultJson = json;
    }

    public void setRawResultJson(String json) {
        mRawResultJson = json;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setVadCode(int code) {
        mVadCode = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mResType);
        parcel.writeString(mResultJson);
        parcel.writeBoolean(mIsLast);
        parcel.writeInt(mCode);
        parcel.writeInt(mVadCode);
        parcel.writeInt(mFrom);
    }

    public static final Creator<ResultInfo> CREATOR = new Creator<ResultInfo>() {
        @Override
        public ResultInfo createFromParcel(Parcel source) {
            ResultInfo resultInfo = new ResultInfo(source);
            return resultInfo;
        }

        @Override
        public ResultInfo[] newArray(int size) {
            return new ResultInfo[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel wrote them; any mismatch would shift every
     * later value.
     */
    public ResultInfo(Parcel parcel) {
        this.mResType = parcel.readInt();
        mResultJson = parcel.readString();
        mIsLast = parcel.readBoolean();
        mCode = parcel.readInt();
        mVadCode = parcel.readInt();
        mFrom = parcel.readInt();

    }

    @Override
    public String toString() {
        String resJson = this.mResultJson;
        // Other result types are printed with their JSON unchanged.
        if (mResType == RESULT_TYPE_ASR || mResType == RESULT_TYPE_LASR || mResType == RESULT_TYPE_TTS) {
            try {
                JSONObject json = new JSONObject(this.mResultJson);
                if (mResType == RESULT_TYPE_ASR) {
                    String text = json.optString("text", "");
                    text = StringUtils.hideSensitiveWords(text);
                    json.put("text", text);
                } else if (mResType == RESULT_TYPE_TTS) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // The audio payload is replaced by "XXX" so that encoded audio is not
                        // printed.
                        data.put("audio", "XXX");
                    }
                    json.put("data", data);
                } else {
                    final JSONObject data = json.optJSONObject("data");
                    String text;
                    String key;
                    // For LASR results the masked field depends on mCode. For example, a code of 8
                    // masks "var", while 0 or 9 mask "onebest".
                    if (mCode == CLOUD_LASR_CODE_REC || mCode == CLOUD_LASR_CODE_FINISHED) {
                        text = data.optString("onebest");
                        key = "onebest";
                    } else {
                        text = data.optString("var");
                        key = "var";
                    }
                    text = StringUtils.hideSensitiveWords(text);
                    data.put(key, text);
                    json.put("data", data);
                }
                resJson = json.toString();
            } catch (Exception e) {
            }
        }
        return "ResultInfo{" +
                "mResType=" + mResType +
                ", mResultJson='" + resJson + '\'' +
                ", mIsLast=" + mIsLast +
                ", mCode=" + mCode +
                ", mVadCode=" + mVadCode +
                '}';
    }
}
