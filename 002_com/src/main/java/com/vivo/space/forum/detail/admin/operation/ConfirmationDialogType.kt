package com.vivo.space.forum.detail.admin.operation

/**
 * Used with ConfirmDialog's status flag; DELETE_POST always gets false.
 */
enum class ConfirmationDialogType {
    DELETE_POST,      // 删除帖子确认
    DIGEST,           // 加精/取消加精确认
    BOTTOM_SINK,      // 沉底/取消沉底确认
    BLOCK,            // 屏蔽/取消屏蔽确认
    COMMENT_PERMISSION // 允许/禁止评论确认
}
