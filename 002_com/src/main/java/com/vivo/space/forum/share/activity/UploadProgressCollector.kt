/*
 * Forwards each emitted media upload progress value to the activity's onMediaUploadProgress; a
 * value of any other type fails the cast.
 */
package com.vivo.space.forum.share.activity

import com.vivo.space.forum.share.fragment.AbsShareFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传资源进度
 *
 * @param activity 分享页面
 */
class UploadProgressCollector<T>(private val activity: ForumShareSuggestActivity) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val msg = (value as AbsShareFragment.MediaUploadProgressBean)
        activity.onMediaUploadProgress(msg)
    }
}
