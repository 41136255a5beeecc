package com.vivo.space.live.controller

import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.utils.ForumExtend

/**
 * 列表滑动 监听
 */
class CommentScrollListener internal constructor(private val commentController: LiveCommentController2) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        with(commentController){
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrollFlag = false
                removeAtMeMsgOnScroll(false)
            }
            //如果新消息的提示可见，滑动到底部时，应该设置为不可见
            if (commentLayout?.isAtBottom() == true) {
                clearUnreadHint()
            }
            ForumExtend.handleVideoRoute("onScrollStateChanged isScrollFlag $isScrollFlag  newState = $newState", "ILiveCommentController")
        }
    }
}
