/*
 * Carries one request through the interceptor chain: the audio bytes, ids, types, routing target
 * and an ordered map of message fields. The type is fixed at construction, and a type-10001
 * request acts as its own start request. For a start request, setRequestRawData works out the
 * ability bits from which sub-bundles the raw data contains. sameRequest matches requests by the
 * part of the trace id before '#'.
 */
package com.vivo.speechsdk.module.speechgpt2.base;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GptRequest {
    public static final String MESSAGE_TO_AGENT = "agent";
    public static final String MESSAGE_TO_CLOUD = "cloud";
    private byte[] data;
    private String proId;
    private String sessionId;
    private boolean autoNlu = true;
    private boolean autoTts;
    private boolean isContinue = false;
    private String requestId;
    private String traceId;
    private final int request_type;
    private String main_type;
    private String sub_type;
    private String message;

    private GptRequest mStartRequest;
    /**
     * A LinkedHashMap keeps fields in the order they were put, and getRequestData returns this
     * same map.
     */
    private final LinkedHashMap<String, Object> messageObject = new LinkedHashMap<>();
    /**
     * Defaults to MESSAGE_TO_CLOUD until set.
     */
    private String messageTo = MESSAGE_TO_CLOUD;
    private int dataType;
    private int engineId;
    private int index;
    private Bundle requestRawData;
    /**
     * Bitmask of the ABILITY_ flags; it is filled only for type-10001 requests, and stays 0 for
     * other types.
     */
    private int mAbility;
    public static final int ABILITY_ASR = 1;
    public static final int ABILITY_TTS = 1 << 1;
    public static final int ABILITY_GPT = 1 << 2;

    /**
     * Requests of type 10001 point to themselves as the start request; other types need
     * setStartRequest.
     */
    public GptRequest(int pType) {
        this.request_type = pType;
        if (pType == 10001) {
            this.mStartRequest = this;
        }
    }

    /**
     * True only when every requested bit is set. For example, asking for ASR|TTS (3) when only ASR
     * (1) is set gives false. Asking for 0 always gives true.
     */
    public boolean checkAbility(final int pAbility) {
        return (mAbility & pAbility) == pAbility;
    }

    /**
     * Needs setRequestRawData to have run first.
     */
    public Bundle getBundle(String key) {
        return requestRawData.getBundle(key);
    }

    public byte[] getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public int getEngineId() {
        return engineId;
    }

    public int getIndex() {
        return index;
    }

    public String getMainType() {
        return main_type;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageTo() {
        return messageTo;
    }

    public String getProId() {
        return proId;
    }

    public Map<String, Object> getRequestData() {
        return messageObject;
    }

    public String getRequestId() {
        return requestId;
    }

    public Bundle getRequestRawData() {
        return requestRawData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public GptRequest getStartRequest() {
        return mStartRequest;
    }

    public String getSubType() {
        return sub_type;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isAutoNlu() {
        return autoNlu;
    }

    public boolean isAutoTts() {
        return autoTts;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void put(String pKey, Object pValue) {
        messageObject.put(pKey, pValue);
    }

    public void putAll(Map<String, Object> pValue) {
        messageObject.putAll(pValue);
    }

    /**
     * False when either trace id is empty or pReq is null. For example, "abc#2" and "abc#5" both
     * reduce to "abc" and match.
     */
    public boolean sameRequest(GptRequest pReq) {
        if (pReq == null) {
            return false;
        }
        if (TextUtils.isEmpty(traceId)) {
            return false;
        }
        if (TextUtils.isEmpty(pReq.getTraceId())) {
            return false;
        }
        String traceId2 = pReq.getTraceId().split("#")[0];
        // only the part of the own trace id before '#' is compared
        String traceId1 = this.traceId.split("#")[0];
        return TextUtils.equals(traceId1, traceId2);
    }

    public void setAutoNlu(boolean autoNlu) {
        this.autoNlu = autoNlu;
    }

    public void setAutoTts(boolean autoTts) {
        this.autoTts = autoTts;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEngineId(int engineId) {
        this.engineId = engineId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMainType(String mainType) {
        this.main_type = mainType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageTo(String messageTo) {
        this.messageTo = messageTo;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Bits are only ever added, never cleared, so calling this again with fewer sub-bundles keeps
     * the earlier abilities.
     */
    public void setRequestRawData(Bundle requestRawData) {
        this.requestRawData = requestRawData;
        if (request_type == 10001) {
            if (requestRawData.containsKey("key_gpt_bundle")) {
                this.mAbility |= ABILITY_GPT;
            }
            if (requestRawData.containsKey("key_asr_bundle")) {
                this.mAbility |= ABILITY_ASR;
            }
            if (requestRawData.containsKey("key_tts_bundle")) {
                this.mAbility |= ABILITY_TTS;
            }
        }

    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartRequest(GptRequest startRequest) {
        mStartRequest = startRequest;
    }

    public void setSubType(String subType) {
        this.sub_type = subType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
