/*
 * Pauses the banner's autoplay while a finger is down and restarts it on release, cancel or an
 * outside touch; handleTouchEvent is final, so subclasses keep this rule.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.lib.utils.LogUtils

open class ForumCommonSimpleBanner : SimpleBanner {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * 重写切换 banner 自动播放策略：
     * 按下时停止自动播放，抬起、取消或移出时恢复自动播放
     *
     * @param ev
     */
    final override fun handleTouchEvent(ev: MotionEvent) {
        LogUtils.debug("ForumCommonSimpleBanner", "handleTouchEvent ev = " + ev.action)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> touchStopAutoPlay()
            // Other actions, including moves and extra pointers, leave autoplay as it is.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> startAutoPlay()
            else -> {

            }
        }
    }

}
