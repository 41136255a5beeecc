package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 黑名单
 */
data class ForumShiledUserRequestBean(@SerializedName("directTrans") private val directTrans: String? = "")
