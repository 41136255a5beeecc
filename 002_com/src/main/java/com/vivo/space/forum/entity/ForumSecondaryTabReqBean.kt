/*
 * Wraps a single id, serialized as "id" and empty by default.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class ForumSecondaryTabReqBean(@SerializedName("id") var id: String = ""
)
