/*
 * Reacts to pager events for the video list. Every scroll state is passed to setCommentShowing as
 * whether a scroll is in progress, and the idle state restores full opacity. Each selected page
 * launches a read-count report with a browsing-history update, and clears the overlays on that
 * page and its neighbours. It also asks the view model for more videos near the end of the list,
 * and launches a second coroutine that stores the video id with a timestamp in the local cache
 * database.
 */
package com.vivo.space.forum.activity

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.ForumVideoInfoCacheDatabaseHolder
import com.vivo.space.forum.entity.IncrReadNumRequestBean
import com.vivo.space.forum.normalentity.ViewVideoInfoEntity
import com.vivo.space.forum.utils.ForumBrowsingHistoryHelper
import com.vivo.space.forum.utils.ForumExtend.isValidIndex
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch

class ForumVideoListActivityPageChangeCallback(private val activity: ForumVideoListActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        val isScrolling = state != ViewPager2.SCROLL_STATE_IDLE
        activity.setCommentShowing(isScrolling)
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            activity.viewBinding.seekView.alpha = 1f
            activity.viewBinding.commentHint.alpha = 1f
            activity.getCurrentFragment()?.setOverlayAlpha(false)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        LogUtils.verbose("ForumVideoListActivity", "onPageSelected $position dataSource.size:${activity.getVideoList().size}")
        activity.refreshCommentHint()
        activity.lifecycleScope.launch {
            // With 5 videos, position 5 gives 4 < 5, so the network work is skipped.
            if (activity.getVideoList().size - 1 < position) {
                return@launch
            }
            // Failures are logged and swallowed. If increaseReadNum throws, the history update is
            // skipped too.
            try {
                val service = ForumKotlinApiService.ServiceFactory.createBbsService()
                // A missing detailBean sends an empty tid rather than skipping the request.
                val requestBean = IncrReadNumRequestBean(activity.getVideoList()[position].detailBean?.tid ?: "")
                service.increaseReadNum(requestBean)
                ForumBrowsingHistoryHelper.updateBrowsingHistory(activity.getVideoList()[position].detailBean?.tid ?: "")
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("ForumVideoListActivity", "video list increaseReadNum api error ", e)
            }
        }
        activity.getFragmentAt(position)?.setOverlayAlpha(false)
        // At the edges these positions are -1 or size, and the result depends on how getFragmentAt
        // handles them.
        activity.getFragmentAt(position - 1)?.setOverlayAlpha(false)
        activity.getFragmentAt(position + 1)?.setOverlayAlpha(false)

        // A load starts when the position is within the last three. With 10 videos, positions 7, 8
        // and 9 load more if hasMore is set.
        if (activity.getHasMore() && activity.getVideoList().size > 0 &&
            position >= activity.getVideoList().size - 3) {
            activity.getViewModel().getVideoList(activity.tid)
        }
        if (isValidIndex(position, activity.getVideoList())) {
            activity.refreshFullScreenButton()
        }

        activity.lifecycleScope.launch {
            val dao = ForumVideoInfoCacheDatabaseHolder.getDatabase().getVideoInfoCacheDao()
            // Nothing is written if the position no longer exists or the video has no id.
            val videoId = activity.getVideoList().getOrNull(position)?.videoBean?.id ?: return@launch
            dao.upsert(
                ViewVideoInfoEntity(0L, System.currentTimeMillis(), videoId)
            )
        }
    }
}
