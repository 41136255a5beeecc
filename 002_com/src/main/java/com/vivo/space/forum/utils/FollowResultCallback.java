/*
 * Error listener that passes each code and message unchanged to ForumAddFollowHelper$doFollow$1.c.
 */
package com.vivo.space.forum.utils;

import callbacks.ErrorListener;

public final class FollowResultCallback implements ErrorListener {
    @Override
    public final void onError(final int code, final String message) {
        ForumAddFollowHelper$doFollow$1.c(code, message);
    }
}
