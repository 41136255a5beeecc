/*
 * Receives image-load events and keeps only a successful result, writing the bitmap into a shared
 * reference cell that other code reads; the other events do nothing.
 */
package com.vivo.space.forum.activity

import android.graphics.Bitmap
import app.image.LoadCallback
import kotlin.jvm.internal.Ref

class BitmapHolderCallback(private val bitmapRef:  Ref.ObjectRef<Bitmap>): LoadCallback {
    override fun onLoadStarted() {

    }

    override fun onLoadCleared() {

    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        bitmapRef.element = bitmap
    }

    override fun onLoadFailed() {

    }
}
