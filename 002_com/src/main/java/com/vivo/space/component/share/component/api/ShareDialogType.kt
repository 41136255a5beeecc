/*
 * Lists the kinds of share dialog that can be shown.
 */
package com.vivo.space.component.share.component.api

enum class ShareDialogType {
    /**
     * 普通类型的分享弹窗
     */
    NORMAL,

    /**
     * 带有海报的弹窗
     */
    POSTER,

    IMAGE,


    SIDE_SWIPE_BASE,
}
