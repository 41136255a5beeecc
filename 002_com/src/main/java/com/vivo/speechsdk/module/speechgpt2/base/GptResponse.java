/*
 * Holds one GPT reply, either parsed from JSON text or built locally from a code and message.
 * parse keeps the raw text, reads the code, types and ids, and switches to the error type when the
 * code is non-zero. Trace ids of the form "id#n" are split into the trace id and a round number.
 * getSpeechData prefers speechData and falls back to speechJson.
 */
package com.vivo.speechsdk.module.speechgpt2.base;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GptResponse {
    /** ========================== 结果类型 ========================== */
    public final static int RESPONSE_TYPE_RESULT = 0;
    public final static int RESPONSE_TYPE_ERROR = 1;
    public final static int RESPONSE_TYPE_EVENT = 2;
    public final static int RESPONSE_TYPE_END = 3;
    public final static int RESPONSE_TYPE_END_2 = 4;
    public final static int RESPONSE_TYPE_HOTWORD = 5;

    private int event;
    /**
     * A new response is a result until a non-zero code or setResponseType changes it.
     */
    private int responseType = RESPONSE_TYPE_RESULT;
    private String main_type;
    private int code;
    private String message;
    private String traceId;
    private int roundId;
    private String requestId;
    private String sessionId;
    private String sub_type;
    private JSONObject resultJson;
    private GptRequest request;
    private String resultString;
    private JSONObject speechJson;
    private Object speechData;


    public GptResponse() {}

    public GptResponse(String pContent) {
        parse(pContent);
    }

    /**
     * Any non-zero code makes this an error response; code 0 leaves it a result.
     */
    public GptResponse(int pCode, String pMessage) {
        this.code = pCode;
        this.message = pMessage;
        if (pCode != 0) {
            this.responseType = RESPONSE_TYPE_ERROR;
        }
    }

    /**
     * For example, "t1#3" gives trace id t1 and round 3, "t1#x" gives round 0, and "t1" leaves the
     * round unchanged. Empty input changes nothing.
     */
    private void setTraceIdAndRoundId(String pTraceId) {
        if (TextUtils.isEmpty(pTraceId)) {
            return;
        }
        String[] splitTraceId = pTraceId.split("#");
        this.traceId = splitTraceId[0];
        if (splitTraceId.length > 1) {
            try {
                this.roundId = Integer.parseInt(splitTraceId[1]);
            } catch (Exception e) {
                this.roundId = 0;
            }
        }
    }

    public int getCode() {
        return code;
    }

    public int getEvent() {
        return event;
    }

    public String getMainType() {
        return main_type;
    }

    public String getMessage() {
        return message;
    }

    public GptRequest getRequest() {
        return request;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getResponseType() {
        return responseType;
    }

    public JSONObject getResultJson() {
        return resultJson;
    }

    public String getResultString() {
        return resultString;
    }

    public int getRoundId() {
        return roundId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Object getSpeechData() {
        // speechData takes priority when it has been set.
        return speechData == null ? speechJson : speechData;
    }

    public JSONObject getSpeechJson() {
        return speechJson;
    }

    public String getSubType() {
        return sub_type;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Invalid JSON sets code -1 and a message holding the text, keeps resultString, and returns
     * without changing responseType or reading any fields.
     */
    public void parse(String pContent) {
        this.resultString = pContent;
        try {
            this.resultJson = new JSONObject(pContent);
        } catch (JSONException e) {
            this.code = -1;
            this.message = "json解析失败 ： " + pContent;
            return;
        }
        // A response that is already an error keeps its earlier code rather than the JSON one.
        if (this.responseType != RESPONSE_TYPE_ERROR) {
            this.code = resultJson.optInt("code");
            if (this.code != 0) {
                this.responseType = RESPONSE_TYPE_ERROR;
            }
        }

        this.main_type = resultJson.optString("main_type");
        this.setTraceIdAndRoundId(resultJson.optString("trace_id"));
        this.requestId = resultJson.optString("request_id");
        this.sessionId = resultJson.optString("sid");
        // The sub type is read from the key "subs_type".
        this.sub_type = resultJson.optString("subs_type");

    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setMainType(String main_type) {
        this.main_type = main_type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequest(GptRequest request) {
        this.request = request;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public void setResultJson(JSONObject resultJson) {
        this.resultJson = resultJson;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSpeechData(Object speechData) {
        this.speechData = speechData;
    }

    public void setSpeechJson(JSONObject speechJson) {
        this.speechJson = speechJson;
    }

    public void setSubType(String sub_type) {
        this.sub_type = sub_type;
    }

    public void setTraceId(String traceId) {
        // Goes through the same split as parse, so "t1#3" also sets the round to 3.
        setTraceIdAndRoundId(traceId);
    }

    @Override
    public String toString() {
        return resultString;
    }
}
