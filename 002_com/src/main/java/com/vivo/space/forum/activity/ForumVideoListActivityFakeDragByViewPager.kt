/*
 * Drives the activity's pager with one down event, fifty move events paced ten milliseconds apart,
 * then an up event, and restores the overlay, seek view and comment hint opacity afterwards.
 */
package com.vivo.space.forum.activity

import android.os.SystemClock
import android.view.MotionEvent
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

// Simulates an upward swipe on the pager by dispatching synthetic touch events.
internal suspend fun ForumVideoListActivity.fakeDragByViewPager() {
    val scrollY = 500f
    val scrollX = 500f
    val event = MotionEvent.obtain(
        SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(),
        MotionEvent.ACTION_DOWN,
        scrollX,
        scrollY + 400,
        0
    )
    viewBinding.vp.dispatchTouchEvent(event)
    try {
        for (i in 1..50) {
            event.action = MotionEvent.ACTION_MOVE
            // With y = 800 - 15i, the first move is at 785 and the last at 50. The down event was
            // at 900.
            event.setLocation(scrollX, scrollY + 300 - i * 15f)
            viewBinding.vp.dispatchTouchEvent(event)
            delay(10)
        }
    } catch (e: CancellationException) {
        LogUtils.error("ForumVideoListActivity", "fakeDragByViewPager cancel")
    } finally {
        // This runs on normal exit and on cancellation, so the gesture always ends with an up
        // event and the one obtained event is recycled last.
        event.action = MotionEvent.ACTION_UP
        viewBinding.vp.dispatchTouchEvent(event)
        getCurrentFragment()?.setOverlayAlpha(false)
        viewBinding.seekView.alpha = 1f
        viewBinding.commentHint.alpha = 1f
        event.recycle()
    }
}
