/*
 * Error listener that passes each code and message unchanged to
 * ForumAddFollowHelper$doFollowWithOpenId$1.c.
 */
package com.vivo.space.forum.utils;

import callbacks.ErrorListener;

public final class FollowWithOpenIdCallback implements ErrorListener {
    @Override
    public final void onError(final int code, final String message) {
        ForumAddFollowHelper$doFollowWithOpenId$1.c(code, message);
    }
}
