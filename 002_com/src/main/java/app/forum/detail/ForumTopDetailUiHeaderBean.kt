package app.forum.detail

/**
 * 话题详情头部
 */
data class ForumTopDetailUiHeaderBean(
    var topicImg: String? = "",
    var topicName: String? = "",
    var topicDesc: String? = "",
    var topicPostNum: Long = 0,
    var topicInterActionNum: Long = 0
)
