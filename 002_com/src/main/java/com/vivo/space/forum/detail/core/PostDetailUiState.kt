package com.vivo.space.forum.detail.core

import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.PostAbNormalEvent
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout.InteractionItem
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend

/**
 * The post detail bean as the page state holds it. A new wrapper is set whenever the bean changes
 * in place, so collectors keyed on it see the change.
 */
class PostDetailData(val bean: ForumPostDetailServerBean.DataBean?)

/**
 * State of the post detail page, owned by [PostDetailViewModel] and replaced whole on each change.
 */
data class PostDetailUiState(
    val loadState: LoadState = LoadState.LOADING,
    val isRefreshing: Boolean = false,
    val abnormal: PostAbNormalEvent? = null,
    val data: PostDetailData? = null,
    val isAntispam: Boolean = false,
    val isQuestion: Boolean = false,
    /** 3 when the list starts with a spacer, else 1. */
    val titleBarStyle: Int = 1,
    val titleBarStyleChanged: Boolean = false,
    val pageStyleDto: PostDetailViewModel.PageStyleDto? = null,
    val interaction: InteractionItem? = null,
    val proposalList: List<Any> = emptyList(),
    val tidBigImageObjects: HashMap<String, List<BigImageObject>> = HashMap(),
    val hasMore: Boolean = true,
    val isPreloadRendered: Boolean = false,
    val showBottomBar: Boolean = false,
    val showBottomPadding: Boolean = false,
) {
    val isLoading: Boolean
        get() = loadState == LoadState.LOADING

    fun isSuccess(): Boolean = loadState == LoadState.SUCCESS

    /** Whether the current user follows the post's author. */
    fun isFollowed(): Boolean =
        data?.bean?.authorRelate?.let { ForumExtend.toFollowStatus(it) != FollowStatus.NO_FOLLOW } == true

    /** The follow button shows for an author who is not the current user. */
    fun showFollowBtn(): Boolean =
        data?.bean?.author?.openId.let { !it.isNullOrEmpty() && !ForumUserUtils.isCurrentUser(it) }
}
