/*
 * Makes a ViewPager2 take the height of the page it shows. Heights come from measuring the item
 * views of the pager's internal RecyclerView, and each position's height is cached in a
 * SparseIntArray. attach registers a page-change callback and a one-shot pre-draw listener, so
 * page 0 is sized before the first draw and the height is interpolated between neighbouring pages
 * during a swipe. Every path ends in setPagerHeight, which writes the value into the pager's
 * layout params. The locked flag, raised by the height animator, suspends swipe syncing while the
 * animation runs, and detach cancels the animator and drops the callback, the listener and the
 * cache.
 */
package com.vivo.space.service.widget.customservice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 增强工具：
 *  - 自动 / 手动同步 Pager 高度（兼容 Constraint & Margin LayoutParams）
 *  - 缓存每页高度以提升性能
 */
class WrapHeightViewPager2Helper {

    // ------------------------ 配置属性 ------------------------
    /**
     * 高度动画时长（毫秒），默认 350ms
     */
    private var duration: Long = 350
    /**
     * 高度动画插值器（null 时使用 ValueAnimator 默认插值器）
     */
    private var interpolator: PathInterpolator? = PathInterpolator(0.28f, 0.4f, 0.2f, 1f)
    /**
     * 页面选中回调，由外部设置
     */
    var host: PagerHost? = null

    // ------------------------ 内部状态 ------------------------

    /** 每页高度缓存 (position -> height) */
    private val heightCache: SparseIntArray = SparseIntArray()

    /** 当前动画实例（需要保存以便取消） */
    private var animator: ValueAnimator? = null

    /** 高度动画执行中标记，执行期间滑动不再同步高度 */
    private var locked = false

    /** PreDraw 监听器实例（持有以便安全移除） */
    private var preDraw: OneShotPreDrawListener? = null

    /** Pager OnPageChangeCallback 实例（持有以便解除注册） */
    private var pagerCallback: ViewPager2.OnPageChangeCallback? = null

    // ------------------------ 对外公开 API ------------------------

    /**
     * 初始化关联的 ViewPager2，可重复调用（会重置内部状态）。
     *
     * @param vp         ViewPager2 实例
     */
    fun attach(vp: ViewPager2) {
        // Unregisters the callback from an earlier attach so repeated calls don't stack callbacks;
        // the cache is cleared because heights from the previous binding no longer apply.
        pagerCallback?.let { vp.unregisterOnPageChangeCallback(it) }
        heightCache.clear()

        // 使用 OneShotPreDrawListener，避免不必要的循环通知
        preDraw?.removeListener()
        // Sizes the pager to page 0 just before its first draw; if page 0 has no bound view yet,
        // retryHeightUpdate re-arms the listener for later passes.
        preDraw = OneShotPreDrawListener.add(vp) { retryHeightUpdate(vp, 0) }

        // 实现 Pager 回调
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // While the height animator runs, swipe progress must not overwrite the heights it
                // writes.
                if (locked) return
                // An offset of exactly 0 means the pager rests on position, so that page's own
                // height is applied without interpolation.
                if (positionOffset == 0f) {
                    applyPageHeight(vp, position)
                    return
                }
                val currentH = measureItemHeight(vp, position)
                val nextH = measureItemHeight(vp, position + 1)
                // If either page can't be measured (-1), the height is left unchanged for this
                // frame, e.g. when position + 1 has no bound view.
                if (currentH > 0 && nextH > 0) {
                    // Linear blend by swipe progress, e.g. currentH 400, nextH 600, offset 0.25
                    // gives 400 + (200 * 0.25) = 450; toInt truncates toward zero, so fractions
                    // are cut toward currentH.
                    val target = currentH + ((nextH - currentH) * positionOffset).toInt()
                    setPagerHeight(vp, target)
                }
            }

