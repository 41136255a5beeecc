/*
 * Builds an EventManager from a name: "asr", "wp" and "slot" each get their own implementation
 * bound to the given Context. Any other name, an empty name or a null argument yields null.
 */
package com.baidu.speech;

import android.content.Context;

import com.baidu.speech.asr.EventManagerAsr;
import com.baidu.speech.asr.EventManagerSlot;
import com.baidu.speech.asr.EventManagerWp;

/**
 * 用于生产EventManager
 *
 * @see com.baidu.speech.EventManager
 */

public class EventManagerFactory {

    public static final EventManager create(Context context, String name) {
        if(context == null || name == null || name.equals("")) {
            return null;
        }
        if (name.equals("asr")) {
            return new EventManagerAsr(context);
        } else if (name.equals("wp")) {
            return new EventManagerWp(context);
        } else if (name.equals("slot")) {
            return new EventManagerSlot(context);
        }
        return null;
    }
}
