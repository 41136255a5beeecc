/*
 * Drives the post detail title bar from list scrolling and view-model state. On each nonzero
 * scroll of a topic post, updateTitleBarScrollState measures the list through createTitleBarState
 * and findItemIndices and hands the resulting ScrollInfo to titleBarViewModel.setHeader;
 * refreshTitleBarState does the same with dy 0. observeTitleBarEvents collects the view model's
 * state while the activity is started and applies alpha, author, follow state, title text, icon
 * and status bar style from it. initTitleBar binds the view model to the post detail state flow
 * and wires the buttons, and updateTitleBarIcon and onTitleBarMenuClick share one owner-or-auditor
 * test that picks the menu or share behaviour.
 */
package com.vivo.space.forum.detail.titlebar

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.ForumClickListener
import com.vivo.space.forum.activity.fragment.ShareClickListener
import com.vivo.space.forum.detail.admin.operation.onSharePostClicked
import com.vivo.space.forum.detail.core.PostDetailUiState
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.normalentity.PostAuthorEntity
import forum.delegate.ForumPostDetailArticleLabelDto as ForumTopicItem
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ThemeUtils
import dq.TitleBarLayoutHelper
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import com.vivo.space.forum.utils.ForumExtend
import kotlinx.coroutines.launch
import androidx.collection.c_2
import app.dimen.ResourceUtils
import account2.UserInfoManager

/**
 * 创建标题栏滚动状态数据类
 *
 * 从 [ForumPostDetailListActivity] 当前状态中收集必要信息，
 * 封装为 [ScrollInfo]。
 */
fun ForumPostDetailListActivity.createTitleBarState(
    dy: Int
): ScrollInfo {
    val recyclerView = binding.list
    // A layout manager of another type yields null here, so firstVisiblePos falls back to -1.
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    val (authorIndex, topicIndex) = findItemIndices()

    // 计算作者 Item 相对标题栏的位置
    val firstVisiblePos = layoutManager?.findFirstVisibleItemPosition() ?: -1
    // authorRelativeTop runs from 0, when the author item lies fully below the title bar, to 1,
    // when it is hidden behind or above it; a post with no author item counts as 1.
    val authorRelativeTop: Float = if (authorIndex < 0) {
        1f
    } else {
        val authorHolder = binding.list.findViewHolderForAdapterPosition(authorIndex)
        // With no bound holder the item is off screen: if the first visible position is at or
        // before the author index, the author has not yet scrolled up (0); otherwise it has
        // scrolled past (1). A firstVisiblePos of -1 also gives 0.
        if (authorHolder == null) {
            if (firstVisiblePos <= authorIndex) 0f else 1f
        } else {
            val itemView = authorHolder.itemView
            val itemHeight = itemView.height.toFloat()
            val top = itemView.top.toFloat()
            val titleBarHeight = binding.titleBar.height.toFloat()
            // Only 60% of the height is used as the span, so the value reaches 0 while 60% of the
            // item still shows below the bar. Example: height 100, bar 80, top 0 gives bottom 100,
            // 20 below the bar, 1 - 20/60 ≈ 0.67; top 60 gives 80 below, a negative result clamped
            // to 0.
            val contentHeight = itemHeight * 0.4f

            // A zero-height item never reaches the division: either its top exceeds the bar height
            // or top + 0 is within it.
            when {
                top > titleBarHeight -> 0f
                top + itemHeight <= titleBarHeight -> 1f
                else -> {
                    val bottom = top + itemHeight
                    // This is the part of the item still below the title bar's bottom edge.
                    val occluded = bottom - titleBarHeight
                    (1f - occluded / (itemHeight - contentHeight)).coerceIn(0f, 1f)
                }
            }
        }
    }

    // 从 TitleBarUiState 获取当前透明度状态
    val titleBarBgState = titleBarViewModel.uiStateFlow.value.alpha
    // These codes must match the 1/2/3 mapping in observeTitleBarEvents, which passes the code on
    // to updateStyleByScroll.
    val scrollState = when (titleBarBgState) {
        is TitleBarAlphaState.Collapsed -> 1
        is TitleBarAlphaState.AlphaValue -> 2
        is TitleBarAlphaState.Expanded -> 3
    }

    // 获取话题 Item 的屏幕 top
    val topicItemTop = if (topicIndex < 0) {
        // Null both when there is no topic item and when its holder is not currently bound.
        null
    } else {
        recyclerView.findViewHolderForAdapterPosition(topicIndex)?.itemView?.top
    }

    // Reads the current snapshot of the post state, not a subscription, so each call reflects the
    // state at that moment.
    val postDetailState: PostDetailUiState = postDetailViewModel.uiStateFlow.value
    // totalCommentsSize is the size of the whole list, which also holds the author and topic
    // items; canCollapse is true only when the post has a head image.
    return ScrollInfo(
        firstVisibleItemPosition = firstVisiblePos,
        authorIndex = authorIndex,
        topicIndex = topicIndex,
        totalCommentsSize = commentListView.items.size,
        isFollowed = postDetailState.isFollowed(),
        scrollState = scrollState,
        showFollowBtn = postDetailState.showFollowBtn(),
        authorRelativeTop = authorRelativeTop,
        dy = dy,
        topicItemTop = topicItemTop,
        titleBarHeight = binding.titleBar.getHeight(),
        canCollapse = postDetailState.data?.bean?.headImageDto != null
    )
}


