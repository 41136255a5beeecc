/*
 * Reports RecyclerView items that become at least half visible through
 * ShopExposureHelper.statFloorExposure. A scroll listener added at construction runs a check each
 * time scrolling settles. postExposure clears the remembered range and schedules an
 * ExposureTrackerRunnable on the RecyclerView after 300 ms. startExposure reads the visible range
 * from a staggered or linear layout manager and passes it to distinctExposure. When needDuplicate
 * is set, distinctExposure skips items in the range stored by the previous check, then stores a
 * new range. The fragment lifecycle is observed so the scroll listener is removed on destroy.
 */
package com.vivo.space.shop.report

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.ShopFragment
import shop.report.ShopExposureHelper

/**
 * The fragment is used only to register this tracker as a lifecycle observer; with a null
 * recyclerView every check returns early and postExposure schedules nothing.
 */
class VRecyclerViewExposureTracker(
    fragment: ShopFragment?,
    private val recyclerView: RecyclerView?,
    private val exposureListener: ShopExposureHelper
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "VRecyclerViewExposureTracker"

        /**
         * A position above 0 replaces the first visible position as the start of the range, while
         * 0 or a negative such as the listener's -1 keeps the computed one. It returns without
         * reporting when the view is detached, or has no layout manager, adapter, items or visible
         * positions.
         */
        @JvmStatic
        fun startExposure(instance: VRecyclerViewExposureTracker, position: Int) {
            val rv = instance.recyclerView
            if (rv == null || !rv.isAttachedToWindow) {
                return
            }
            // GridLayoutManager extends LinearLayoutManager and so takes the linear branch; any
            // other layout manager matches no branch and nothing is reported.
            when (val layoutManager = rv.layoutManager) {
                null -> return
                is StaggeredGridLayoutManager -> {
                    LogUtils.debug(TAG, "startStaggeredExposure")
                    if (rv.adapter == null || rv.adapter?.itemCount == 0) return

                    // With a null argument the layout manager allocates an array holding one entry
                    // per span.
                    val firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null)
                    val lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null)

                    if (firstVisiblePositions.isEmpty() || lastVisiblePositions.isEmpty()) {
                        LogUtils.debug(
                            TAG,
                            "startStaggeredExposure  firstVisiblePositions or lastVisiblePositions length is empty"
                        )
                        return
                    }

                    // For staggered grids, the range runs from the smallest first visible
                    // position to the largest last visible position over all spans.
                    val firstVisiblePosition =
                        firstVisiblePositions.filter { it >= 0 }.minOrNull() ?: firstVisiblePositions[0]
                    // For example, first positions [-1, 4, 3] give 3 once -1 is dropped, and all
                    // -1 entries fall back to the first entry; last positions [7, -1, 9] give 9.
                    val lastVisiblePosition = lastVisiblePositions.maxOrNull() ?: lastVisiblePositions[0]

                    instance.distinctExposure(
                        layoutManager,
                        if (position <= 0) firstVisiblePosition else position,
                        lastVisiblePosition
                    )
                }
                is LinearLayoutManager -> {
                    LogUtils.debug(TAG, "startLinearExposure")
                    if (rv.adapter == null || rv.adapter?.itemCount == 0) return

                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                        LogUtils.debug(
                            TAG,
                            "startStaggeredExposure  firstVisiblePosition or lastVisiblePosition  is NO_POSITION"
                        )
                        return
                    }

                    instance.distinctExposure(
                        layoutManager,
                        if (position <= 0) firstVisibleItemPosition else position,
                        lastVisibleItemPosition
                    )
                }
            }
        }

        /**
         * Set before each settled-scroll check, so that check skips the previously stored range;
         * only postExposure clears it again.
         */
        private fun setNeedDuplicate(instance: VRecyclerViewExposureTracker) {
            instance.needDuplicate = true
        }
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * While false, a check reports every visible item at least half shown, even one reported
     * before.
     */
    private var needDuplicate: Boolean = false
    /**
     * Range of items reported or still in view at the last check; NO_POSITION at both ends means
     * nothing is remembered.
     */
    private var prevFirstPosition: Int = RecyclerView.NO_POSITION
    private var prevLastPosition: Int = RecyclerView.NO_POSITION
    /**
     * Kept so that a new postExposure can cancel it; calls less than 300 ms apart leave only the
     * latest task pending.
     */
    private var pendingTask: ExposureTrackerRunnable? = null

    init {
        // Registration lets onDestroy remove the scroll listener when the fragment is destroyed.
        fragment?.lifecycle?.addObserver(this)

        recyclerView?.let { rv ->
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the settle into SCROLL_STATE_IDLE triggers a check, not each scrolled
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LogUtils.debug(TAG, "onScrollStateChanged startExposure")
                        setNeedDuplicate(this@VRecyclerViewExposureTracker)
                        startExposure(this@VRecyclerViewExposureTracker, -1)
                    }
                }
            }
            rv.addOnScrollListener(scrollListener!!)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scrollListener?.let { listener ->
            recyclerView?.removeOnScrollListener(listener)
        }
    }

    /**
     * Reset comes before scheduling, so the delayed check treats every visible item as new.
     */
    fun postExposure(firstItemPosition: Int) {
        prevFirstPosition = RecyclerView.NO_POSITION
        prevLastPosition = RecyclerView.NO_POSITION
        needDuplicate = false

        // An earlier task that has not yet run is cancelled, so only one delayed check runs.
        pendingTask?.let { task ->
            recyclerView?.removeCallbacks(task)
        }

        pendingTask = ExposureTrackerRunnable(this, firstItemPosition).also { task ->
            recyclerView?.postDelayed(task, 300L)
        }
    }

    /**
     * Reports items in firstItemPosition..lastItemPosition that are at least half visible, leaving
     * out the stored range when needDuplicate is set, and then replaces the stored range.
     */
    private fun distinctExposure(
        layoutManager: RecyclerView.LayoutManager,
        firstItemPosition: Int,
        lastItemPosition: Int
    ) {
        LogUtils.debug(
            TAG,
            "distinctExposure  needDuplicate=$needDuplicate prevFirstPosition=$prevFirstPosition prevLastPosition=$prevLastPosition  firstItemPosition=$firstItemPosition lastItemPosition=$lastItemPosition"
        )

        val isTrueNegative = firstItemPosition == prevFirstPosition && lastItemPosition == prevLastPosition

        // An identical range after a settled scroll means nothing moved, so nothing is reported
        // and the stored range is kept.
        if (needDuplicate && isTrueNegative) {
            return
        }

        var startPosition = firstItemPosition
        var endPosition = lastItemPosition

        // When the new range overlaps the previous one, only the part that scrolled in is
        // reported. For example, if the previous range was 3..8, a new range of 5..10 reports
        // 9..10, and 1..6 reports 1..2. If the new range extends past the old one on both sides,
        // neither branch applies and the whole range is checked, skipping the previous range.
        if (prevFirstPosition != RecyclerView.NO_POSITION &&
            prevLastPosition != RecyclerView.NO_POSITION &&
            needDuplicate &&
            firstItemPosition <= prevLastPosition &&
            lastItemPosition >= prevFirstPosition
        ) {
            when {
                // Equal ends go to the first branch: with previous 3..8, a new 3..10 gives 9..10,
                // and a range inside the old one such as 3..6 takes the second branch and gives
                // the empty range 3..2.
                firstItemPosition >= prevFirstPosition && lastItemPosition >= prevLastPosition -> {
                    startPosition = prevLastPosition + 1
                    endPosition = lastItemPosition
                }
                firstItemPosition <= prevFirstPosition && lastItemPosition <= prevLastPosition -> {
                    startPosition = firstItemPosition
                    endPosition = prevFirstPosition - 1
                }
            }
        }

        // Starts as the overlap of the previous and new ranges, so items reported earlier and
        // still in view stay remembered; previous 3..8 and new 5..10 give 5..8, and no overlap
        // resets both to NO_POSITION.
        var coveredFirst = RecyclerView.NO_POSITION
        var coveredLast = RecyclerView.NO_POSITION
        if (needDuplicate && prevFirstPosition != RecyclerView.NO_POSITION) {
            coveredFirst = maxOf(prevFirstPosition, firstItemPosition)
            coveredLast = minOf(prevLastPosition, lastItemPosition)
            if (coveredFirst > coveredLast) {
                coveredFirst = RecyclerView.NO_POSITION
                coveredLast = RecyclerView.NO_POSITION
            }
        }
        // The loop stops at the first position with no laid-out view, so later positions are not
        // checked in this pass.
        for (position in startPosition..endPosition) {
            // This matters when the new range extends past the old one on both sides: previous
            // 4..6 and new 2..9 check 2, 3, 7, 8 and 9.
            if (needDuplicate && position in prevFirstPosition..prevLastPosition) continue
            val itemView = layoutManager.findViewByPosition(position)
            if (itemView == null) {
                break
            }

            val itemHeight = itemView.height
            // Item top and bottom are compared with 0 and the RecyclerView height; a null
            // recyclerView gives height 0, so no item passes.
            val containerHeight = recyclerView?.height ?: 0
            val top = itemView.top
            val bottom = top + itemHeight

            if (top < containerHeight && bottom > 0) {
                // The item is clipped to the container: top -40, height 100 and container 1000
                // give 60 visible pixels and a ratio of 0.6. A zero-height item gives 0/0, which
                // is NaN and fails the threshold.
                val visibleHeight = bottom.coerceAtMost(containerHeight) - top.coerceAtLeast(0)
                val visibleRatio = visibleHeight.toFloat() / itemHeight.toFloat()

                LogUtils.debug(
                    TAG,
                    "isNeedExposure  visibleRatio = $visibleRatio  containerHeight = $containerHeight position = $position  itemHeight = $itemHeight"
                )

                // Each reported position widens the covered range to include it.
                if (visibleRatio >= 0.5f) {
                    exposureListener.statFloorExposure(position)
                    if (coveredFirst == RecyclerView.NO_POSITION || position < coveredFirst) coveredFirst = position
                    if (position > coveredLast) coveredLast = position
                }
            }
        }

        // The stored range covers the reported items still in view, so the next settled scroll is
        // compared with it.
        prevFirstPosition = coveredFirst
        // With no overlap and nothing reported, both ends stay NO_POSITION, and the next settled
        // check reports the whole visible range again.
        prevLastPosition = coveredLast
    }
}
