/*
 * Holds first- and second-level navigation lists read from JSON by their serialized keys; either
 * list may be null.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class ForumRefreshNavServerBean(
    @SerializedName("navigations")
    var navigations: List<ForumMainPageThreadListServerBean.DataBean.NavigationsBean>? = null,
    @SerializedName("secondNavigations")
    var secondNavigations: List<ForumMainPageThreadListServerBean.DataBean.NavigationsBean>? = null,
)
