package com.vivo.space.forum.detail.titlebar

/**
 * Where the post detail list stands under the title bar, built by createTitleBarState and read by
 * [TitleBarViewModel.buildUiState]. The header values that the view model reads are the list
 * positions and offsets the builder measures.
 */
data class ScrollInfo(
    val firstVisibleItemPosition: Int,
    /** Adapter position of the first author item, or -1. */
    val authorIndex: Int,
    /** Adapter position of the first topic item, or -1. */
    val topicIndex: Int,
    val totalCommentsSize: Int,
    val isFollowed: Boolean,
    /** 1 collapsed, 2 alpha, 3 expanded: the title bar's current state. */
    val scrollState: Int,
    val showFollowBtn: Boolean,
    /** How far the author item has passed under the title bar, 0..1. */
    val authorRelativeTop: Float,
    val dy: Int,
    /** Top of the topic item's view, or null when it is not laid out. */
    val topicItemTop: Int?,
    val titleBarHeight: Int,
    /** Whether the post has a head image the bar may show through. */
    val canCollapse: Boolean = false,
) {
    /** Position the list must reach before the author shows in the bar. */
    val expectMinHeight: Int get() = authorIndex

    val headerHeight: Int get() = titleBarHeight

    val alpha: Float get() = authorRelativeTop

    val scrollY: Int get() = firstVisibleItemPosition

    /** Positions are known only once the list shows an item; else the current state stays. */
    val headerExpanded: Boolean get() = firstVisibleItemPosition >= 0

    val headerType: Int get() = scrollState

    val headerOffset: Int get() = titleBarHeight

    val videoOffset: Int? get() = topicItemTop

    val headImageHeight: Int get() = topicIndex
}
