package com.vivo.space.forum.entity

/**
 * Primary order fixes component functions and copy parameters: tid, commentId, replyId,
 * suspectType, remark.
 */
data class ForumReportReplyRequestBean private constructor(
    val tid: String?,
    val commentId: String?,
    val replyId: String?,
    val suspectType: Int,
    val remark: String
) {
    /**
     * The leading Int selects the suspectType-first constructor, giving suspectType 1 and empty
     * strings.
     */
    constructor() : this(1, "", "", "", "")

    // The public constructor takes suspectType first; the properties keep their own order.
    constructor(
        suspectType: Int,
        tid: String?,
        commentId: String?,
        replyId: String?,
        remark: String
    ) : this(tid, commentId, replyId, suspectType, remark)
}
