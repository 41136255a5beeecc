/*
 * Implements a pull-to-refresh header whose visible part is an inflated content view; that view's
 * height follows the finger and is animated back. onMove grows or shrinks the height by each drag
 * offset and switches state between 0 and 1 around refreshHeight. onRelease decides whether the
 * release starts a refresh (state 2), then animates the height to refreshHeight or to 0, and
 * refreshComplete collapses it again. All methods share the state field and the content view's
 * layout height, which getVisibleHeight reads back. refreshHeight is set once in init from a
 * measure pass.
 */
package com.vivo.space.forum.session

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vivo.space.core.widget.RefreshHeader
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle
import com.vivo.vivospace_forum.R

/**
 * 自定义下拉刷新组件
 *
 */
class SessionRefreshHeader(context: Context) : LinearLayout(context),
    RefreshHeader {
    private var refreshHeight = 0 //超过该高度松手时触发刷新，由布局测量得到
    private var contentView: LinearLayout
    private var animDuration: Long = 300L
    private var delayMillis: Long = 200L
    private var state = 0 //0-初始，1-下拉，2-刷新中，3-刷新完成

    /**
     * Reads the height straight from the content view's layout params, so it reports the last
     * value given to setContentHeight rather than a measured height; it starts at 0 from the
     * params set in init.
     */
    private val contentHeight: Int
        get() {
            val layoutParams = contentView.layoutParams as LayoutParams
            return layoutParams.height
        }

    /**
     * Repeats of the current state are ignored; entering state 2 from any other state also
     * animates the header to refreshHeight before the new state is recorded.
     */
    fun setState(state: Int) {
        if (state == this.state) {
            return
        } else if (state == 2) {
            animateHeightTo(refreshHeight)
        }
        this.state = state
    }

    fun reset() {
        animateHeightTo(0)
        setState(0)
    }

    private fun animateHeightTo(dest: Int) {
        // Starts from whatever height is current, so an interrupted drag continues smoothly; e.g.
        // releasing at 180 with refreshHeight 120 runs from 180 down to 120 over animDuration.
        val animator = ValueAnimator.ofInt(getVisibleHeight(), dest)
        animator.setDuration(animDuration).start()
        animator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                setContentHeight(animation.animatedValue as Int)
            }
        })
        animator.start()
    }

    fun setContentHeight(height: Int) {
        var height = height
        // Negative heights are clamped to 0, so an upward drag larger than the visible height,
        // e.g. 30 visible with offset -50, just collapses the header.
        if (height < 0) {
            height = 0
        }
        val layoutParams = contentView.layoutParams as LayoutParams
        layoutParams.height = height
        contentView.setLayoutParams(layoutParams)
    }


    override fun getVisibleHeight(): Int {
        return contentHeight
    }

    override fun getHeaderView(): View {
        return this
    }

    override fun onRelease(): Boolean {
        var z = false
        val curHeight = getVisibleHeight()
        // Only a release above refreshHeight while not already refreshing starts a refresh, and
        // only that case returns true; releasing during an ongoing refresh returns false.
        if (getVisibleHeight() > refreshHeight && state < 2) {
            setState(2)
            z = true
        }
        if (state == 2) {
            if (curHeight > refreshHeight) {
                animateHeightTo(refreshHeight)
            }
        }
        // A release that does not start a refresh folds the header to 0, while a refreshing header
        // settles back at refreshHeight.
        if (state != 2) animateHeightTo(0)
        if (state == 2) animateHeightTo(refreshHeight)
        return z
    }


    override fun onMove(offSet: Float, sumOffSet: Float) {
        // Drags apply only when the header is already showing or the finger moves down, so upward
        // motion on a collapsed header leaves it untouched.
        if (getVisibleHeight() > 0 || offSet > 0) {
            setContentHeight(getVisibleHeight() + offSet.toInt())
            // In state 2 or 3, dragging changes only the height and never the state.
            if (state <= 1) {
                if (getVisibleHeight() > refreshHeight) {
                    setState(1)
                } else {
                    setState(0)
                }
            }
        }
    }

    /**
     * Collapses the header and returns to state 0 at once, then calls reset after delayMillis,
     * which repeats the collapse to 0 and state 0.
     */
    override fun refreshComplete() {
        setState(3)
        animateHeightTo(0)
        setState(0)
        postDelayed({ reset() }, delayMillis)
    }

    init {
        val param = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.setMargins(0, 0, 0, 0)
        this.layoutParams = param
        this.setPadding(0, 0, 0, 0)
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_session_detail_refresh_header, null) as LinearLayout
        // The content starts at height 0, so the header stays hidden until onMove or
        // animateHeightTo raises it.
        addView(contentView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        val loadingCircle: CommonLoadingCircle = findViewById(R.id.loading)!!
        // refreshHeight comes from this single measure pass and stays fixed afterwards.
        this.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        refreshHeight = this.measuredHeight
    }
}
