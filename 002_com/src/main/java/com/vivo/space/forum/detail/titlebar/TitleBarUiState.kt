package com.vivo.space.forum.detail.titlebar

import com.vivo.space.forum.normalentity.PostAuthorEntity
import com.vivo.space.forum.utils.FollowStatus

/** How the title bar background shows: fully collapsed, fully expanded, or at a given alpha. */
sealed class TitleBarAlphaState {
    object Collapsed : TitleBarAlphaState()

    object Expanded : TitleBarAlphaState()

    data class AlphaValue(val alpha: Float) : TitleBarAlphaState()
}

/** State of the post detail title bar, built by [TitleBarViewModel]. */
data class TitleBarUiState(
    val alpha: TitleBarAlphaState = TitleBarAlphaState.Expanded,
    val userInfo: PostAuthorEntity? = null,
    val myRecommend: Int? = null,
    /** String resource of the recommend hint, or null for none. */
    val hint: Int? = null,
    val hintTextEnable: Boolean = true,
    val followStatus: FollowStatus? = null,
)
