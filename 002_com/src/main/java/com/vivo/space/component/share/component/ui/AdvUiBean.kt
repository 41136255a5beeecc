/*
 * Holds an advertisement entry's title, content, jump link, tag, subtitle and subtitle colour as
 * mutable nullable strings that default to empty, with a toString that prints them together.
 */
package com.vivo.space.component.share.component.ui

data class AdvUiBean(
    /**
     * 标题
     */
    var title: String? = "",
    /**
     * 内容
     */
    var content: String? = "",
    /**
     * 跳转链接
     */
    var jumpLink: String? = "",
    /**
     * 标签
     */
    var tag: String? = "",
    /**
     * 副标题
     */
    var subtitle: String? = "",
    /**
     * 副标题颜色
     */
    var advTextColor: String? = ""

) {
    override fun toString(): String {
        return "AdvUIBean(title=$title, content=$content, jumpLink=$jumpLink$tag" +
                "$subtitle, advTextColor=$advTextColor)"
    }
}
