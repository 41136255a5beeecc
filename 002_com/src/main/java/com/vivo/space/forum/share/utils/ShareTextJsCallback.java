/*
 * Forwards an error code and text from this callback to EditLongTextTask.showEditError.
 */
package com.vivo.space.forum.share.utils;

import callbacks.ErrorListener;

public final class ShareTextJsCallback implements ErrorListener {
    @Override
    public final void onError(int code, String text) {
        EditLongTextTask.showEditError(code, text);
    }
}
