package com.vivo.space.forum.viewmodel

/**
 * The page a comment interaction comes from; it picks the report event id. Passed in fragment
 * arguments as a Serializable.
 */
enum class InterActionSourceType {
    COMMON_POST_DETAIL,
    VIDEO_POST_DETAIL,
    PREVIEW_IMAGE_DETAIL
}
