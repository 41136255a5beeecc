/*
 * Mutable holder of engine identification, an init Bundle, an error code and init start and end
 * times; string fields start as empty strings rather than null, and each instance gets its own
 * Bundle.
 */
package com.vivo.speechsdk.module.api.session;

import android.os.Bundle;

public class EngineInfo {
    public String bizName = "";
    public String asr_engine_id = "";
    public String tts_engine_id = "";
    public String engine_id = "";
    public String mdName = "";
    public String mdVersion = "";
    public String version_info = "";
    public String mPkg = "";
    public int ent;
    public Bundle mInitBundle = new Bundle();
    public int errorCode;
    public long initStartTime;
    public long initEndTime;
}
