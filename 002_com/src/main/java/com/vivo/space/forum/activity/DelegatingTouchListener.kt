/*
 * Touch listener that never consumes events: each mode returns false, so the view's own touch
 * handling still runs after it.
 */
package com.vivo.space.forum.activity

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.vivo.space.lib.utils.LogUtils
import app.util5.ForumUiUtils
import com.vivo.space.live.controller.LiveCommentController2
import com.vivo.space.live.utils.LiveCommonUtils

/**
 * modes:
 *  0 -> ForumPersonPostSearchActivity 抬起时搜索内容为空则隐藏键盘并关闭页面
 *  其他 -> LiveCommentController2 双击点赞
 */
class DelegatingTouchListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val activity = target as ForumPersonPostSearchActivity
                    val binding = activity.binding
                    if (TextUtils.isEmpty(binding.searchContainer.getSearchText())) {
                        ForumUiUtils.hideKeyboard(activity, binding.searchContainer.getEditText())
                        activity.finish()
                    }
                }
                return false
            }
            else -> {
                // Only ACTION_DOWN is tested, so isDoubleClick runs once per tap; the like gets
                // the view-local x with the screen rawY, and a null commentHelper means no like.
                if (event.action == MotionEvent.ACTION_DOWN && LiveCommonUtils.isDoubleClick(event)) {
                    LogUtils.d("ILiveCommentController", "commentLikeClick")
                    (target as LiveCommentController2).commentHelper?.onLikeTapped(event.x, event.rawY)
                }
                return false
            }
        }
    }
}
