/*
 * Receives one result per uploaded file: a media selection, or an error code and message.
 */
package shop.comment.callback;

import app.model2.MediaSelection;

public interface UploadListener {
    void onSuccess(MediaSelection selection);

    void onError(int code, String msg);
}
