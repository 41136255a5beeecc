/*
 * Image-load callback for sharing. Once the bitmap arrives, it puts the image on a coloured
 * background, saves it as a PNG in the cache through ImageSaveTask, and then calls
 * SdkShareUtils.shareToQq with the title, summary, link, file path and icon it was built with. The
 * other load events are ignored.
 */
package com.vivo.space.component.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.fileio.FileIo;
import app.image.LoadCallback;
import app.image2.ImageSaveTask;
import app.threading.AsyncTaskUtil;

import callback2.ShareCallback;

final class ShareImageCallback implements LoadCallback {
    final Context context;
    final String title;
    final String summary;
    final String targetUrl;
    final ShareCallback callback;
    final int iconResId;

    ShareImageCallback(Context context, String title, String summary, String
            targetUrl, ShareCallback callback, int iconResId) {
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.callback = callback;
        this.iconResId = iconResId;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // 透明背景处理
        Bitmap destBitmap = SdkShareUtils.addColorBackground(context, bitmap);
        FileIo fileIo = new FileIo("cache");
        // The name comes from a millisecond timestamp, so two saves in the same millisecond would
        // share a name.
        String fileName = System.currentTimeMillis() + ".png";
        // filePath is built here, not taken from the callback's path, so it has to match where
        // ImageSaveTask writes under the "cache" FileIo.
        String filePath = FileIo.getCachePath() + fileName;
        ImageSaveTask imageWriter = new ImageSaveTask(destBitmap, fileName, new ImageSaveTask.SaveCallback() {
            @Override
            public final void onSaveComplete(String path, String str) {
                // A null or empty saved path means the save failed, and nothing is shared.
                if (!TextUtils.isEmpty(path)) {
                    SdkShareUtils.shareToQq(context, title, summary, targetUrl, filePath, callback, iconResId);
                }
            }
        }, fileIo, false);
        // Saving is handed to AsyncTaskUtil. Sharing happens only from the save callback, never
        // directly from onBitmapLoaded.
        AsyncTaskUtil.execute(imageWriter);

    }

    @Override
    public final void onLoadFailed() {
    }
}
