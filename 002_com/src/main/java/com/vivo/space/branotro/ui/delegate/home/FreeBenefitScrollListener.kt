/*
 * Drives the carousel's auto scroll from RecyclerView scroll events by changing state on the
 * shared delegate, and does nothing while autoScrollEnabled is off.
 */
package com.vivo.space.branotro.ui.delegate.home

import androidx.recyclerview.widget.RecyclerView
import app.branotro.card.HomeCardState
import com.vivo.space.ewarranty.utils.UiUtil

class FreeBenefitScrollListener(
  private val delegate: HomeProtectFreeBenefitDelegate,
  private val telsaTia: HomeCardState
) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    if (!delegate.autoScrollEnabled) return
    when (newState) {
      RecyclerView.SCROLL_STATE_DRAGGING -> {
        // 手指按下：立即取消正在运行的对齐动画
        delegate.cancelAlignAnimation()
        // 暂停自动滚动
        delegate.stopAutoScroll()
        UiUtil.logByLevel("onScrollStateChanged: SCROLL_STATE_DRAGGING - animation cancelled", "EwHomeProtectFreeBenefitDelegate", "d")
      }

      // Settling is handled like idle: a fling is stopped at once, the accumulated offset is reset
      // and the delegate aligns to the nearest item.
      RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING -> {
        delegate.scrollFraction = 0f
        delegate.firstAlignPending = true
        // 强制停止滚动
        recyclerView.stopScroll()
        delegate.stopAutoScroll()
        delegate.alignToNearestItem(recyclerView, telsaTia)
        UiUtil.logByLevel("onScrollStateChanged: newState ${newState}", "EwHomeProtectFreeBenefitDelegate", "d")
      }
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    if (!delegate.autoScrollEnabled) return
    // dx accumulates from the last idle or settling reset. After dx of 12 and then -20 the total
    // is -8, giving direction -1. A total of exactly 0 leaves the previous direction unchanged.
    delegate.scrollFraction += dx
    when {
      delegate.scrollFraction > 0 -> {
        //向左滑动
        delegate.scrollDirection = 1
      }

      delegate.scrollFraction < 0 -> {
        //向右滑动
        delegate.scrollDirection = -1
      }
    }
    delegate.applyItemLayout(recyclerView)
  }
}
