/*
 * Holds the integer codes for speech control actions, two Bundle key names for recording settings,
 * and getActionName, which turns a code into a log label. Many codes carry two names: 90 is
 * ACTION_START and ACTION_GPT_START, 95 is ACTION_MESSAGE and ACTION_GPT_MESSAGE, and 100 through
 * 104 each have two names. Because of this, a received code does not show which constant the
 * caller used.
 */
package com.vivo.speechsdk.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class SpeechAction {
    public static final int ACTION_ASR_MUTE = 100;
    public static final int ACTION_ASR_RESET = 99;
    public static final int ACTION_ASR_STOP = 103;
    public static final int ACTION_BACKGROUND = 104;
    public static final int ACTION_CANCEL = 92;
    public static final int ACTION_CONFIG_RESET = 102;
    public static final int ACTION_CONNECT = 100;
    public static final int ACTION_CONNECTION_KEEPALIVE = 103;
    public static final int ACTION_CONNECT_RESET = 104;
    public static final int ACTION_DECODE_DELAY = 102;
    public static final int ACTION_DECODE_PAUSE = 106;
    public static final int ACTION_DECODE_RESUME = 107;
    public static final int ACTION_FOREGROUND = 105;
    @Deprecated
    public static final int ACTION_GPT_CANCEL = 92;
    @Deprecated
    public static final int ACTION_GPT_MESSAGE = 95;
    @Deprecated
    public static final int ACTION_GPT_PAUSE = 93;
    public static final int ACTION_GPT_RESET = 96;
    @Deprecated
    public static final int ACTION_GPT_RESUME = 94;
    @Deprecated
    public static final int ACTION_GPT_START = 90;
    public static final int ACTION_GPT_STOP = 91;
    public static final int ACTION_MESSAGE = 95;
    public static final int ACTION_PLAY_SPEED = 114;
    public static final int ACTION_PLAY_VOLUME = 115;
    public static final int ACTION_RECORD_CONFIG = 101;
    public static final int ACTION_REQUEST_SUPPORT_DIALECT = 110;
    public static final int ACTION_ROUND_STOP = 101;
    public static final int ACTION_START = 90;
    public static final int ACTION_TTS_PAUSE = 93;
    public static final int ACTION_TTS_RESUME = 94;
    public static final int ACTION_TTS_STOP = 98;
    public static final int ACTION_UPLOAD_HOTWORD = 97;
    @Deprecated
    public static final String KEY_BACKGROUND_DELAY = "key_background_delay";
    public static final String KEY_RECORD_BUFFER_SIZE = "key_record_buffer_size";
    public static final String KEY_RECORD_INTERVAL = "key_record_interval";

    /**
     * Maps codes 90 to 104 to one label each. A shared code gets a single label: 100 gives "asr
     * mute", not "connect", and 103 gives "stop_asr". Codes 105, 106, 107, 110, 114 and 115 fall
     * to the default, so 114 gives "unknown = 114".
     */
    public static String getActionName(int i) {
        if (i == 90) {
            return "start";
        }
        // Code 91 skips the switch and reaches the final return, giving "stop_gpt".
        if (i != 91) {
            switch (i) {
                case 92:
                    return "cancel";
                case 93:
                    return "pause";
                case 94:
                    return "resume";
                case 95:
                    return "message";
                case 96:
                    return "reset";
                case 97:
                    return "hotword";
                case 98:
                    return "stop_tts";
                case 99:
                    return "asr reset";
                case 100:
                    return "asr mute";
                case 101:
                    return "round stop";
                case 102:
                    return "config reset";
                case 103:
                    return "stop_asr";
                case 104:
                    return "connect reset";
                default:
                    return "unknown = " + i;
            }
        }
        return "stop_gpt";
    }

    /**
     * A marker with no members for parameters and fields that hold these codes. Source retention
     * keeps it out of runtime, so nothing checks the values while running.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface GptAction {
    }
}
