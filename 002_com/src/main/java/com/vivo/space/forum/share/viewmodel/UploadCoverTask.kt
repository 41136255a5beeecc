/*
 * Uploads a cover image for a thread or video post and reports the result through two LiveData
 * fields. It uploads a uniquely named copy of the image but keeps the original path as the cover's
 * Uri. Text fields go into a map and the image into one multipart part, and isVideoThread picks
 * the endpoint. Success posts a PostEditCoverBean to coverBean, while a missing copy or a reported
 * error posts a hint string to coverUrl.
 */
package com.vivo.space.forum.share.viewmodel

import android.content.Context
import android.net.Uri
import androidx.appcompat.widget.a_2
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.PostEditCoverBean
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.imagepicker.compress.copyFileWithUniqueName
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.dimen.ResourceUtils

internal suspend fun ShareEditViewModel.uploadCoverTask(
    context: Context,
    filePath: String,
    tid: String,
    videoId: String,
    draftId: String,
    isVideoThread: Boolean
) {
    val copyFile = copyFileWithUniqueName(filePath)
    // If the copy is missing, no request is made and the not-exist hint is posted instead.
    if (copyFile == null || !copyFile.exists()) {
        coverUrl.postValue(ResourceUtils.getString2(R.string.space_forum_image_not_exist_hint))
        return
    }
    // 请求参数
    val requestParams = HashMap<String, RequestBody>()
    // An empty tid or videoId is left out, but draftId is always sent, even when empty.
    if (tid.isNotEmpty()) {
        requestParams["tid"] = ForumCommonUtils.createTextRequestBody(tid)
    }
    if (videoId.isNotEmpty()) {
        requestParams["videoId"] = ForumCommonUtils.createTextRequestBody(videoId)
    }
    requestParams["draftId"] = ForumCommonUtils.createTextRequestBody(draftId)
    var fileMD5 = ""
    var extension = ""
    try {
        // The part's file name comes from encodeCoverFileName, run on the IO dispatcher. If this
        // step throws, both it and the extension stay empty strings.
        fileMD5 = withContext(Dispatchers.IO) {
            encodeCoverFileName(copyFile)
        }
        // This takes the text after the last dot, so /a/b.jpg gives image/jpg. A path with no dot
        // yields the whole path.
        extension = filePath.substring(filePath.lastIndexOf(".") + 1)
    } catch (e: Exception) {
        k1_2.c("get image file err: ", e.message, "ShareEditViewModel")
    }
    val part = MultipartBody.Part.createFormData(
        "image", fileMD5, RequestBody.create(MediaType.parse("image/$extension"), copyFile)
    )
    val result = if (!isVideoThread) {
        ForumKotlinApiService.ServiceFactory.createBbsService().uploadThreadCover(
            requestParams, part
        )
    } else {
        ForumKotlinApiService.ServiceFactory.createBbsService().uploadVideoCover(
            requestParams, part
        )
    }
    // Absent response fields fall back to empty id and url and to zero width and height.
    if (result.isSuccess) {
        val data = result.data
        val thumbUri = Uri.parse(filePath)
        val thumbId = data?.id ?: ""
        val thumbUrl = data?.url ?: ""
        val thumbWidth = data?.width ?: 0
        val thumbHeight = data?.height ?: 0
        coverBean.postValue(
            PostEditCoverBean(thumbUri, thumbId, thumbUrl, thumbWidth, thumbHeight)
        )
    }
    // This is checked independently of isSuccess, and it posts the upload-failed hint only when
    // hasError is true.
    result.error?.takeIf { result.hasError() }?.let { error ->
        LogUtils.e(
            "ShareEditViewModel",
            a_2.b(error.code, " upLoadCover failed: ", " -- ", error.message, " -- ")
                .append(error.toast)
                .toString()
        )
        coverUrl.postValue(ResourceUtils.getString2(R.string.space_forum_pic_upload_fail_hint))
    }
}
