/*
 * Reacts to scroll state changes in the feed list. When dragging starts, it closes the feedback
 * menu. When scrolling comes to rest, it collects the exposed items and passes their moment and
 * image posts to PostPreloadHelper.pushTids.
 */
package com.vivo.space.forum.activity.fragment

import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.utils.ForumFeedbackMenuHelper
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.ForumExtend.getExposureList
import com.vivo.space.forum.widget.PostViewState

class PostPreloadScrollListener(
    private val fragment: MultiFeedsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // 拖动列表时收起反馈菜单
            ForumFeedbackMenuHelper.dismissFeedbackMenu()
        }
        // Only the idle state continues, so the exposure scan runs once each time scrolling stops
        // rather than on every state change.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // A missing adapter gives an empty list, so nothing is found and an empty list is pushed.
        val list = fragment.getFeedsAdapter()?.items ?: emptyList()
        val exposureItems = getExposureList(recyclerView, list)
        PostPreloadHelper.pushTids(
            exposureItems.filterIsInstance<PostViewState>()
                .map { it.post }
                .filter {
                    // Only posts whose threadType equals the SHARE_MOMENT or IMAGE_CONTENT type
                    // value are kept; other exposed items and post types are dropped.
                    it.threadType == PostThreadType.SHARE_MOMENT.typeValue || it.threadType == PostThreadType.IMAGE_CONTENT.typeValue
                },
            false
        )
    }
}
