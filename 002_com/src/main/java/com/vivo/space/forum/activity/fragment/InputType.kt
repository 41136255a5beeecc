/*
 * Names three input targets: article comment, comment reply, reply-to-reply.
 */
package com.vivo.space.forum.activity.fragment

enum class InputType {
    CommentToArticle,
    ReplyToComment,
    ReplyToReply,
}
