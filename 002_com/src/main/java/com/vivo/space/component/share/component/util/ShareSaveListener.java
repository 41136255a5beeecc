/*
 * Save callback that passes the saved image's path, its second argument, with the stored context
 * to ShareActions.AppShare.onImageSaved; the first argument is ignored.
 */
package com.vivo.space.component.share.component.util;

import android.content.Context;

import app.image2.ImageSaveTask;

public final class ShareSaveListener implements ImageSaveTask.SaveCallback {
    public final Context context;

    public ShareSaveListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSaveComplete(String str, String str2) {
        ShareActions.AppShare.onImageSaved(context, str2);
    }
}
