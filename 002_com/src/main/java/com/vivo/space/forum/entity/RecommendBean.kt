package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/*
 * 此类是用来接收内容推荐的数据
 * hasNext 固定为 true
 * */
data class RecommendBean @JvmOverloads constructor(
    @SerializedName("load") val load: MutableList<VideoInfoBean>?,
    val hasNext: Boolean = true,
    val directTrans: String?
)
