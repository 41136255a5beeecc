/*
 * Receives a bitmap loaded for a QZone share and draws it on a solid background. It then saves the
 * result on a background task under a millisecond-timestamp .png name in the cache directory. When
 * the save reports a name, it passes the cached path to SdkShareUtils.shareLocalToQZone. The
 * fields carry the share arguments from shareToQZone through to that call.
 */
package com.vivo.space.component.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.fileio.FileIo;
import app.image.LoadCallback;
import app.image2.ImageSaveTask;
import app.share2.ShareCallbackProxy;
import app.threading.AsyncTaskUtil;

final class ShareImageCallback2 implements LoadCallback
{
    final Context context;
    final String summary;
    /**
     * onStart holds the share title and onEnd the target URL, in the order shareToQZone passes
     * them.
     */
    final String onStart;
    final String onEnd;
    final ShareCallbackProxy listener;

    ShareImageCallback2(Context context, String onStart, String summary, String onEnd, ShareCallbackProxy listener) {
        this.context = context;
        this.onStart = onStart;
        this.summary = summary;
        this.onEnd = onEnd;
        this.listener = listener;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadCleared() {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        Bitmap background = SdkShareUtils.addColorBackground(context, bitmap);
        FileIo cacheDir = new FileIo("cache");
        String fileName = System.currentTimeMillis() + ".png";
        // The shared path is this cache path plus fileName, not the sdcardPath reported by the
        // task.
        String cachePath = FileIo.getCachePath() + fileName;
        // save the loaded image locally, then share the saved file to QZone
        AsyncTaskUtil.execute(new ImageSaveTask(background, fileName, new ImageSaveTask.SaveCallback() {
            @Override
            public void onSaveComplete(String name, String sdcardPath) {
                // An empty name ends the flow without sharing.
                if (!TextUtils.isEmpty(name)) {
                    String title = onStart;
                    Activity activity = (Activity)context;
                    ShareCallbackProxy callback = listener;
                    String imagePath = cachePath;
                    SdkShareUtils.shareLocalToQZone(name, title, summary, onEnd, imagePath, activity, callback);
                }
            }
        }, cacheDir, false));
    }

    @Override
    public void onLoadFailed() {
    }
}
