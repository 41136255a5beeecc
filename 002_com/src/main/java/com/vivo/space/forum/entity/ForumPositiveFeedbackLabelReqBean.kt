package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 正面反馈标签
 */
data class ForumPositiveFeedbackLabelReqBean(
    @SerializedName("positiveTag") private val positiveTag:List<Long>?
)
