package com.vivo.space.forum.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表滚动事件处理监听
 */
class ForumPostDetailScrollListener(
    private val activity: ForumPostDetailListActivity)
    : RecyclerView.OnScrollListener() {

    /**
     * RecyclerView also calls this with dx and dy of 0 after a layout change with no user scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) {
            activity.hideBottomLayoutIfVisible(recyclerView)
        }
        activity.updateAnchorPosition()
        //处理标题栏动画
        activity.dealTitleBarAnimation(dy)
        //处理相关帖子更多按钮的滚动
        activity.handleRelateMoreScroll(dy)
        //状态为1或列表位于顶部时隐藏
        val result = activity.binding.stateLayout.getCurrentState()
        // In state 1 the indicator is always hidden. Otherwise it shows only once the scroll
        // offset is above 0.
        if (result == 1) {
            activity.binding.scrollIndicatorView.visibility = View.GONE
        } else {
            activity.binding.scrollIndicatorView.visibility = if(recyclerView.computeVerticalScrollOffset() == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Only IDLE is handled. Dragging and settling leave the bottom bar as it is.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            //滑动停止
            RecyclerView.SCROLL_STATE_IDLE -> {
                ForumPostDetailListActivity.showBottomInteractionBar(activity)
            }
        }
    }

}
