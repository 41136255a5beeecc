/*
 * On a successful image load, shows the bitmap in the given ImageView and also stores it in a
 * shared reference cell for later reads; the other load events do nothing.
 */
package com.vivo.space.forum.activity

import android.graphics.Bitmap
import android.widget.ImageView
import app.image.LoadCallback
import kotlin.jvm.internal.Ref

class ImageLoadBitmapCallback(private val imageView: ImageView,
                              private val bitmapRef:  Ref.ObjectRef<Bitmap>
):LoadCallback {
    override fun onLoadStarted() {

    }

    override fun onLoadCleared() {

    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
        bitmapRef.element = bitmap
    }

    override fun onLoadFailed() {

    }
}
