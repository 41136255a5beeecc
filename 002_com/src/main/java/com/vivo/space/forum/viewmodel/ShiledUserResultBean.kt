/*
 * Records whose shield status changed and the action code applied.
 */
package com.vivo.space.forum.viewmodel

data class ShiledUserResultBean(
    // 屏蔽的用户的openId
    val shieldOpenId: String?,
    // 执行的操作
    val action: Int
)