/**
 * Scans the list once and returns (authorIndex, topicIndex), each the first matching position or
 * -1 when absent.
 */
fun ForumPostDetailListActivity.findItemIndices(): Pair<Int, Int> {
    var authorIndex = -1
    var topicIndex = -1
    val items = commentListView.items
    for (i in items.indices) {
        val item = items[i]
        // The -1 checks keep the first match, so later items of the same type do not overwrite it.
        if (authorIndex == -1 && (item is PostAuthorEntity)) {
            authorIndex = i
        }
        if (topicIndex == -1 && item is ForumTopicItem) {
            topicIndex = i
        }
    }
    return authorIndex to topicIndex
}

/**
 * 初始化标题栏：设置点击事件、初始图标
 */
fun ForumPostDetailListActivity.initTitleBar() {
    // Binding comes first so the title bar view model derives its state from the post detail flow
    // before any scroll update reaches it.
    titleBarViewModel.bindPostDetail(postDetailViewModel.uiStateFlow)

    binding.titleBar.setActivity(this@initTitleBar)

    binding.titleBar.getBackIcon().setOnClickListener(ForumClickListener(this, 3))
    binding.titleBar.getBackIcon().setContentDescription(ResourceUtils.getString2(R.string.space_forum_feedback_inner_cicle_cancel))

    binding.titleBar.getBadgeImage().visibility = View.VISIBLE
    binding.titleBar.getBadgeImage().contentDescription = ResourceUtils.getString2(R.string.space_forum_share)
    // Only the click handler is set here; the badge's image is set by updateTitleBarIcon, which
    // also swaps it between menu and share symbols.
    binding.titleBar.getBadgeImage().setOnClickListener(ShareClickListener(this@initTitleBar, 1))

    val titleBarLayoutHelper = TitleBarLayoutHelper(this@initTitleBar)
    titleBarLayoutHelper.g(binding.titleBar)
    // The load view (loading, empty and error states) starts below the title bar.
    titleBarLayoutHelper.f(binding.loadView)

    // Starts with the non-collapsed icon style before any scroll state exists.
    updateTitleBarIcon(false)
}

/**
 * 监听状态流 (StateFlow)
 *
 * 收集标题栏状态的变化，
 * 驱动标题栏 UI 更新和沉浸式状态栏切换。
 */
fun ForumPostDetailListActivity.observeTitleBarEvents() {
    // repeatOnLifecycle cancels collection when the activity stops and restarts it on start; the
    // StateFlow then delivers its latest value, so the UI catches up with changes missed in
    // between.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            titleBarViewModel.uiStateFlow.collect { state ->
                // 透明度状态改变
                val bgState = state.alpha
                // Collapsed and Expanded are both fully opaque; only AlphaValue carries an
                // intermediate alpha.
                val (scrollState, alpha) = when (bgState) {
                    is TitleBarAlphaState.Collapsed -> 1 to 1f
                    is TitleBarAlphaState.AlphaValue -> 2 to bgState.alpha
                    is TitleBarAlphaState.Expanded -> 3 to 1f
                }
                // 更新标题栏透明度
                val collapsed = bgState is TitleBarAlphaState.Collapsed
                // collapsed is computed before this call and later decides the status bar style.
                binding.titleBar.updateStyleByScroll(scrollState, alpha, state.myRecommend)

                // Alpha 模式下显示作者信息
                if (bgState is TitleBarAlphaState.AlphaValue) {
                    // The author is bound only in the AlphaValue state and only when user info is
                    // present.
                    state.userInfo?.let { author ->
                        binding.titleBar.bindAuthor(author, true)
                    }
                }

                // 更新标题文字
                state.hint?.let { comments ->
                    binding.titleBar.getTitleText().text = ResourceUtils.getString2(comments)
                }

                // 图标随状态变化
                updateTitleBarIcon(scrollState == 1)

                // 作者信息与按钮显隐
                if (bgState is TitleBarAlphaState.AlphaValue) {
                    // Follow state and the follow button are touched only in the AlphaValue state
                    // and only when both user info and follow status are non-null.
                    state.userInfo?.let { author ->
                        state.followStatus?.let {
                            // A null user id is passed as an empty string.
                            binding.titleBar.updateFollowState(author.userId ?: "", it, true)
                            // The follow button is visible only when hintTextEnable is true.
                            binding.titleBar.getFollowButton2().visibility = if (!state.hintTextEnable) View.GONE else View.VISIBLE
                        }
                    }
                }

                // 管理沉浸式状态栏（浅色/深色）
                val isDarkIcon = !collapsed
                // Status bar icons are dark in every state but Collapsed, matching the white title
                // icons that updateTitleBarIcon(true) picks for the collapsed state.
                ForumExtend.applyImmersive(this@observeTitleBarEvents, isDarkIcon)
            }
        }
    }
}

