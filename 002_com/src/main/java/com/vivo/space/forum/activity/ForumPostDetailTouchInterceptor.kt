/*
 * Watches touches on the post list and, in most cases, lets them pass through. It times each press
 * from down to up. A short up that FastClickUtils flags under the "doubleClick" key is handed to
 * the activity's shouldInterceptTouch. On each down, it checks the child under the finger: a
 * banner with more than one image turns v and q off on the nested scroll layout and disables
 * over-scroll. Any other child turns them back on. The press times persist between events.
 */
package com.vivo.space.forum.activity

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.layout.ForumPostDetailBannerLayout
import app.ui.FastClickUtils

/**
 * 处理触摸事件的拦截
 */
class ForumPostDetailTouchInterceptor(
    private val activity: ForumPostDetailListActivity
) : RecyclerView.OnItemTouchListener {

    //按下时间
    private var downTime = 0L
    //抬起时间
    private var upTime = 0L
    //是否长按
    private var isLongPress = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                upTime = System.currentTimeMillis()
            }
        }
        // This is recomputed on every event from the last down and up times, so it only means
        // something on ACTION_UP; for example, down at 1000 and up at 1600 gives 600 > 500, a long
        // press.
        isLongPress = upTime - downTime > 500
        if (e.action == MotionEvent.ACTION_UP && !isLongPress) {
            // When this up counts as a fast click, the activity's answer is returned and the
            // banner check below is skipped.
            if (FastClickUtils.isFastClickByKey(200, "doubleClick")) {
                return ForumPostDetailListActivity.shouldInterceptTouch(activity, e)
            }
        }

        val childView = activity.binding.recyclerView.findChildViewUnder(e.x, e.y)

        if (e.action == MotionEvent.ACTION_DOWN) {
            // 如果touch的是帖子banner且图片数量大于1则禁用嵌套滚动布局的拦截
            if (childView is ForumPostDetailBannerLayout && (activity.postData?.images?.size ?: 0) > 1) {
                activity.binding.nestedScrollLayout.apply {
                    v(false)
                    q(false)
                }
                activity.binding.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            } else {
                activity.binding.nestedScrollLayout.apply {
                    v(true)
                    q(true)
                }
                activity.binding.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_ALWAYS
            }
        }
        // Returning false leaves the event to the list's children.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

}
