/*
 * Enumerates forum actions: publishing, liking, deleting, collecting and selecting at.
 */
package com.vivo.space.forum.activity.fragment

enum class ActionWithLoginType {
    Publish,
    LikeComment,
    LikeReply,
    LikeArticle,
    DelComment,
    DelReply,
    CollectArticle, // 收藏帖子
    SelectAt,
}
