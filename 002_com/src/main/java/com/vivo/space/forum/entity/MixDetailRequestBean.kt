package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default of "" or 0, so a request can be built with only tid given.
 */
data class MixDetailRequestBean(
    val tid: String = "",
    val directTrans: String = "",
    val from: Int = 0,
    @SerializedName("exposedContentId")
    val exposedContentId: String = "",
    /** Paging cursor of the later pages; empty on the first. */
    val since: String? = "",
)
