/*
 * Applies each video upload result to the video fragment's UI bean. It stores the returned id and
 * poster URL, sets the status to Failed when the status string is "-1" and to PREVIEW for any
 * other value, then refreshes the UI.
 */
package com.vivo.space.forum.share.fragment

import com.vivo.space.forum.entity.UploadVideoCallBackBean
import com.vivo.space.forum.share.momentPic.ImageType
import kotlinx.coroutines.flow.FlowCollector

internal class ShareVideoFragmentVideoUploadCollector(
    private val fragment: ShareVideoFragment
) : FlowCollector<UploadVideoCallBackBean> {
    override suspend fun emit(value: UploadVideoCallBackBean) {
        val pickBean = fragment.uiBean.pickBean()
        // Results are ignored while the bean has no picked video.
        if (pickBean != null) {
            fragment.uiBean.videoId = value.id
            fragment.uiBean.posterUrl = value.poster
            if (value.status == "-1") {
                fragment.uiBean.videoStatus = ImageType.Failed.typeValue
            } else {
                fragment.uiBean.videoStatus = ImageType.PREVIEW.typeValue
            }
            fragment.refreshUi()
        }
    }
}
