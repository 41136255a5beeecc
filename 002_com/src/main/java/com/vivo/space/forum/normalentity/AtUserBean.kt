package com.vivo.space.forum.normalentity

import java.io.Serializable

/**
 * @某人 数据模型
 */
data class AtUserBean(
    val atUserName: String? = "",
    val uid: String? = ""
) : Serializable
