/*
 * Sends messages to a chat callback, choosing by the what code. Code 1 passes a history list with
 * the flag false, and code 2 passes one with the flag true and then signals that loading has
 * finished. Code 3 passes a Long to onRecordDeleted; TimeMessageRunnable posts this code with the
 * chat record count. Code 4 passes picked media. A message whose obj is null or of the wrong type
 * is dropped, and so is one whose callback has been collected. The one exception is the finished
 * signal for code 2.
 */
package com.vivo.space.service.customservice;

import android.os.Handler;
import android.os.Message;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 处理事件消息的 Handler
 */
public final class CustomServiceHandler extends Handler {
    /**
     * The reference is weak so that a pending message does not keep the activity alive. Once the
     * activity is collected, get() returns null and every branch skips the callback.
     */
    private WeakReference<CustomServiceCallback> activityRef;

    public CustomServiceHandler(CustomServiceActivity customServiceActvity) {
        activityRef = new WeakReference<>(customServiceActvity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        androidx.constraintlayout.widget.b_2.b(msg.what, "handleMessage msg=", "CustomServiceActivityHandler");
        int what = msg.what;
        WeakReference<CustomServiceCallback> originRef = activityRef;
        if (what != 1) {
            if (what != 2) {
                if (what != 3) {
                    if (what == 4) {
                        Object obj = msg.obj;
                        if (obj != null && (obj instanceof PickedMedia)) {
                            CustomServiceCallback originCallback = originRef.get();
                            if (originCallback != null) {
                                originCallback.onMediaPicked((PickedMedia) msg.obj);
                                return;
                            }
                        }
                    }
                } else {
                    Object obj = msg.obj;
                    if (obj != null && (obj instanceof Long)) {
                        CustomServiceCallback originCallback = originRef.get();
                        if (originCallback != null) {
                            originCallback.onRecordDeleted(((Long) msg.obj).longValue());
                            return;
                        }
                    }
                }
            } else {
                Object obj = msg.obj;
                if (obj != null && (obj instanceof ArrayList)) {
                    CustomServiceCallback originCallback = originRef.get();
                    if (originCallback != null) {
                        originCallback.onHistoryLoaded((ArrayList) obj, true);
                    }
                }
                // This runs even when obj is missing or is not a list, so the finished signal
                // still arrives after an empty or failed page. It reads the reference again, so it
                // can find null even if the delivery above succeeded.
                CustomServiceCallback finishCallback = originRef.get();
                if (finishCallback != null) {
                    finishCallback.onHistoryLoadFinished();
                }
            }
        } else {
            Object obj = msg.obj;
            if (obj != null && (obj instanceof ArrayList)) {
                CustomServiceCallback customServiceActivity = originRef.get();

                if (customServiceActivity != null) {
                    customServiceActivity.onHistoryLoaded(
                            ((ArrayList) obj), false);
                    return;
                }
            }
        }
    }
}
