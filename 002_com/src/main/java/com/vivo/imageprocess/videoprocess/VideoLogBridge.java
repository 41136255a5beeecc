/*
 * Builds verbose log lines from a prefix, two integers and a separator, and shows each reported
 * error message through ForumExtend.showToast with a null first argument.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.videoeditorsdk.utils.Logger;

import callbacks.ErrorListener;

public final class VideoLogBridge implements ErrorListener {
    public static void logVerbose(int first, int second, String prefix, String middle, String tag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        // For first=3, second=7, prefix "w=", middle " h=", the logged text is "w=3 h=7".
        Logger.v(tag, builder.toString());
    }

    @Override
    public void onError(int errorCode, String message) {
        ForumExtend.showToast(null, message);
    }
}
