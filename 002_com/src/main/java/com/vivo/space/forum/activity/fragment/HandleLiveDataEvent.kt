/*
 * Applies one thread-list response to a MultiFeedsFragment. It consumes the one-time event,
 * updates the load view, fills the feed adapter and advances the page counter. Every exit path
 * calls clearRequestPending, and the scroll listener checks that flag before requesting another
 * page.
 */
package com.vivo.space.forum.activity.fragment

import com.google.gson.Gson
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import common.once.OneTimeValue

internal fun handleLiveDataEvent(eventItem: OneTimeValue<ForumMainPageThreadListServerBean>, fragment: MultiFeedsFragment) {
    // A null from take() is treated as an already-delivered sticky event and dropped without
    // touching the list.
    val bean = eventItem.take()
    if (bean == null) {
        LogUtils.error("MultiFeedsFragment", "detect this feedslistbean livedata sticky event,so return ")
        fragment.clearRequestPending()
        return
    }
    val data = bean.data
    // A missing payload shows the failure state only for page 1; later pages keep what is already
    // on screen.
    if (data == null) {
        if (bean.requestPageNum == 1) {
            fragment.viewBinding.loadView.setLoadState(LoadState.FAILED)
        }
        fragment.clearRequestPending()
        return
    }
    // Page 1 replaces the whole list, so old items are cleared before the new threads are
    // populated.
    if (bean.requestPageNum == 1) {
        fragment.getFeedsAdapter()?.clearItems()
        fragment.getFeedsAdapter()?.notifyDataSetChanged()
    }
    fragment.viewBinding.loadView.setLoadState(LoadState.SUCCESS)
    if (bean.isRefreshFromNet){
        fragment.resetScrollOffset()
    }
    // The count returned here is handed to insertPositiveFeedback together with the admin feedback
    // data.
    val appendCount = fragment.populatePostListItems(data.threads, bean.requestPageNum, bean.isRefreshFromNet)
    data.adminPositiveFeedback?.let {
        fragment.insertPositiveFeedback(appendCount, it)
    }
    fragment.handleExtraItems(data.crossListDtos)
    data.negativeFeedbacks?.let {
        ForumSp.getInstance().putString(
            "forumHomePageListFeedbackItem",
            Gson().toJson(it)
        )
    }
    // 首次刷新流处理
    if (bean.requestPageNum == 1) {
        fragment.refreshExposureHolder()
        fragment.getFeedsAdapter()?.notifyItemRangeChanged(0, fragment.getFeedsAdapter()?.itemCount ?: 0)
    }
    // The page number is incremented on the bean and copied to the fragment. For example, a page-1
    // response leaves the next request at page 2.
    bean.requestPageNum++
    fragment.setPageNum(bean.requestPageNum)
    fragment.clearRequestPending()
    // Finishing the refresh comes last, after the adapter and page state are updated.
    fragment.viewBinding.viewPagerRefreshLayout.finishRefresh()
}
