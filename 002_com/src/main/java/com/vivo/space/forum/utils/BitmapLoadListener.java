/*
 * Callback contract reporting whether a bitmap load failed or delivered a bitmap.
 */
package com.vivo.space.forum.utils;

import android.graphics.Bitmap;

public interface BitmapLoadListener {

    void onFailed();

    /**
     * 加载成功
     */
    void onBitmapLoaded(Bitmap bitmap);
}
