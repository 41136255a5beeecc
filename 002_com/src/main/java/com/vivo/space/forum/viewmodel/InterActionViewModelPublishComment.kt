/*
 * Posts a comment on a post as multipart form data, with at most one picked image, then publishes
 * the response to commentPublish and reports the outcome with its start time. mediaCount and
 * mediaSize are refs, so the caller can read how many images were counted and their final byte
 * size. Images marked isOrigin are uploaded unchanged and others are compressed first. On any
 * exception commentPublish is set to null and a failure is reported with the exception message.
 */
package com.vivo.space.forum.viewmodel

import android.content.Context
import com.google.android.exoplayer2.LogUtils
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.CommentAndReplyPublishDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.imagepicker.compress.getCompressFormat
import com.vivo.space.imagepicker.compress.ImageCompressor
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import app.ui.DialogUtils
import image2.ImageCompressHelper
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

suspend fun InterActionViewModel.runPublishComment(
    tid: String,
    content: String,
    image: PickedMedia?,
    mediaCount: Ref.IntRef,
    mediaSize: Ref.LongRef,
    conText: Context,
    atList: List<MultipartBody.Part>,
    startTime: Long
) {
    try {
        val params = hashMapOf(
            "tid" to ForumExtend.stringToRequestBody(tid),
            "content" to ForumExtend.stringToRequestBody(content)
        )
        val imagePath = image?.path ?: ""
        val file = File(imagePath)
        // Only an existing file is counted. mediaCount becomes 1 and mediaSize starts at the
        // original length, which the compressed branch then replaces with the compressed length.
        val imagePart = if (file.exists()) {
            mediaCount.element = 1
            mediaSize.element = file.length()
            // Originals skip compression. Other images go through compressImageSuspend with the
            // limits passed below before being wrapped as a part.
            if (image == null || image.isOrigin) {
                ForumExtend.createImagePart(file, null)
            } else {
                ForumExtend.createImagePart(
                    ImageCompressor.compressImageSuspend(
                        context = conText,
                        file = file,
                        sourceType = "4",
                        maxSize = 2048,
                        function = {
                            ImageCompressHelper.submitCompressDefault(
                                this,
                                2500,
                                0,
                                getCompressFormat(file),
                                20
                            )
                            DialogUtils.postItem(this, 10)
                        }).also {
                        // report the size of the compressed file
                        mediaSize.element = it.length()
                    }, null
                )
            }
        } else {
            null
        }
        // listOfNotNull drops a null image part, so a text-only comment sends an empty image list.
        val comment: CommentAndReplyPublishDto? = ForumKotlinApiService.ServiceFactory.createBbsService().doComment(
            params, listOfNotNull(imagePart), atList
        )
        // Marks on the response whether an image part was actually sent, for observers of
        // commentPublish.
        comment?.isTakeImageFile = imagePart != null
        commentPublish.value = comment
        // The result flag is "1" only for code 0. A null response reports a null code and "2".
        reportPublishResult(
            startTime,
            comment?.code,
            comment?.msg,
            if (comment?.code == 0) "1" else "2",
            mediaCount.element,
            mediaSize.element.toString()
        )
    } catch (e: Exception) {
        // Failures in compression, service creation or the request all end here. mediaCount and
        // mediaSize keep whatever values were set before the failure.
        LogUtils.logMessage("publish comment exception ", e.message, "InterActionViewModel")
        commentPublish.value = null
        reportPublishResult(startTime, null, e.message, "2", mediaCount.element, mediaSize.element.toString())
    }
}
