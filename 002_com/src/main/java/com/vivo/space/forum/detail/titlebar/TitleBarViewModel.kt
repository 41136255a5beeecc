/*
 * Works out the title bar state for a post detail screen: an alpha state (expanded, collapsed or
 * an explicit alpha value), the author shown in the bar, a recommendation hint and a follow
 * status. bindPostDetail must run first. It stores the post detail flow and collects a combination
 * of its page style, its title bar style and the header scroll info, passing them through
 * buildUiState into uiState. onScrollChanged and setHeader act only while the bound page style is
 * 1, so before binding they do nothing. updateFollowStatus patches the follow status, and
 * buildUiState carries it forward so rebuilds keep it.
 */
package com.vivo.space.forum.detail.titlebar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.detail.core.PostDetailUiState
import com.vivo.space.forum.detail.core.PostDetailViewModel
import com.vivo.space.forum.normalentity.PostAuthorEntity
import com.vivo.space.forum.utils.FollowStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TitleBarViewModel : ViewModel() {

    private val uiState = MutableStateFlow(TitleBarUiState())
    val uiStateFlow: StateFlow<TitleBarUiState> = uiState.asStateFlow()

    /**
     * Null until bindPostDetail runs. isTopicPost reads its current value, so scroll handling
     * stays off until a flow is bound.
     */
    private var postDetailState: StateFlow<PostDetailUiState>? = null
    /**
     * Third input of the combine in bindPostDetail, so each new value from setHeader rebuilds the
     * whole state. It starts null, which makes buildUiState use the page-style fallback.
     */
    private val headerState: MutableStateFlow<ScrollInfo?> = MutableStateFlow(null)

    fun onScrollChanged(
        scrollY: Int,
        oldScrollY: Int,
        expectMinHeadMeasuredHeight: Int,
        scrollToTopFinish: Boolean
    ) {
        if (!isTopicPost()) {
            return
        }
        val detailState = postDetailState ?: return
        val currentState = uiState.value
        var alpha: TitleBarAlphaState

        // Rules are tried in order. Scrolling down from a non-negative position gives alpha 1, and
        // no movement gives 0. While scroll-to-top is unfinished the previous alpha is kept.
        // Otherwise the position relative to expectMinHeadMeasuredHeight decides. For example,
        // scrollY 100, old 200, finished, min height 150 gives Collapsed if a head image exists
        // and Expanded if not.
        alpha = when {
            scrollY > oldScrollY && oldScrollY >= 0 -> {
                TitleBarAlphaState.AlphaValue(1f)
            }

            scrollY == oldScrollY && oldScrollY >= 0 -> {
                TitleBarAlphaState.AlphaValue(0f)
            }

            !scrollToTopFinish -> {
                currentState.alpha
            }

            expectMinHeadMeasuredHeight >= 0 && expectMinHeadMeasuredHeight < scrollY -> {
                TitleBarAlphaState.Expanded
            }

            detailState.value.data?.bean?.headImageDto != null && expectMinHeadMeasuredHeight >= 0 && scrollY < expectMinHeadMeasuredHeight -> {
                TitleBarAlphaState.Collapsed
            }

            else -> {
                TitleBarAlphaState.Expanded
            }

        }
        // A later emission of the combine in bindPostDetail overwrites this value.
        uiState.value = currentState.copy(alpha = alpha)
    }

    /**
     * Passing null clears the stored flow, which makes isTopicPost return false.
     */
    fun bindPostDetail(postDetail: StateFlow<PostDetailUiState>?) {
        postDetailState = postDetail
        if (postDetail != null) {
            viewModelScope.launch {
                combine(
                    postDetail.map { it.pageStyleDto }.distinctUntilChanged(),
                    postDetail.map { it.titleBarStyle }.distinctUntilChanged(),
                    headerState
                ) { postDetail, statusBarAlphaControlInfo, header ->
                    buildUiState(postDetail, statusBarAlphaControlInfo, header)
                }.collect {
                    uiState.value = it
                }
            }
        }
    }

    fun buildUiState(
        uiState: PostDetailViewModel.PageStyleDto?,
        statusState: Int,
        header: ScrollInfo?
    ): TitleBarUiState {
        val alpha: TitleBarAlphaState = if (header != null) {
            // Header scroll info present: alpha follows the header position
            if (header.expectMinHeight < 0 || header.headerHeight <= 0) {
                TitleBarAlphaState.Expanded
            } else if (header.alpha > 0f || header.scrollY >= header.expectMinHeight) {
                TitleBarAlphaState.AlphaValue(header.alpha)
            } else if (!header.headerExpanded) {
                // For a header that is not expanded, type 1 collapses the bar and type 2 makes it
                // fully transparent.
                when (header.headerType) {
                    1 -> {
                        TitleBarAlphaState.Collapsed
                    }

                    2 -> {
                        TitleBarAlphaState.AlphaValue(0f)
                    }

                    else -> {
                        TitleBarAlphaState.Expanded
                    }
                }
            } else {
                val headerOffset = header.headerOffset
                val headerVideoOffset = header.videoOffset
                when {
                    // A video offset at or above the header offset expands the bar. A larger video
                    // offset collapses it only when canCollapse is set.
                    headerVideoOffset != null && headerVideoOffset <= headerOffset -> {
                        TitleBarAlphaState.Expanded
                    }

                    headerVideoOffset != null && headerVideoOffset > headerOffset -> {
                        if(header.canCollapse){
                            TitleBarAlphaState.Collapsed
                        }else{
                            TitleBarAlphaState.Expanded
                        }
                    }

                    // Without a video offset, scrolling past the head image expands the bar, and
                    // staying above it collapses the bar if allowed. Equal values reach the else
                    // branch.
                    header.headImageHeight >= 0 && header.scrollY > header.headImageHeight -> {
                        TitleBarAlphaState.Expanded
                    }

                    header.canCollapse && header.headImageHeight >= 0 && header.scrollY < header.headImageHeight -> {
                        TitleBarAlphaState.Collapsed
                    }

                    else -> {
                        TitleBarAlphaState.Expanded
                    }
                }
            }
        } else {
            // No header scroll info: fall back to the page style and status
            if (uiState != null && uiState.style == 2) {
                TitleBarAlphaState.AlphaValue(0f)
            } else {
                // Only status 1 collapses the bar; 3 and every other value expand it.
                when (statusState) {
                    1 -> TitleBarAlphaState.Collapsed
                    3 -> TitleBarAlphaState.Expanded
                    else -> TitleBarAlphaState.Expanded
                }
            }
        }
        val userInfo: PostAuthorEntity? = uiState?.author
        val myRecommend: Int? =
            if (uiState == null || uiState?.author == null) null else uiState?.author?.myRecommend
        // Read from the current state rather than the inputs, so a status set by
        // updateFollowStatus survives each rebuild.
        val followStatus = this.uiState.value.followStatus
        val hint = if (uiState != null && uiState?.style == 2) {
            R.string.space_forum_my_recommend_hint
        } else {
            null
        }
        // The hint is enabled unless the author is already recommended (myRecommend 1) or is the
        // current user. With no author it stays enabled.
        val hintTextEnable =
            (myRecommend == null || myRecommend != 1) && (userInfo == null || !ForumUserUtils.isCurrentUser(userInfo.userId))

        return TitleBarUiState(
            alpha = alpha,
            userInfo = userInfo,
            myRecommend = myRecommend,
            hint = hint,
            hintTextEnable = hintTextEnable,
            followStatus = followStatus
        )
    }

    fun isTopicPost(): Boolean {
        val detailState = postDetailState ?: return false
        val state = detailState.value
        // Page style 1 marks a topic post; a missing page style counts as not a topic post.
        return state.pageStyleDto?.style == 1
    }

    fun updateFollowStatus(dataUniqueId: String, status: FollowStatus) {
        val state = uiState.value
        // Applies only while the bar shows an explicit alpha value and the id matches the shown
        // author. An empty id is ignored.
        if (state.alpha is TitleBarAlphaState.AlphaValue && dataUniqueId.isNotEmpty()) {
            if (state.userInfo?.userId == dataUniqueId) {
                uiState.value = state.copy(followStatus = status)
            }
        }
    }

    fun setHeader(scrollInfo: ScrollInfo?) {
        // For non-topic posts headerState keeps whatever value it already held.
        if (!isTopicPost()) {
            return
        }
        headerState.value = scrollInfo
    }
}
