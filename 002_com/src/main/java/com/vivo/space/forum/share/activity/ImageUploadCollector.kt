/*
 * Applies each image upload result to the matching picture in the activity's adapter. It finds the
 * first ImageModel whose filePath equals the result's fileId and stores the returned imageId. The
 * picture is marked as a preview on status "0" and as an error otherwise, and then that row is
 * redrawn.
 */
package com.vivo.space.forum.share.activity

import com.vivo.space.forum.entity.UploadImageCallBackBean
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.share.addPic.MediaType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 多图上传回调
 *
 * @param activity 分享页面
 */
class ImageUploadCollector<T>(private val activity: ForumShareSuggestActivity) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val imageUploadCallBackBean = value as UploadImageCallBackBean
        // If items cannot be cast to a MutableList, or no picture matches, the index is -1 and the
        // result is ignored.
        val index = (activity.adapter.items as? MutableList<Any>)?.indexOfFirst {
            (it is ImageModel) && it.filePath == imageUploadCallBackBean.fileId
        } ?: -1
        if (index != -1) {
            val imageModel = activity.adapter.items[index] as? ImageModel
            // Any status other than "0" is treated as a failed upload.
            if (imageUploadCallBackBean.status == "0") {
                // 上传成功
                imageModel?.apply {
                    imageId = imageUploadCallBackBean.imageId
                    type = MediaType.PREVIEW.typeValue
                }
            } else {
                // 上传失败
                imageModel?.apply {
                    imageId = imageUploadCallBackBean.imageId
                    type = MediaType.ERR.typeValue
                    activity.adapter.notifyItemChanged(index)
                }
            }
            activity.adapter.notifyItemChanged(index)
        }
    }
}
