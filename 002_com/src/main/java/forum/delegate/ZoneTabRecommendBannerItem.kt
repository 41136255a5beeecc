package forum.delegate

import com.vivo.space.forum.entity.ForumZoneListBean

/**
 * 推荐横幅的原始数据
 */
data class ZoneTabRecommendBannerItem (
    var info: List<ForumZoneListBean.ForumRecommendDataBean> = emptyList()
)
