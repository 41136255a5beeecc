/*
 * Glide listener for a bitmap preload of picUrl. Each callback passes a message naming the
 * callback and the URL, along with the NewProductPopupManager tag, to a helper, then returns
 * false.
 */
package com.vivo.space.utils;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

final class PreloadImageListener implements RequestListener<Bitmap> {
    final String picUrl;

    PreloadImageListener(String str) {
        this.picUrl = str;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Bitmap> glideTarget, boolean isFirstResource) {
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("preloadImage() onLoadFailed picUrl="), this.picUrl, "NewProductPopupManager");
        // Returning false lets Glide go on to notify the target of the failure in the usual way.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Bitmap bitmap, Object obj2, Target<Bitmap> glideTarget, DataSource dataSource, boolean isFirstResource) {
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("preloadImage() onResourceReady picUrl="), this.picUrl, "NewProductPopupManager");
        // Returning false leaves delivery of the bitmap to the target unchanged.
        return false;
    }
}
