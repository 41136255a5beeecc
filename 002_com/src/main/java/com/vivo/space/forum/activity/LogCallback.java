package com.vivo.space.forum.activity;

import callbacks.ErrorListener;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.videoeditorsdk.utils.Logger;

/**
 * Error callback that shows the message as a toast; also holds a logging helper.
 *
 */
public final class LogCallback implements ErrorListener {
    /**
     * Example: logMessage("enabled=", tag, true) logs "enabled=true".
     */
    public static void logMessage(String prefix, String tag, boolean flag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(flag);
        Logger.i(tag, sb.toString());
    }

    @Override
    public void onError(int errorCode, String message) {
        // The error code is ignored; only the message reaches the toast.
        ForumExtend.showToast(null, message);
    }
}
