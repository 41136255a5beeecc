/*
 * Collects the string keys of the websocket request parameters and a set of integer status values.
 * The keys spell the same names that AsrWebSocketUtils writes into the start message, and
 * AsrWebSocketProtocolParser also sends KEY_MODE as a connection header.
 */
package com.vivo.speechsdk.core.vivospeech.asr.protocol;

/**
 * ws请求参数的key
 **/
public final class AsrParamKeys {
    /**
     * websocket 访问参数
     */
    public static final String KEY_TYPE = "type";

    public static final String KEY_REQUEST_ID = "request_id";

    public static final String KEY_MODE = "mode";

    public static final String KEY_ASR_INFO = "asr_info";

    public static final String KEY_BUSINESS_INFO = "business_info";

    public static final String KEY_AUDIO_TYPE = "audio_type";

    public static final String KEY_FRONT_VAD_TIME = "front_vad_time";

    public static final String KEY_END_VAD_TIME = "end_vad_time";

    public static final String KEY_CHINESE2DIGITAL = "chinese2digital";

    public static final String KEY_PUNCTUATION = "punctuation";

    public static final String KEY_PINYIN = "pinyin";

    public static final String KEY_NLU_INFO = "nlu_info";

    public static final String KEY_NBEST = "nbest";

    /**
     * Status values for the session.
     */
    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_FIRST = 1;

    public static final int STATUS_LAST = 2;

    /**
     * Nine is also the result code that AsrWebSocketProtocolParser checks to end a session in mode
     * 0.
     */
    public static final int STATUS_FINISH = 9;
}
