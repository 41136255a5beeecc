/*
 * Error listener that passes each error code and message straight to
 * ShareViewModel$generate$1.logMessage.
 */
package com.vivo.space.forum.share.viewmodel;

import callbacks.ErrorListener;

public final class GenerateProgressCallback implements ErrorListener {
    @Override
    public final void onError(int code, String message) {
        ShareViewModel$generate$1.logMessage(code, message);
    }
}
