/*
 * Drives paging for the video list, either asking the view model for more videos or marking the
 * list as finished, based on the activity's hasMore flag.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.layout.VideoListParentView

class LoadMoreHelper internal constructor(internal val activity: ForumVideoListActivity) {

    fun loadMore() {
        if (!activity.hasMore) {
            activity.viewBinding.parentView.setLoadMoreState(VideoListParentView.LoadMoreState.LOAD_MORE_ENDLESS)
            return
        }
        activity.viewModel.getVideoList(activity.tid)
        activity.viewBinding.parentView.setLoadMoreState(VideoListParentView.LoadMoreState.LOAD_MORE_ING)
    }
}
