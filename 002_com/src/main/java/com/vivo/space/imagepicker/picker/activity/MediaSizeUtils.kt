/*
 * Adds up the fileSize of each picked item that MediaTypeUtils classifies as IMAGE, skipping
 * videos and any other type.
 */
package com.vivo.space.imagepicker.picker.activity

import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils

/**
 * 媒体大小工具类
 */
object MediaSizeUtils {

    @JvmStatic
    fun getTotalImageSize(pictureItemList: ArrayList<PickedMedia>): Long {
        // An empty list, or one holding no images, returns zero.
        var totalSize: Long = 0
        for (item in pictureItemList) {
            val type = MediaTypeUtils.getMediaTypeFromMedia(item)
            if (type == MediaType.IMAGE) {
                totalSize += item.fileSize
            }
        }
        return totalSize
    }
}
