/*
 * Applies a video upload result to the activity. Status "-1" marks the video as failed. Any other
 * status stores the returned id and marks the video as a preview.
 */
package com.vivo.space.forum.share.activity

import com.vivo.space.forum.entity.UploadVideoCallBackBean
import com.vivo.space.forum.share.momentPic.ImageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传视频资源结果回调
 *
 * @param scope 协程作用域
 * @param activity 分享页面
 */
class VideoUploadCollector<T>(
    private val scope: CoroutineScope,
    private val activity: ForumShareSuggestActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val uploadVideoResourceBean = value as UploadVideoCallBackBean
        if (uploadVideoResourceBean.status == "-1") {
            activity.updateVideoType(ImageType.Failed.typeValue)
        } else {
            // The id is stored before the type changes, so the id is already set when the video
            // switches to preview.
            activity.updateVideoId(uploadVideoResourceBean.id)
            activity.updateVideoType(ImageType.PREVIEW.typeValue)
        }
    }
}
