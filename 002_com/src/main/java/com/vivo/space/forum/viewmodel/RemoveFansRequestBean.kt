/*
 * Request body whose Gson key followerOpenId names the follower to remove.
 */
package com.vivo.space.forum.viewmodel

import com.google.gson.annotations.SerializedName
import app.realname.SignedRequestParams

data class RemoveFansRequestBean(
    @SerializedName("followerOpenId")
    private val followerOpenId: String?
) : SignedRequestParams()
