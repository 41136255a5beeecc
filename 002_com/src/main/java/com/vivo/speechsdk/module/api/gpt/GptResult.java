/*
 * Plain holder for one GPT result: the session, request and trace ids, the payload as an untyped
 * object, its raw text, and the mapped and raw codes. The three constructors fill growing subsets
 * of fields, and the rest stay null or zero until a setter fills them.
 */
package com.vivo.speechsdk.module.api.gpt;

public class GptResult {

    /**
     * Values for type; no constructor sets type, so it stays 0, matching neither value, until
     * setType is called.
     */
    public static final int TYPE_SID = 1;
    public static final int TYPE_DATA = 2;

    private int type;
    private String traceId;
    private String requestId;
    private int code;
    private int originCode;
    private String originString;
    private Object speechData;
    private String message;
    private String sessionId;

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId( int roundId ) {
        this.roundId = roundId;
    }

    /**
     * Set only by the nine-argument constructor or setRoundId; otherwise it is 0.
     */
    private int roundId;


    /**
     * Leaves code and originCode at 0 and leaves sessionId, message and roundId unset.
     */
    public GptResult( String requestId, String traceId, Object speechData, String originString ) {
        this.requestId = requestId;
        this.traceId = traceId;
        this.speechData = speechData;
        this.originString = originString;
    }

    /**
     * Adds the mapped code and the raw originCode; sessionId and message stay null.
     */
    public GptResult( String requestId, String traceId, Object speechData, String originString, int code, int originCode ) {
        this.requestId = requestId;
        this.traceId = traceId;
        this.speechData = speechData;
        this.originString = originString;
        this.code = code;
        this.originCode = originCode;
    }

    /**
     * The only constructor that fills every field except type.
     */
    public GptResult(String sessionId, String requestId, String traceId, Object speechData,
                     String originString, int code, String message, int originCode, int roundId) {
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.traceId = traceId;
        this.speechData = speechData;
        this.originString = originString;
        this.code = code;
        this.message = message;
        this.originCode = originCode;
        this.roundId = roundId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getOriginCode() {
        return originCode;
    }

    public String getOriginString() {
        return originString;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Untyped payload; callers must cast it to whatever type the producer stored.
     */
    public Object getSpeechData() {
        return speechData;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOriginCode(int originCode) {
        this.originCode = originCode;
    }

    public void setOriginString(String originString) {
        this.originString = originString;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSpeechData(Object speechData) {
        this.speechData = speechData;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
