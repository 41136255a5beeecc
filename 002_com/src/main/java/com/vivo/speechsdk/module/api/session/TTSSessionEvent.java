/*
 * Int codes for TTS session events. They are not sequential, and 1, 6, 14, 15 and 18 are not used
 * here; a new code must not reuse an existing value.
 */
package com.vivo.speechsdk.module.api.session;

public final class TTSSessionEvent {

    public final static int EVENT_START = 0;

    public final static int EVENT_SPEECH_START = 2;

    public final static int EVENT_AUDIO_DATA = 3;

    public final static int EVENT_SPEECH_END = 4;

    public final static int EVENT_RECORD_END = 5;

    public final static int EVENT_RELEASE = 9;

    public final static int EVENT_STOP = 8;

    public final static int EVENT_SID = 7;

    public final static int EVENT_END = 10;

    public final static int EVENT_USER_STOP = 11;

    public static final int EVENT_ENGINE_INIT_BEGIN = 12;

    public static final int EVENT_ENGINE_INIT_END = 13;

    public static final int EVENT_ERROR = 16;

    public static final int EVENT_NET_CONNECTED = 17;

    public static final int EVENT_ENGINE_ERROR = 20;

    public static final int EVENT_STUCK = 21;

    public static final int EVENT_ENGINE_TYPE = 19;
}
