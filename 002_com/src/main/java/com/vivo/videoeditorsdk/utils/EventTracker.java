/*
 * Builds tracking events for module S739, with ids such as "S739|5" for eventId 5 and the current
 * time in milliseconds.
 */
package com.vivo.videoeditorsdk.utils;

import com.vivo.vcode.bean.SingleEvent;

import java.util.HashMap;

public class EventTracker {

    static String TAG = "EventTracker";
    String moduleId = "S739";

    public SingleEvent createSingleEvent(int eventId, HashMap param) {
        return new SingleEvent(moduleId, "S739" + "|" + eventId, System.currentTimeMillis(), 1000L, param);
    }
}
