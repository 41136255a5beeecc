package com.vivo.space.forum.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.detail.bottombar.onVisibleItem
import com.vivo.space.forum.detail.titlebar.updateTitleBarScrollState

/**
 * 列表滚动事件处理监听
 *
 * The title bar follows the scroll, and the floating bottom interaction bar is kept in step with
 * the interaction row of the list (hidden while that row is fully visible).
 */
class ForumPostDetailScrollListener(
    private val activity: ForumPostDetailListActivity)
    : RecyclerView.OnScrollListener() {

    /**
     * RecyclerView also calls this with dx and dy of 0 after a layout change with no user scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) {
            // After a layout change: a fully visible interaction row hides the bar's default.
            activity.onVisibleItem()
        }
        //处理标题栏动画 (a dy of 0 is ignored there)
        activity.updateTitleBarScrollState(dy)
    }

    /**
     * Only IDLE is handled. Dragging and settling leave the bottom bar as it is.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            //滑动停止
            RecyclerView.SCROLL_STATE_IDLE -> {
                // With an interaction row fully on screen the bar keeps hidden; otherwise it shows
                // the first interaction row below the screen.
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                activity.bottomBarViewModel.compensateByListChange(
                    manager.findFirstCompletelyVisibleItemPosition(),
                    manager.findLastCompletelyVisibleItemPosition()
                )
            }
        }
    }

}
