package com.vivo.speechsdk.core.internal.datatrack;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The speech SDK's event report. An event id reads "module|event" (e.g. "S33|10024"); each event
 * goes to the event tracker with the SDK version added. Nothing is sent before init, which the SDK
 * calls only when network use is allowed.
 */
public final class DataTracker {
    private static final DataTracker INSTANCE = new DataTracker();

    private volatile boolean mInited;
    private String mVersionCode = "";
    private String mVersionName = "";

    private DataTracker() {
    }

    public static DataTracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String versionCode, String versionName) {
        mVersionCode = versionCode == null ? "" : versionCode;
        mVersionName = versionName == null ? "" : versionName;
        mInited = context != null;
    }

    /** Sends the event; false when not initialised or the id has no "module|event" form. */
    public boolean upload(String eventId, Map<String, String> params) {
        if (!mInited || TextUtils.isEmpty(eventId)) {
            return false;
        }
        int split = eventId.indexOf('|');
        if (split <= 0 || split == eventId.length() - 1) {
            return false;
        }
        Map<String, String> values = params == null ? new HashMap<>() : new HashMap<>(params);
        values.put("sdk_version_code", mVersionCode);
        values.put("sdk_version", mVersionName);
        return Tracker.onSingleEvent(new SingleEvent(eventId.substring(0, split), eventId.substring(split + 1),
                System.currentTimeMillis(), 0, values));
    }
}
