/*
 * Takes a loaded bitmap and shows a blurred copy of it in the given ImageView, which the photo
 * fragment uses for its backdrop view. Only a loaded bitmap changes the view. Start, clear and
 * failure leave it as it was.
 */
package com.vivo.space.ui.vpick.showpost;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.dimen.ResourceUtils;
import app.image.LoadCallback;

import com.vivo.space.R;

/**
 * <p>晒单帖详情页-加载高斯模糊背景callback</p>
 */
final class BlurPlaceholderCallback implements LoadCallback {

    final ImageView imageView;

    BlurPlaceholderCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadCleared() {
    }

    @Override
    public void onBitmapLoaded(Bitmap resource) {
        Bitmap blurBitmap = ResourceUtils.blurBitmap(resource, 20, .1f);
        // Equal hash codes are taken to mean that blurBitmap handed back the source itself instead
        // of a new bitmap.
        if (resource.hashCode() == blurBitmap.hashCode()) {
            // blur failed, set default
            imageView.setImageResource(R.drawable.vivospace_shop_item_detail_default_list_inner_img);
        } else {
            imageView.setImageBitmap(blurBitmap);
        }
    }

    @Override
    public void onLoadFailed() {
    }

}
