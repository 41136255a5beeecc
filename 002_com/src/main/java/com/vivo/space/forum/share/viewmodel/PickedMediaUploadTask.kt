/*
 * Builds upload beans from picked media and starts their uploads. The upstream part runs on the IO
 * dispatcher: it drops entries whose path is missing or whose file does not exist, then reads a
 * size for each remaining entry and either an orientation or a video mark. Only after all beans
 * are built does it post zero progress for each one and show the placeholders on the main thread.
 * Then it hands each bean to the collector, which calls startUploadMedia in position order.
 */
package com.vivo.space.forum.share.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import androidx.exifinterface.media.ExifInterface
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.share.fragment.AbsShareFragment
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.forum.utils.ForumExtend
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.logException

private const val TAG = "ShareEditViewModel"

internal class PickedMediaUploadTask(
        private val medias: List<PickedMedia>,
        private val context: Context,
        private val viewModel: ShareEditViewModel,
        private val showLoadingImage: (List<UploadMediaBean>) -> Unit,
        private val tid: String,
        private val draftId: String,
        private val needVideoCover: Boolean,
        private val needLivePhotoDetect: Boolean,
) {
    suspend fun run() {
        flow {
            val validMedias = medias.filter {
                // The !! runs only after the null-or-empty check, so position counts surviving
                // entries only.
                !it.path.isNullOrEmpty() && File(it.path!!).exists()
            }
            val list = ArrayList<UploadMediaBean>(validMedias.size)
            validMedias.forEachIndexed { index, it ->
                val fileId = ForumExtend.md5("${it.path}/${SystemClock.currentThreadTimeMillis()}")
                val bean = if (!it.isSupportedMimeType()) {
                    val options = BitmapFactory.Options().apply {
                        // A bounds-only decode returns no bitmap and only fills outWidth and
                        // outHeight, which are -1 if decoding fails.
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeFile(it.path, options)
                    val bitmapWidth = options.outWidth
                    val bitmapHeight = options.outHeight
                    // Stores the raw EXIF tag value: -1 when the tag is absent, 0 when reading
                    // throws.
                    val orientation = try {
                        (ExifInterface(it.path!!).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                -1
                        ))
                    } catch (e: Exception) {
                        logException("cannot read exif ", TAG, e = e)
                        0
                    }
                    LogUtils.verbose(
                            TAG,
                            "picked media livePhotoInfo: enableLivePhoto = ${it.enableLivePhoto} enableLivePhotoVolume = ${it.enableLivePhotoVolume}"
                    )
                    UploadMediaBean().apply {
                        this.fileId = fileId
                        path = it.path.orEmpty()
                        position = index
                        width = bitmapWidth
                        height = bitmapHeight
                        rotateDegree = orientation
                        isOrigin = it.isOrigin
                    }
                } else {
                    var w = 0
                    var h = 0
                    // Width and height come from the first frame; they stay 0 if the source cannot
                    // be opened or no frame is returned.
                    val get = MediaMetadataRetriever()
                    try {
                        get.setDataSource(context, it.uri)
                        val bitmap: Bitmap? = get.getFrameAtTime(0L)
                        if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                            w = bitmap.width
                            h = bitmap.height
                        }
                    } catch (e: Exception) {
                        logException("cannot read retriever ", TAG, e = e)
                    } finally {
                        // Release is attempted even after a failure, and its own exception is
                        // swallowed, so one bad file does not stop the loop.
                        runCatching { get.release() }
                    }

                    UploadMediaBean().apply {
                        this.fileId = fileId
                        path = it.path.orEmpty()
                        position = index
                        width = w
                        height = h
                        markAsVideo()
                    }
                }
                list.add(bean)
            }
            // register an empty progress for every media before the placeholders are shown
            list.forEach {
                // A value of 0 out of 1000 marks an upload as not yet started. Because of flowOn,
                // these emits also run on IO.
                viewModel.uploadProgressFlow.emit(AbsShareFragment.MediaUploadProgressBean(fileId = it.fileId, curSize = 0, sumSize = 1000))
            }
            withContext(Dispatchers.Main) {
                // The callback gets the whole list, so every placeholder exists before the first
                // upload starts.
                showLoadingImage(list)
            }
            list.forEach {
                // flowOn buffers between the two sides, and the collector handles beans one at a
                // time.
                emit(it)
            }
        }
                // file info is read off the main thread
                .flowOn(Dispatchers.IO)
                .collect { bean ->
                    viewModel.startUploadMedia(
                            context = context,
                            mediaBean = bean,
                            tid = tid,
                            draftId = draftId,
                            needVideoCover = needVideoCover,
                            needLivePhotoDetect = needLivePhotoDetect
                    )
                }
    }
}
