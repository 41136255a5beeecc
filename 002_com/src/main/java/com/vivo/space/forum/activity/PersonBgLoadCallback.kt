/*
 * On a loaded bitmap, sets it on the chooser activity's top background view; start, clear and
 * failure are ignored.
 */
package com.vivo.space.forum.activity

import android.graphics.Bitmap
import app.image.LoadCallback

class PersonBgLoadCallback(private val activity: ForumPersonBgChosenActivity) : LoadCallback {
    override fun onLoadStarted() {
    }

    override fun onLoadCleared() {
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
       activity.binding.topBg.setImageBitmap(bitmap)
    }

    override fun onLoadFailed() {
    }
}
