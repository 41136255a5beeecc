/*
 * Stacks the three prize views vertically. Width is the widest view's outer width and height is
 * the sum of the outer heights. Measure and layout are final for all subclasses.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import kotlin.math.max

open class LivePrizeInfoLandScapeViewLayout(context: Context, attributeSet: AttributeSet?) : LivePrizeInfoViewLayout(context, attributeSet) {

    final override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasureContent(widthMeasureSpec, heightMeasureSpec)
        // The base measure runs first so that each child's measured size is current before these
        // totals are read.
        var mw = getVisibleChildOuterWidth(getTopPrizeView())
        mw = max(mw, getVisibleChildOuterWidth(getBottomPrizeView()))
        mw = max(mw, getVisibleChildOuterWidth(getMiddlePrizeView()))

        var mh = getVisibleChildOuterHeight(getTopPrizeView())
        mh += getVisibleChildOuterHeight(getBottomPrizeView())
        mh += getVisibleChildOuterHeight(getMiddlePrizeView())
        setMeasuredDimension(mw, mh)
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(getTopPrizeView(), 0, 0)
        // Vertical order is top, bottom, middle. For example, outer heights of 40, 30 and 20 place
        // them at 0, 40 and 70 in a 90px-tall layout.
        layoutChildAt(getBottomPrizeView(), 0, getVisibleChildOuterHeight(getTopPrizeView()))
        layoutChildAt(getMiddlePrizeView(), 0, getVisibleChildOuterHeight(getTopPrizeView()) + getVisibleChildOuterHeight(getBottomPrizeView()))
    }
}
