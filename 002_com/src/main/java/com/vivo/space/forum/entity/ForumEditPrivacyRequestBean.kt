/*
 * Pairs a privacyType with a privacyValue; both are integers that default to 0.
 */
package com.vivo.space.forum.entity

data class ForumEditPrivacyRequestBean(
    // 隐私设置类型
    val privacyType: Int = 0,
    // 隐私类型值
    val privacyValue: Int = 0
)
