/*
 * Shared constants for the GPT module: marker strings, the action codes it handles, and the result
 * type codes. GptAction also maps an action code to a readable name.
 */
package com.vivo.speechsdk.module.api.gpt;

public final class GptConstants {
    /**
     * Marker strings, each a keyword wrapped in double dashes.
     */
    public static final String END_PROTOCOL = "--end--";
    public static final String STOP_PROTOCOL = "--stop--";
    public static final String MUTE_PROTOCOL = "--mute--";
    public static final String UNMUTE_PROTOCOL = "--unmute--";


    /**
     * Action codes run consecutively from 10000 to 10016; a new action needs the next free value
     * and its own case in getActionName.
     */
    public static final class GptAction {
        public static final int ACTION_INIT = 10000;
        public static final int ACTION_START = 10001;
        public static final int ACTION_STOP = 10002;
        public static final int ACTION_CANCEL = 10003;
        public static final int ACTION_DATA = 10004;
        public static final int ACTION_SEND_TEXT = 10005;
        public static final int ACTION_ASR_RESET = 10006;
        public static final int ACTION_GPT_RESET = 10007;
        public static final int ACTION_CONNECT_RESET = 10008;
        public static final int ACTION_RELEASE = 10009;
        public static final int ACTION_SESSION_END = 10010;
        public static final int ACTION_TTS_STOP = 10011;
        public static final int ACTION_HOTWORD = 10012;
        public static final int ACTION_MUTE = 10013;
        public static final int ACTION_ROUND_STOP = 10014;
        public static final int ACTION_CONFIG_RESET = 10015;
        public static final int ACTION_YM_STOP = 10016;


        /**
         * Returns the constant's own name for each known code and UNKNOWN for anything else, so
         * out-of-range values never throw.
         */
        public static String getActionName( int action ) {
            String actionName;
            switch (action) {
                case ACTION_INIT:
                    actionName = "ACTION_INIT";
                    break;
                case ACTION_START:
                    actionName = "ACTION_START";
                    break;
                case ACTION_STOP:
                    actionName = "ACTION_STOP";
                    break;
                case ACTION_CANCEL:
                    actionName = "ACTION_CANCEL";
                    break;
                case ACTION_DATA:
                    actionName = "ACTION_DATA";
                    break;
                case ACTION_SEND_TEXT:
                    actionName = "ACTION_SEND_TEXT";
                    break;
                case ACTION_ASR_RESET:
                    actionName = "ACTION_ASR_RESET";
                    break;
                case ACTION_GPT_RESET:
                    actionName = "ACTION_GPT_RESET";
                    break;
                case ACTION_CONNECT_RESET:
                    actionName = "ACTION_CONNECT_RESET";
                    break;
                case ACTION_RELEASE:
                    actionName = "ACTION_RELEASE";
                    break;
                // The one exception to name matching: ACTION_SESSION_END is reported as REMOVE
                // SESSION, so a search by constant name will not find it.
                case ACTION_SESSION_END:
                    actionName = "REMOVE SESSION";
                    break;
                case ACTION_TTS_STOP:
                    actionName = "ACTION_TTS_STOP";
                    break;
                case ACTION_HOTWORD:
                    actionName = "ACTION_HOTWORD";
                    break;
                case ACTION_MUTE:
                    actionName = "ACTION_MUTE";
                    break;
                case ACTION_ROUND_STOP:
                    actionName = "ACTION_ROUND_STOP";
                    break;
                case ACTION_CONFIG_RESET:
                    actionName = "ACTION_CONFIG_RESET";
                    break;
                case ACTION_YM_STOP:
                    actionName = "ACTION_YM_STOP";
                    break;
                default:
                    actionName = "UNKNOWN";
                    break;
            }
            return actionName;
        }
    }


    /**
     * Content result kinds take 0 to 5, while the other codes are negative multiples of 100 from
     * -100 to -600, which keeps the two groups apart.
     */
    public static final class GptResultType {
        /**
         * Equal to 0, which is also the default of an unset int field.
         */
        public static final int RESULT_TYPE_LASR = 0;
        public static final int RESULT_TYPE_ASR = 1;
        public static final int RESULT_TYPE_NLU = 2;
        public static final int RESULT_TYPE_TTS = 3;
        public static final int RESULT_TYPE_GPT = 4;
        // 翻译结果
        public static final int RESULT_TYPE_AST = 5;
        public static final int RESULT_USAGE_INFO = -100;
        public static final int RESULT_TYPE_EVENT = -200;
        public static final int RESULT_TYPE_END = -300;
        public static final int RESULT_TYPE_END2 = -400;
        public static final int RESULT_TYPE_HOTWORD = -500;
        // 等待asr超时
        public static final int RESULT_WAITING_ASR_TIMEOUT = -600;
    }

}