            override fun onPageSelected(position: Int) {
                // Page selection is only forwarded; with no host set it is ignored.
                val hostLocal = host ?: return
                hostLocal.onPageSelected(position)
            }
        }
        this.pagerCallback = callback
        vp.registerOnPageChangeCallback(callback)
    }

    /**
     * 解绑 ViewPager2，停止动画并清理监听器。
     */
    fun detach(vp: ViewPager2) {
        // 取消动画
        animator?.cancel()
        // 移除 PreDraw 监听
        preDraw?.removeListener()
        preDraw = null
        // 移除 Pager 回调
        pagerCallback?.let {
            vp.unregisterOnPageChangeCallback(it)
        }
        pagerCallback = null
        heightCache.clear()
    }

    /**
     * 丢弃并重新测量某一项高度（数据更新或样式变化时调用）。
     */
    fun invalidateItemHeight(vp: ViewPager2, position: Int) {
        // Deleting the entry forces a fresh measure, and posting it lets the measure run after the
        // caller returns instead of inside its update.
        heightCache.delete(position)
        vp.post { applyPageHeight(vp, position) }
    }

    /**
     * 清空高度缓存，下次切页将重新测量。
     */
    fun clearHeightCache() {
        // The cache is only emptied here and in attach and detach, and only invalidateItemHeight
        // drops a single entry; nothing else reacts to content changes.
        heightCache.clear()
    }

    /**
     * 测量指定位置的内容高度，优先使用缓存。
     * 需要:  ViewPager2 第一个子 View 为 RecyclerView；RecyclerView 已填充 Adapter。
     */
    fun measureItemHeight(vp: ViewPager2, position: Int): Int {
        // -1 is the shared "no height" result; every caller tests for a value above 0.
        if (position < 0) return -1

        // 尝试命中缓存
        val cachedHeight = heightCache.get(position)
        // SparseIntArray.get returns 0 for a missing key, so only positive values count as cache
        // hits.
        if (cachedHeight > 0) return cachedHeight

        // 获取 RecyclerView 并寻找 ViewHolder
        val rv = vp.getChildAt(0) as? RecyclerView ?: return -1
        val holder = rv.findViewHolderForAdapterPosition(position) ?: return -1
        val view = holder.itemView

        // Before an item's first layout its width is 0, so the pager width is used instead.
        val width = if (view.width > 0) view.width else vp.width
        // An exact width with an unspecified height gives the content's natural height,
        // independent of the pager's current height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredH = view.measuredHeight
        if (measuredH > 0) {
            // Only positive heights are cached, so a view that measures 0 is measured again on the
            // next call.
            heightCache.put(position, measuredH)
        }
        return measuredH
    }

    // ========================= 私有工具方法 =========================

    /**
     * 使用动画在两页之间过渡高度。
     */
    private fun animatePageHeight(vp: ViewPager2, position: Int) {
        val newHeight = measureItemHeight(vp, position)
        // No animation when the page can't be measured or when the pager already has the target
        // height.
        if (newHeight <= 0 || vp.height == newHeight) return
        val currentHeight = vp.height
        // With no laid-out height there is nothing to animate from, so the target is applied at
        // once.
        if (currentHeight <= 0) {
            setPagerHeight(vp, newHeight)
            return
        }

        // 取消旧动画并启动新动画
        animator?.cancel()
        ValueAnimator.ofInt(currentHeight, newHeight).apply {
            this.duration = this@WrapHeightViewPager2Helper.duration
            this@WrapHeightViewPager2Helper.interpolator?.let { this.interpolator = it }
            addUpdateListener { applyAnimatedHeight(vp, this) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // locked is raised for the animator's lifetime so onPageScrolled leaves the
                    // height to it.
                    locked = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    locked = false
                }
            })
            // Kept so that a later call or detach can cancel it.
            animator = this
        }.start()
    }

    /** 立即应用指定页高度 */
    private fun applyPageHeight(vp: ViewPager2, position: Int) {
        val h = measureItemHeight(vp, position)
        if (h > 0) setPagerHeight(vp, h)
    }

    /** 动画更新高度 */
    private fun applyAnimatedHeight(vp: ViewPager2, animator: ValueAnimator) {
        // ValueAnimator.ofInt produces Int animated values, so this cast holds.
        val animatedHeight = animator.animatedValue as Int
        setPagerHeight(vp, animatedHeight)
    }

    /** PreDraw 重试更新高度（最多重试 3 次） */
    private fun retryHeightUpdate(vp: ViewPager2, attempts: Int) {
        // A OneShotPreDrawListener removes itself after firing, so the stored reference is cleared
        // before a new one may be added.
        preDraw = null // 当前 listener 已被移除
        val h = measureItemHeight(vp, 0)
        if (h > 0) {
            setPagerHeight(vp, h)
        } else if (attempts < 3) {
            preDraw?.removeListener()
            preDraw = OneShotPreDrawListener.add(vp) { retryHeightUpdate(vp, attempts + 1) }
        }
    }

    companion object {
        /** 真正写入 ViewPager2 高度，兼容 ConstraintLayout 与其他布局 */
        private fun setPagerHeight(vp: ViewPager2, height: Int) {
            val lp = vp.layoutParams
            // ConstraintLayout.LayoutParams is itself a MarginLayoutParams, and params of any
            // other type leave the height unchanged; reassigning layoutParams requests a new
            // layout.
            when (lp) {
                is ConstraintLayout.LayoutParams -> {
                    lp.height = height
                    vp.layoutParams = lp
                }
                is ViewGroup.MarginLayoutParams -> {
                    lp.height = height
                    vp.layoutParams = lp
                }
            }
        }
    }

    /**
     * Receives the page selections forwarded by the callback registered in attach.
     */
    interface PagerHost{
        fun onPageSelected(position: Int)
    }
}
