/*
 * Lays out as a square: after the normal FrameLayout measure, both measured sides are set to the
 * width from the parent's spec, and the height spec is ignored.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CustomFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Children keep the sizes they got from the original specs; only this view's own size is
        // overridden.
        setMeasuredDimension(width, width)
    }
}
