/*
 * Turns scroll events from scrollViewModel into list scrolls, a double-tap like animation or a
 * comment highlight, collecting them only while the activity is at least STARTED. The touch
 * listener closes the loop: a quick tap goes to scrollViewModel.handleItemTap, which may emit a
 * DoubleTapLikeEvent that the collector then plays. The listener also switches over-scroll on each
 * touch-down, depending on whether a multi-image banner is under the finger. The other two helpers
 * keep the scroll layout's bottom margin and the back-to-top button in step with the list.
 */
package com.vivo.space.forum.detail.scroll

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.comment.CommentScrollTask
import com.vivo.space.forum.detail.titlebar.findItemIndices
import com.vivo.space.forum.layout.ForumPostDetailBannerLayout
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.loadingview.LoadState
import screen.ScreenUtils
import app.ui.FastClickUtils as ClickUtils
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils

/**
 * Scroll-related extensions of ForumPostDetailListActivity.
 */

/**
 * Listen to scroll events.
 */
fun ForumPostDetailListActivity.observeScrollEvents() {
    lifecycleScope.launch {
        // Collection stops below STARTED and restarts on return; the flow has no replay, so events
        // emitted while nothing collects are not delivered later.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            scrollViewModel.stateFlow.collect { event ->
                when (event) {
                    is ScrollEvent.ScrollToPosition -> {
                        // The cast throws if the list uses another layout manager; the offset puts
                        // the item's top that many pixels below the list's top.
                        val layoutManager = binding.list.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(event.position, event.offset)
                    }

                    is ScrollEvent.SmoothScrollEvent -> {
                        binding.list.smoothScrollToPosition(event.position)
                    }

                    is ScrollEvent.DoubleTapLikeEvent -> {
                        // The animation is centred horizontally and placed dp120 below screen
                        // centre, e.g. on a 1080x2400 screen with dp120 = 360 px it plays at (540,
                        // 1560).
                        binding.likeAnim.playLikeAnimation(
                            (ScreenUtils.getScreenWidth(this@observeScrollEvents) / 2).toFloat(),
                            (ScreenUtils.getScreenHeight(this@observeScrollEvents) / 2 + ResourceUtils.getDimensionPixelSize(
                                R.dimen.dp120,
                                this@observeScrollEvents
                            )).toFloat()
                        )
                        // Only a visible lottie that is still running is cancelled.
                        if (binding.lottieLike.visibility == View.VISIBLE && binding.lottieLike.isAnimating) {
                            binding.lottieLike.cancelAnimation()
                        }
                        ForumSp.getInstance()
                            .putBoolean("forumPostDetailGuideLike", true)
                        // Marking the like guide as seen comes before the like itself is sent with
                        // the event's key.
                        doubleLikeHandler.onLikeClicked(event.likeKey)
                    }

                    is ScrollEvent.HighlightCommentEvent -> {
                        // The first and last comment title positions bound the highlight; the last
                        // argument is true only when a comment id to locate is set.
                        val (firstCommentTitlePos, lastCommentTitlePos) = findItemIndices()
                        commentViewModel.highlightComment(
                            event.position,
                            firstCommentTitlePos,
                            lastCommentTitlePos,
                            !locationCommentId.isNullOrEmpty()
                        )
                        // Posting defers the task to the list's message queue, behind any layout
                        // that the preceding ScrollToPosition event requested.
                        binding.list.post(CommentScrollTask(this@observeScrollEvents))
                    }
                }
            }
        }
    }
}

/**
 * Builds the item touch listener that forwards quick taps to the
 * ViewModel for double-tap likes and toggles over-scroll while the
 * banner is touched.
 *
 * @return the configured item touch listener
 */
fun ForumPostDetailListActivity.buildItemTouchListener(): RecyclerView.OnItemTouchListener {
    return object : RecyclerView.OnItemTouchListener {
        /**
         * These fields persist across gestures for as long as the listener lives.
         */
        private var downTime = 0L
        private var upTime = 0L
        private var isLongPress = false

        override fun onInterceptTouchEvent(
            view: RecyclerView,
            event: MotionEvent
        ): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    upTime = System.currentTimeMillis()
                }
                else -> {}
            }
            // On DOWN, upTime still holds the previous gesture's value, so only the result on UP
            // matters. For example, down at 1000 ms and up at 1400 ms gives 400, which is not a
            // long press.
            isLongPress = (upTime - downTime) > 500L

            // The tap is handed on only on UP, for a press of 500 ms or less, and only when
            // ClickUtils.isFastClickByKey returns true for the 200 ms "doubleClick" key.
            if (event.action == MotionEvent.ACTION_UP && !isLongPress && ClickUtils.isFastClickByKey(
                    200L,
                    "doubleClick"
                )
            ) {
                val eventConsumed = scrollViewModel.handleItemTap(
                    event,
                    items,
                    binding.list
                )
                if (eventConsumed) {
                    return true
                }
            }
            val tempView: View? = binding.list.findChildViewUnder(
                event.x,
                event.y
            )
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (tempView is ForumPostDetailBannerLayout) {
                    // No data, bean or image list counts as zero images.
                    val size = postDetailViewModel.uiStateFlow.value.data
                        ?.bean?.images?.size ?: 0
                    if (size > 1) {
                        binding.scrollLayout.setTopOverScrollEnable(false)
                        binding.scrollLayout.setBottomOverScrollEnable(false)
                        binding.list.overScrollMode = View.OVER_SCROLL_NEVER
                        return false
                    }
                }
                // Every other touch-down restores over-scroll, undoing the banner case above.
                binding.scrollLayout.setTopOverScrollEnable(true)
                binding.scrollLayout.setBottomOverScrollEnable(true)
                binding.list.overScrollMode = View.OVER_SCROLL_ALWAYS
            }
            // Apart from a consumed tap, the listener never intercepts, so child views still
            // receive the gesture.
            return false
        }

        override fun onTouchEvent(
            view: RecyclerView,
            event: MotionEvent
        ) {
            // Not handled
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowParam: Boolean) {
            // Not handled
        }
    }
}

/**
 * Update bottom margin for the nested scroll layout.
 */
fun ForumPostDetailListActivity.updateBottomMargin() {
    val params = binding.scrollLayout.layoutParams as RelativeLayout.LayoutParams
    val bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp66, this@updateBottomMargin)
    // Layout params are reassigned only when the margin differs, which avoids a relayout request
    // on every call.
    if (bottomMargin != params.bottomMargin) {
        params.bottomMargin = bottomMargin
        binding.scrollLayout.layoutParams = params
    }
}

/**
 * Set scroll button visibility based on recycler view scroll offset.
 *
 * The button is shown once the list is scrolled away from the top,
 * and hidden while the load view reports state 1.
 *
 * @param recyclerView the RecyclerView instance
 */
fun ForumPostDetailListActivity.updateScrollButtonVisibility(recyclerView: RecyclerView) {
    // A layout without the button has nothing to show or hide.
    val backTopButton = binding.backTopButton ?: return
    if (binding.loadView.getLoadState() == LoadState.SUCCESS) {
        backTopButton.visibility = View.GONE
    } else {
        // Any nonzero vertical offset shows the button; at offset 0 it stays hidden.
        backTopButton.visibility = if (recyclerView.computeVerticalScrollOffset() != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
