package com.vivo.space.forum.detail.scroll

import android.view.MotionEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.layout.ForumPostDetailBannerLayout
import com.vivo.space.forum.normalentity.AtUsersEntity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ScrollViewModel : ViewModel() {
    /**
     * With DROP_OLDEST, emit never suspends. Each launched emit therefore finishes in call order,
     * keeping a ScrollToPosition ahead of its HighlightCommentEvent. Past 10 pending events the
     * oldest are dropped, and with no collector events are discarded.
     */
    private val eventFlow = MutableSharedFlow<ScrollEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val stateFlow: SharedFlow<ScrollEvent> = eventFlow.asSharedFlow()

    private fun emitEvent(event: ScrollEvent) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    /**
     * The position and pixel offset to return to when leaving the comment area. Until
     * scrollToCommentArea saves one, a return goes to position 0, offset 0.
     */
    private var savedCommentPos = 0
    private var savedCommentOffset = 0

    /**
     * Find the adapter position of the child that covers the given
     * vertical position.
     *
     * @param hostView the host view
     * @param toScrollY the scroll Y position
     * @return the position of the matching child, or 0
     */
    private fun findFirstVisibleIndex(
        hostView: HeaderAndFooterRecyclerView,
        toScrollY: Int,
    ): Int {
        try {
            val lm = hostView.layoutManager
            if (lm !is LinearLayoutManager) {
                return 0
            }
            for (i in 0 until hostView.childCount) {
                val child = hostView.getChildAt(i)
                val childTop = child.top
                val childBottom = child.bottom
                // Child top is shifted by the view's own scrollY into content coordinates. A child
                // covers [top, bottom). Example: top 100, bottom 300 and scrollY 0 match toScrollY
                // 250 but not 300.
                val childTopInContent = childTop + hostView.scrollY
                if (childTopInContent <= toScrollY && toScrollY < childTopInContent + (childBottom - childTop)) {
                    return lm.getPosition(child)
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e(
                "ScrollViewModel",
                "findFirstVisibleIndexAfterTargetView error: ",
                e
            )
        }
        // 0 is also the result for no matching child, a non-linear layout manager or an exception,
        // so it cannot be told apart from a real position 0.
        return 0
    }

    /**
     * Handle item tap events.
     *
     * @param event the motion event
     * @param uiDataSet the UI data set
     * @param recyclerView the RecyclerView instance
     * @return true if handled
     */
    fun handleItemTap(
        event: MotionEvent,
        uiDataSet: List<Any>,
        recyclerView: HeaderAndFooterRecyclerView
    ): Boolean {
        val childViewAt = recyclerView.findChildViewUnder(
            event.x,
            event.y
        ) ?: return false

        // Taps on the banner never produce a like and are left to the banner itself.
        if (childViewAt is ForumPostDetailBannerLayout) {
            return false
        }
        val adapterPosition =
            recyclerView.getChildAdapterPosition(childViewAt)
        if (!ForumExtend.isIndexValid(adapterPosition, uiDataSet)) {
            return false
        }
        val dataItem = uiDataSet[adapterPosition]
        // Only the post's text row carries a like key: its unique id, the post's tid. A null or
        // empty key emits nothing and returns false.
        val classInflected = if (dataItem is AtUsersEntity) dataItem.uniqueId else null
        if (!classInflected.isNullOrEmpty()) {
            emitEvent(ScrollEvent.DoubleTapLikeEvent(classInflected))
        }
        return !classInflected.isNullOrEmpty()
    }

    /**
     * Scroll to a specific comment by position.
     *
     * @param uiDataSet the UI data set
     * @param commentItemPos the comment item position
     * @param offset the scroll offset
     */
    fun scrollToComment(
        uiDataSet: ArrayList<Any>,
        commentItemPos: Int,
        offset: Int
    ) {
        if (!ForumExtend.isIndexValid(commentItemPos, uiDataSet)) {
            LogUtils.d(
                "ScrollViewModel",
                "scrollToComment cannot find comment item so no action "
                        + "commentPos = " + commentItemPos
            )
            return
        }
        emitEvent(
            ScrollEvent.ScrollToPosition(
                commentItemPos,
                offset
            )
        )
        emitEvent(ScrollEvent.HighlightCommentEvent(commentItemPos))
    }

    /**
     * Scroll to the comment area, or back to the saved position.
     *
     * When the comment title is still below the item at the top and the
     * list can scroll, the current top item is saved and the list jumps
     * to the comment title. Otherwise it returns to the saved position.
     *
     * @param commentTitlePos the comment title position
     * @param dTotalTopHeight the total top height
     * @param uiDataSet the UI data set
     * @param recyclerView the RecyclerView instance
     * @param isInitCanScroll true if init can scroll
     */
    fun scrollToCommentArea(
        commentTitlePos: Int,
        dTotalTopHeight: Int,
        uiDataSet: ArrayList<Any>,
        recyclerView: HeaderAndFooterRecyclerView,
        isInitCanScroll: Boolean
    ) {
        val lm: LinearLayoutManager? = recyclerView.layoutManager as? LinearLayoutManager
        if (lm == null) {
            return
        }
        // Measured before the index check; before that check the result is only logged.
        val tempFirstVisibleIndex = findFirstVisibleIndex(recyclerView, dTotalTopHeight)
        LogUtils.d(
            "ScrollViewModel",
            "scrollToCommentArea firstVisibleIndex = $tempFirstVisibleIndex"
                    + "  commentTitlePos = $commentTitlePos"
        )

        if (!ForumExtend.isIndexValid(commentTitlePos, uiDataSet)) {
            LogUtils.d(
                "ScrollViewModel",
                "cannot find comment title item so no action "
                        + "commentTitlePos = $commentTitlePos"
            )
            return
        }

        // The call acts as a toggle. It returns to the saved spot when the top item is already at
        // or past the comment title, or when the list could not scroll initially.
        if (tempFirstVisibleIndex >= commentTitlePos || !isInitCanScroll) {
            emitEvent(
                ScrollEvent.ScrollToPosition(
                    savedCommentPos,
                    savedCommentOffset
                )
            )
            emitEvent(ScrollEvent.HighlightCommentEvent(savedCommentPos))
        } else {
            // Saves the current top item and its pixel top before jumping; the top is 0 if that
            // item has no view. Example: top item 3 at -40 and title 8 save (3, -40) and jump to
            // 8. The next call restores (3, -40).
            val view = lm.findViewByPosition(tempFirstVisibleIndex)
            val top = view?.top ?: 0
            savedCommentPos = tempFirstVisibleIndex
            savedCommentOffset = top
            emitEvent(
                ScrollEvent.ScrollToPosition(
                    commentTitlePos,
                    dTotalTopHeight
                )
            )
            emitEvent(ScrollEvent.HighlightCommentEvent(commentTitlePos))
        }
    }

    /**
     * Scroll to the comment title.
     *
     * @param commentTitlePos the comment title position
     * @param dTotalTopHeight the total top height
     * @param uiDataSet the UI data set
     * @param recyclerView the RecyclerView instance
     */
    fun scrollToCommentTitle(
        commentTitlePos: Int,
        dTotalTopHeight: Int,
        uiDataSet: ArrayList<Any>,
        recyclerView: HeaderAndFooterRecyclerView
    ) {
        if (ForumExtend.isIndexValid(commentTitlePos, uiDataSet)) {
            emitEvent(
                ScrollEvent.ScrollToPosition(
                    commentTitlePos,
                    dTotalTopHeight
                )
            )

            // Measured right after emitting the scroll. The scroll is applied only when the
            // collector handles the event, so this can read the layout from before the jump.
            val firstVisibleIndex =
                findFirstVisibleIndex(recyclerView, dTotalTopHeight)
            // Highlight the comment title only while it is below the top
            // item and the list can still scroll down.
            if (firstVisibleIndex < commentTitlePos && recyclerView.canScrollVertically(1)) {
                emitEvent(ScrollEvent.HighlightCommentEvent(commentTitlePos))
            } else {
                // Falls back to the position saved by scrollToCommentArea, or 0 if none was saved.
                emitEvent(ScrollEvent.HighlightCommentEvent(savedCommentPos))
            }
        }
    }

    /**
     * Smooth scroll to a specific comment position.
     *
     * @param commentItemPos the comment item position
     * @param uiDataSet the UI data set
     */
    fun smoothScrollToComment(uiDataSet: ArrayList<Any>?, commentItemPos: Int) {
        // Emits only for a position that isIndexValid accepts; otherwise the call does nothing.
        if (ForumExtend.isIndexValid(commentItemPos, uiDataSet)) {
            emitEvent(ScrollEvent.SmoothScrollEvent(commentItemPos))
        }
    }
}
