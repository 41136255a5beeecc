/*
 * Works out a video's cover size by grabbing one frame from the file at videoPath. It passes that
 * frame's width and height, along with a media-store URI built from videoId, to updateVideoWH on
 * the main thread.
 */
package com.vivo.space.forum.share

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.provider.MediaStore

import com.vivo.space.forum.share.viewmodel.ShareViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import logging.AppLogger

/**
 * 封面比例换算
 */
suspend fun AbsShareActivity<AbsShareActivity.ShareUIBean, ShareViewModel<*>>.calculateVideoWH(
    videoId: Long,
    videoPath: String?,
) {
    val imageUrl =
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(videoId.toString())
            .build().toString()
    AppLogger.debug("AbsShareActivity", "computeSize imageUrl=${imageUrl}")
    var bitmap: Bitmap? = null
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(videoPath)
        // The time is in microseconds, so 1 asks for the sync frame nearest the very start.
        bitmap = retriever?.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (e: Exception) {
        AppLogger.error("AbsShareActivity", "computeSize Exception e bitmap")
    } finally {
        retriever.release()
    }
    // If reading failed or no frame came back, both sizes become 0 and are still passed on.
    val imageWidth: Int = bitmap?.width ?: 0
    val imageHeight: Int = bitmap?.height ?: 0

    // The caller stays suspended until updateVideoWH has run on the main thread.
    runBlocking(Dispatchers.Main) {
        updateVideoWH(imageWidth, imageHeight, imageUrl)
    }
}
