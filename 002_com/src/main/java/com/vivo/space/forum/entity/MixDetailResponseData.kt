/*
 * Payload of the mix detail response: the post detail, a recommendations page, an abnormal-thread
 * bean, related content and guide settings. Every field is nullable or has a default, so each one
 * may be absent. The companion names 1 and 2 as the forum and home values for backTo.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.Content
import com.vivo.space.common.bean.MoreRelateContentDto

data class MixDetailResponseData(
    var detailVo: ForumPostDetailServerBean.DataBean? = null,
    var recommends: MixDetailResponseRecommends? = null,
    var threadAbnormalVo: NoContentBean? = null,
    @SerializedName("relateRecommends")
    var relateRecommends: List<Content>? = null,
    @SerializedName("moreRelateContentDto")
    var moreRelateContentDto: MoreRelateContentDto? = null,
    @SerializedName("backTo")
    var backTo: Int? = null,
    @SerializedName("showGuide")
    var showGuide: Boolean = false,
    @SerializedName("guideText")
    var guideText: String? = null,
) {
    companion object {
        const val BACK_TO_FORUM = 1
        const val BACK_TO_HOME = 2
    }
}
