/*
 * Reports whether removing the fan with removeOpenId succeeded, with optional relation data.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean

data class RemoveFansResultBean(
    val removeOpenId: String?,
    val isSuccess: Boolean,
    val relateDtoBean: ForumFollowAndFansUserDtoBean.RelateDtoBean?
)
