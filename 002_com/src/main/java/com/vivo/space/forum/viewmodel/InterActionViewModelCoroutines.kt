/*
 * Extension suspend functions on InterActionViewModel that send forum reply and pin requests
 * through the bbs service and push the outcome into the view model's LiveData. publishReply turns
 * its text arguments into multipart fields and attaches at most one image, compressing it unless
 * it is marked original. It then posts the reply and reports the result with media count and size.
 * Those counters live in caller-owned Ref holders, so the caller still sees them after the call
 * returns, even after a failure. topComment and topReply ask the server for the opposite of the
 * item's current pin flag. On code 0 they publish the item; otherwise they show a toast. Assigning
 * LiveData.value must happen on the main thread, so callers must run these coroutines there.
 */
package com.vivo.space.forum.viewmodel

import android.content.Context
import android.util.Log
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.imagepicker.compress.getCompressFormat
import com.vivo.space.imagepicker.compress.ImageCompressor
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import app.ui.DialogUtils
import image2.ImageCompressHelper
import app.dimen.ResourceUtils
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun InterActionViewModel.publishReply(
    tid: String,
    content: String,
    commentId: String,
    replyId: String,
    replyImage: PickedMedia?,
    mediaCount: Ref.IntRef,
    mediaSize: Ref.LongRef,
    context: Context,
    atSpanList: List<MultipartBody.Part>,
    startTime: Long
) {
    try {
        val params: HashMap<String, RequestBody> = HashMap()
        params["tid"] = ForumExtend.stringToRequestBody(tid)
        params["content"] = ForumExtend.stringToRequestBody(content)
        params["commentId"] = ForumExtend.stringToRequestBody(commentId)
        params["replyId"] = ForumExtend.stringToRequestBody(replyId)
        // With no picked media the path falls back to an empty string; the exists check below
        // alone decides whether an image part is sent.
        val file = File(replyImage?.path ?: "")

        var filePart: MultipartBody.Part? = null
        if (file.exists()) {
            // Counters are written into the caller's Ref holders before any upload step, so the
            // catch block reports them even if compression or the request then fails.
            mediaCount.element = 1
            // Starts as the original file size and is replaced by the compressed size only when
            // compression runs.
            mediaSize.element = file.length()
            var compressFile = file
            replyImage?.let { mainIt ->
                // only non-original images are compressed before upload
                if (!mainIt.isOrigin) {
                    // The lambda configures the compressor with fixed parameters; the returned
                    // file, not the picked one, becomes the upload source.
                    compressFile = ImageCompressor.compressImageSuspend(
                        context,
                        file,
                        "4",
                        2048L
                    ) {
                        ImageCompressHelper.submitCompressDefault(
                            this,
                            2500,
                            0,
                            getCompressFormat(file),
                            20
                        )
                        DialogUtils.postItem(this, 10)
                    }
                    mediaSize.element = compressFile.length()
                }
            }
            filePart = ForumExtend.createImagePart(compressFile, null)
        }
        // Yields an empty list when there is no image, so doReply always receives a list.
        val fatList: List<MultipartBody.Part> = listOfNotNull(filePart)
        val replyRet = ForumKotlinApiService.ServiceFactory.createBbsService()
            .doReply(params, fatList, atSpanList)

        // Marks whether the response belongs to a request that carried an image; a null response
        // is published without the flag.
        replyRet?.isTakeImageFile = filePart != null
        replyPublish.value = replyRet
        // Result is "1" only for code 0; a null response has a null code and is reported as "2".
        reportPublishResult(
            startTime,
            replyRet?.code,
            replyRet?.msg,
            if (replyRet?.code == 0) "1" else "2",
            mediaCount.element,
            mediaSize.element.toString()
        )
    } catch (e: Exception) {
        Log.d("InterActionViewModel", "publish reply exception ${e.message}")
        replyPublish.value = null
        // If compression threw after the counters were set, this reports count 1 and the original
        // file size.
        reportPublishResult(
            startTime,
            code = null,
            msg = e.message,
            result = "2",
            mediaCount = mediaCount.element,
            mediaSize = mediaSize.element.toString()
        )
    }
}

suspend fun InterActionViewModel.topComment(
    tid: String,
    comment: ForumCommentItemBean
) {
    // Stays null when the request throws, which sends control to the failure toast.
    var ret: ForumBaseBean? = null
    try {
        // Sends the negation of isTop, so a pinned comment is unpinned and vice versa. The
        // unchanged comment is published on success, and observers must apply the toggle
        // themselves.
        ret = ForumKotlinApiService.ServiceFactory.createBbsService()
            .topComment(
                PostDetailOperationDto.TopCommentReqDto(
                    tid,
                    comment.id,
                    !comment.isTop
                )
            )
    } catch (e: Exception) {
        // a failed request is reported through the toast below
    }
    if (ret != null && ret.code == 0) {
        commentItem.value = comment
    } else {
        // Used both for a thrown request and a nonzero code; the server's toast text wins, else
        // the localized failure hint.
        ForumExtend.showToast(
            null,
            ret?.toast
                ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
        )
    }
}

suspend fun InterActionViewModel.topReply(
    tid: String,
    replyItem: ForumCommentItemBean.TopReplyDtosBean
) {
    var ret: ForumBaseBean? = null
    try {
        // Same toggle as topComment, but it also identifies the parent comment through commentId
        // alongside the reply's own id.
        ret = ForumKotlinApiService.ServiceFactory.createBbsService()
            .topReply(
                PostDetailOperationDto.TopReplyReqDto(
                    tid,
                    replyItem.commentId,
                    replyItem.id,
                    !replyItem.isIsTop
                )
            )
    } catch (e: Exception) {
        // a failed request is reported through the toast below
    }
    if (ret != null && ret.code == 0) {
        topReplyItem.value = replyItem
    } else {
        ForumExtend.showToast(
            null,
            ret?.toast
                ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
        )
    }
}
