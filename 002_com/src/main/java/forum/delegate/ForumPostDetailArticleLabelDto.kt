/*
 * Carries a post's label data for the detail page: top and essence flags, optional topic and zone
 * beans, a text-only flag and the thread type.
 */
package forum.delegate

import com.vivo.space.common.bean.ForumBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.utils.PostThreadType

data class ForumPostDetailArticleLabelDto(
    var isShowTop: Boolean,
    var isEssence: Boolean,
    var questionTopicBean: ForumPostDetailServerBean.DataBean.TopicsBean?,
    var topicBean: ForumPostDetailServerBean.DataBean.TopicsBean?,
    var zoneBean: ForumBean?,
    val tid: String,
    var isPureText: Boolean,
    val threadType: PostThreadType
)
