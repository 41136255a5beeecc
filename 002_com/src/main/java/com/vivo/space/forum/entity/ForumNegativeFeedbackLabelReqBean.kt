package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 负面反馈标签类
 */
data class ForumNegativeFeedbackLabelReqBean (
    @SerializedName("uniteContentId") private val uniteContentId:String = "",
    @SerializedName("contentOpenId") private val contentOpenId:String = "",
    //负面反馈的类型
    @SerializedName("positiveNegativeType") private val positiveNegativeType:Int = 0
)
