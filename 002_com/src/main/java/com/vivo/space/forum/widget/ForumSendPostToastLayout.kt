/*
 * Full-screen overlay that holds a single ForumSendPostToastView, centers it horizontally and
 * places it with layoutChildFromBottom, passing dp47 as the offset. The toast is created and added
 * in init, so it exists before the first measure. Callers reach it through toastView to set its
 * text or start its animation. The overlay itself is not clickable.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R as LibR

class ForumSendPostToastLayout(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(
    context,
    attrs,
    0
) {
    val toastView: ForumSendPostToastView
    protected override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(toastView)
        // Only the toast is measured. The overlay re-sets the size already recorded for it instead
        // of deriving one from the child.
        setMeasuredDimension(
            measuredWidth,
            measuredHeight
        )
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildFromBottom(
            toastView,
            getHorizontalCenterOffset(
                toastView,
                this
            ),
            getDimensionPixelSizeRes(LibR.dimen.dp47)
        )
    }

    init {
        // set component root node layout params
        layoutParams =
            SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        setClickable(false)

        // Children
        // ToastView
        toastView =
            ForumSendPostToastView(context, null)
        toastView.layoutParams =
            SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        addView(toastView)
    }
}
