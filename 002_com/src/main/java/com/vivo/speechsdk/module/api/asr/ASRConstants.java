/*
 * Holds the integer and string constants shared by the speech recognition API: why a session
 * ended, audio formats, where an error came from, switch points, an action code, Bundle key names,
 * default timeouts and event type codes. eventName turns an event code into a short label for
 * logs.
 */
package com.vivo.speechsdk.module.api.asr;

public final class ASRConstants {
    /**
     * End-reason codes. The normal, GPT and user cases run from 0 to 4, and an error end is set
     * apart at 100.
     */
    public static final int END_REASON_NORMAL = 0; // 正常结束
    public static final int END_REASON_FROM_GPT = 1; // gpt的语音
    public static final int END_REASON_USER_STOP = 2; // 用户停止录音
    public static final int END_REASON_USER_CANCEL = 3; // 用户取消
    public static final int END_REASON_USER_DESTROY = 4; // 用户销毁
    public static final int END_REASON_ERROR = 100; // 错误结束

    /**
     * Audio format codes that tell raw PCM input from Opus-encoded input.
     */
    public static final int AUDIO_PCM = 1;
    public static final int AUDIO_OPUS = 2;

    /**
     * Error-source codes. They start at 1 like the end reasons but form their own numbering, so
     * compare each code only against its own group.
     */
    public static final int ERROR_FROM_YM = 1;
    public static final int ERROR_FROM_CLOUD = 2;
    public static final int ERROR_FROM_ENGINE = 3;
    public static final int ERROR_FROM_GPT = 4;

    /**
     * Point-in-session codes, numbered 9 to 11 so they do not collide with the smaller groups
     * above.
     */
    public static final int OPPORTUNITY_START = 9;
    public static final int OPPORTUNITY_MID = 10;
    public static final int OPPORTUNITY_STOP = 11;

    public static final int ACTION_PREPARE = 1000;

    /**
     * Bundle key names. A sender and a receiver must use the same constant, because a mistyped
     * literal key simply reads back as absent from the Bundle.
     */
    public static final String KEY_BUNDLE = "key_bundle";
    public static final String KEY_EVENT_TYPE = "key_event_type";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_SID = "key_sid";
    public static final String KEY_CLOSE_CODE = "key_close_code";
    public static final String KEY_ERROR_FROM = "key_error_from";
    public static final String KEY_SINFO_FIRST_TEXT_DUR = "key_fir_txt_dur";
    public static final String KEY_SINFO_END_REASON = "key_end_reason";
    public static final String KEY_USAGE_INFO= "key_usage_info";
    public static final String KEY_NET_REUSE = "key_net_reuse";
    public static final String KEY_SWITCH_OPPORTUNITY = "key_switch_opportunity";
    public static final String KEY_NET_QUALITY = "key_net_quality";
    public static final String KEY_ENGINE_TYPE = "key_engine_type";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_UNSENT_SIZE = "key_unsent_size";



    public static final String KEY_ASR_RESULT = "key_asr_result";

    public static final String KEY_ARG1 = "key_arg1";
    public static final String KEY_ARG2 = "key_arg2";


    public static final int DEF_ASR_TIME_OUT = 5000;
    public static final int DEF_NLU_TIME_OUT = 5000;

    /**
     * Event type codes form one contiguous block from 10001 to 10017, well above the end-reason
     * and error-source ranges.
     */
    public static final int EVENT_ENGINE_ERROR = 10001; // asr引擎事件
    public static final int EVENT_SID = 10002;
    public static final int EVENT_NET_CLOSE = 10003;
    public static final int EVENT_END = 10004;
    public static final int EVENT_YM_SPEECH_START = 10005;
    public static final int EVENT_YM_SPEECH_END = 10006;
    public static final int EVENT_YM = 10007;
    public static final int EVENT_NET_LOW_QUALITY = 10008;
    public static final int EVENT_ENGINE_TYPE = 10009;
    public static final int EVENT_CONNECTED = 10010;
    public static final int EVENT_START_SEND = 10011;
    public static final int EVENT_ENGINE_INIT_TIMEOUT = 10012;
    public static final int EVENT_ENGINE_SWITCH = 10013;
    public static final int EVENT_NET_INFO = 10014;
    public static final int EVENT_USAGE = 10015;
    public static final int EVENT_PONG = 10016;
    public static final int EVENT_MESSAGE = 10017;

    /**
     * Only the first nine event codes (10001 to 10009) have text labels. Any other value,
     * including 10010 to 10017, comes back as its decimal string; for example, eventName(10015)
     * returns "10015".
     */
    public static String eventName(int eventType){
        switch (eventType){
            case EVENT_ENGINE_ERROR:
                return "engine error";
            case EVENT_SID:
                return "sid";
            case EVENT_NET_CLOSE:
                return "net close";
            case EVENT_END:
                return "end";
            case EVENT_YM_SPEECH_START:
                return "ym speech start";
            case EVENT_YM_SPEECH_END:
                return "ym speech end";
            case EVENT_YM:
                return "ym event";
            case EVENT_NET_LOW_QUALITY:
                return "low quality";
            case EVENT_ENGINE_TYPE:
                return "engine type";
            // Unknown codes also land here, so the method never returns null.
            default:
                return String.valueOf(eventType);
        }
    }

}
