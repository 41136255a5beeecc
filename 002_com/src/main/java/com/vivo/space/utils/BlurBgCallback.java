/*
 * Receives the image load that NewProductPopupManager.calculateBlurBg starts for a blurred banner
 * background, and keeps the manager, the image URL and the target container for the work that
 * follows. Only a loaded, non-null bitmap leads anywhere; start, failure and clear events do
 * nothing.
 */
package com.vivo.space.utils;

import android.graphics.Bitmap;

import app.image.LoadCallback;
import app.threading.AppThreadPool;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.newproduct.live.widget.AutoFlipTextViewContainer;

final class BlurBgCallback implements LoadCallback {
    final NewProductPopupManager manager;
    final String imageUrl;
    final AutoFlipTextViewContainer container;

    BlurBgCallback(NewProductPopupManager manager, String str, AutoFlipTextViewContainer autoFlipTextViewContainer) {
        this.manager = manager;
        this.imageUrl = str;
        this.container = autoFlipTextViewContainer;
    }


    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        LogUtils.d("NewProductPopupManager", "calculateBlurBgBitmap and sourceBitmap width = " + bitmap.getWidth() + " height = " + bitmap.getHeight());
        // The crop and blur run on the app thread pool, where BlurCropTask reads this callback's
        // three fields.
        AppThreadPool.getInstance().execute(new BlurCropTask(this, bitmap));
    }

}