/**
 * 更新标题栏滚动状态
 */
fun ForumPostDetailListActivity.updateTitleBarScrollState(dy: Int) {
    // Zero-distance scroll events are ignored, as are all events while the post is no topic post.
    if (dy == 0 || !titleBarViewModel.isTopicPost()) return
    titleBarViewModel.setHeader(createTitleBarState(dy))
}

/**
 * 刷新标题栏滚动状态
 */
fun ForumPostDetailListActivity.refreshTitleBarState() {
    // Passing dy 0 recomputes the state without a scroll, which updateTitleBarScrollState would
    // drop; the topic-post guard still applies.
    if (!titleBarViewModel.isTopicPost()) return
    titleBarViewModel.setHeader(createTitleBarState(0))
}

/**
 * The title bar's right button: the post owner and anyone allowed to audit get the operations
 * list (the menu icon), everyone else shares the post (the share icon), as updateTitleBarIcon shows.
 */
fun ForumPostDetailListActivity.onTitleBarMenuClick() {
    val post: ForumPostDetailServerBean.DataBean? = postDetailViewModel.uiStateFlow.value.data?.bean
    val postAuthor = post?.author?.openId ?: ""
    // Uses the same test as updateTitleBarIcon, so the action taken matches the icon shown.
    if (UserInfoManager.getInstance().openId == postAuthor || post?.canDtoBean?.isCanAudit == true) {
        adminOperator.showOperations()
    } else {
        onSharePostClicked()
    }
}

/**
 * 设置标题栏按钮图标（白色/黑色、自己帖子/别人帖子）
 */
fun ForumPostDetailListActivity.updateTitleBarIcon(isCollapsed: Boolean) {

    val post: ForumPostDetailServerBean.DataBean? = postDetailViewModel.uiStateFlow.value.data?.bean

    val postAuthor = post?.author?.openId ?: ""
    val myAuthor = UserInfoManager.getInstance().openId
    // isNight and isCollapsed together pick the icon colour below.
    val isNight = ThemeUtils.h(resources.configuration)
    // The post owner or a user allowed to audit gets the menu symbol; everyone else gets the share
    // symbol.
    if (myAuthor == postAuthor || post?.canDtoBean?.isCanAudit == true) {
        val builder = SymbolConfig()
        val titleItemColor: Int
        val iconResId: Int
        // The dark colour and day shade are used only in the day theme while not collapsed; night
        // or collapsed both give the white variant, e.g. day theme with isCollapsed true gives
        // white.
        if (!isNight && !isCollapsed) {
            titleItemColor = ResourceUtils.getColor2(LibR.color.color_d9000000)
            iconResId = LibR.drawable.space_lib_menu_more
        } else {
            titleItemColor = ResourceUtils.getColor2(LibR.color.color_d9ffffff)
            iconResId = LibR.drawable.space_lib_menu_white_os4
        }
        builder.setSymbolUnicode(ResourceUtils.getString2(LibR.string.space_lib_sym_code_103011))
        builder.setWeight(c_2.a(builder, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp18, this)).getInteger(LibR.integer.space_lib_sym_weight_500))
        builder.setLightColor(titleItemColor)
        builder.setDarkColor(titleItemColor)
        builder.setLightShade(iconResId)
        builder.setDarkShade(iconResId)

        builder.clampLevel()
        binding.titleBar.getBadgeImage().setImageDrawable(SymbolUtils.getFontSymbolDrawable(this, builder))
    } else {
        // This branch differs from the one above only in its symbol code and shade drawables;
        // colours and weight are chosen the same way.
        val builder = SymbolConfig()
        val titleItemColor: Int
        val iconResId: Int
        if (!isNight && !isCollapsed) {
            titleItemColor = ResourceUtils.getColor2(LibR.color.color_d9000000)
            iconResId = R.drawable.space_forum_post_detail_bottom_share_icon
        } else {
            titleItemColor = ResourceUtils.getColor2(LibR.color.color_d9ffffff)
            iconResId = R.drawable.space_forum_post_detail_bottom_share_icon_night
        }
        builder.setSymbolUnicode(ResourceUtils.getString2(LibR.string.space_lib_sym_code_103046))
        builder.setWeight(c_2.a(builder, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp18, this)).getInteger(LibR.integer.space_lib_sym_weight_500))
        builder.setLightColor(titleItemColor)
        builder.setDarkColor(titleItemColor)
        builder.setLightShade(iconResId)
        builder.setDarkShade(iconResId)
        builder.clampLevel()
        binding.titleBar.getBadgeImage().setImageDrawable(SymbolUtils.getFontSymbolDrawable(this, builder))
    }
}
