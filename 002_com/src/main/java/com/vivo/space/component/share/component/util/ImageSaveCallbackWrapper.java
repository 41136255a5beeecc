/*
 * Adapts the completion report of an ImageSaveTask to the two-method ImageSaveCallback. The task
 * calls onSaveComplete once the save has finished, and the wrapper logs the result and forwards it
 * to the held callback.
 */
package com.vivo.space.component.share.component.util;

import com.vivo.space.lib.utils.LogUtils;

import app.image2.ImageSaveTask;

/**
 * Turns the save task's status ("savesuccess" with a path, anything else a failure) into an
 * ImageSaveCallback call.
 */
public final class ImageSaveCallbackWrapper implements ImageSaveTask.SaveCallback {
    private final ImageSaveCallback callback;
    private final boolean isShare;

    public ImageSaveCallbackWrapper(ImageSaveCallback callback, boolean isShare) {
        this.callback = callback;
        this.isShare = isShare;
    }

    @Override
    public void onSaveComplete(String status, String savePath) {
        LogUtils.i("SpaceShareUtils", "saveImageToAlbum() status=" + status + ", isShare=" + isShare);
        // A "savesuccess" status with a null path still counts as a failure, so onSaveSuccess
        // never receives null.
        if ("savesuccess".equals(status) && savePath != null) {
            callback.onSaveSuccess(savePath);
        } else {
            callback.onSaveFailed();
        }
    }
}
