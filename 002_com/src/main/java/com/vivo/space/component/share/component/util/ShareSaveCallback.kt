/*
 * Turns an image-save result into a share result: only the exact string "savesuccess" counts as
 * success, so null or any other value calls onShareImageFailed.
 */
package com.vivo.space.component.share.component.util

import app.image2.ImageSaveHelper
import app.image2.ImageSaveTask

class ShareSaveCallback internal constructor(private val callback: ShareResultCallback, private val encodeEnabled: Boolean) : ImageSaveTask.SaveCallback {

    override fun onSaveComplete(result: String?, path: String?) {
        if (result == "savesuccess") {
            ImageSaveHelper.scanMediaFile(path)
            // With encodeEnabled, the reported path goes through ImageSaveHelper.getSavePath
            // first; otherwise the raw path is passed on.
            if (encodeEnabled) {
                callback.onShareImageReady(ImageSaveHelper.getSavePath(path))
            } else {
                callback.onShareImageReady(path)
            }
        } else {
            callback.onShareImageFailed()
        }
    }
}
