/*
 * Defines event ids 0 to 20 for the interceptor chain, plus log names for them.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

public final class GptEvent { //NO_UCD

    public static final int EVENT_INIT = 0;
    public static final int EVENT_START = 1;
    public static final int EVENT_STOP = 2;
    public static final int EVENT_CANCEL = 3;
    public static final int EVENT_DATA = 4;
    public static final int EVENT_RELEASE = 5;
    public static final int EVENT_VOICE = 6;
    public static final int EVENT_RESULT = 7;
    public static final int EVENT_DONE = 8;
    public static final int EVENT_TTS_DATA = 9;
    public static final int EVENT_RESTART_ASR = 10;
    public static final int EVENT_NOTALK_DELAY = 11;
    public static final int EVENT_NO_TALK = 12;
    public static final int EVENT_MESSAGE = 13;
    public static final int EVENT_RESET_CHAT = 14;
    public static final int EVENT_RESET_CONNECT = 15;
    public static final int EVENT_STOP_TTS = 16;
    public static final int EVENT_HOTWORD = 17;
    public static final int EVENT_CONFIG = 18;
    public static final int EVENT_ROUND_STOP = 19;
    public static final int EVENT_YM_STOP = 20;


    /**
     * Only 13 of the 21 events have names, EVENT_INIT logging as "event-prepare"; the other 8 log
     * as "unknown event". The calling thread's id and name are appended, so event 1 on a thread
     * named main with id 2 gives "event-start tid:2 t:main".
     */
    public static String getEventName(int event) {
        String name;
        switch (event) {
            case EVENT_INIT:
                name = "event-prepare";
                break;
            case EVENT_START:
                name = "event-start";
                break;
            case EVENT_STOP:
                name = "event-stop";
                break;
            case EVENT_CANCEL:
                name = "event-cancel";
                break;
            case EVENT_DATA:
                name = "event-data";
                break;
            case EVENT_VOICE:
                name = "event-voice";
                break;
            case EVENT_DONE:
                name = "event-done";
                break;
            case EVENT_RESULT:
                name = "event-result";
                break;
            case EVENT_RELEASE:
                name = "event-release";
                break;
            case EVENT_RESET_CHAT:
                name = "reset-chat";
                break;
            case EVENT_HOTWORD:
                name = "hotword";
                break;
            case EVENT_RESET_CONNECT:
                name = "reset-connect";
                break;
            case EVENT_CONFIG:
                name = "config";
                break;
            default:
                name = "unknown event";
                break;
        }
        return name + " tid:" + Thread.currentThread().getId() + " t:" + Thread.currentThread().getName();
    }
}
