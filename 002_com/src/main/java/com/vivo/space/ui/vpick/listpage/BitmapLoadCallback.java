/*
 * Blurs each loaded bitmap with radius 20 and shows the result in the ImageView given at
 * construction, falling back to a fixed drawable when the blurred bitmap's hash code equals the
 * source's. The cleared, failed and started events leave the view as it is.
 */
package com.vivo.space.ui.vpick.listpage;

import android.graphics.Bitmap;
import android.widget.ImageView;

import bitmap.BitmapBlurUtils;
import imageloader.ImageLoadCallback;

final class BitmapLoadCallback implements ImageLoadCallback {
    final ImageView imageView;

    BitmapLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        Bitmap blurred = BitmapBlurUtils.blur(bitmap, 20f);
        if (bitmap.hashCode() == blurred.hashCode()) {
            // 说明没变化，进行兜底操作
            imageView.setImageResource(2131232639);
        } else {
            imageView.setImageBitmap(blurred);
        }
    }

    @Override
    public void onLoadCleared() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoadStarted() {

    }
}
