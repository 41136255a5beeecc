/*
 * Shows a playback tip as a full-size background image, with centred text pinned to the bottom
 * edge. onMeasureContent measures both children but keeps the measuredWidth and measuredHeight
 * already present, so the children never change this layout's size. getTipsText hands out the text
 * view so its content can be changed.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.widget.ComCompleteTextView

/**
 * @Desc 直播回放提示布局
 */
class LivePlayBackTipsLayout(context: Context, attrs: AttributeSet) :
    SmartCustomLayout(context, attrs, 0) {

    private val backgroundView: ImageView
    private val tipsText: ComCompleteTextView

    init {
        val imageView = ImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            setImageResource(R.drawable.live_bg_play_back_tip)
        }
        addView(imageView)
        backgroundView = imageView


        val tips = ComCompleteTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // This margin is read back in onLayout to lift the text off the bottom edge.
                bottomMargin = getDimensionPixelSizeRes(R.dimen.dp_1)
            }
            text = getStringRes(R.string.space_forum_not_in_time_tip)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp_14).toFloat())
            setTextWeight55()

        }
        addView(tips)
        tipsText = tips
    }


    /**
     * The background is placed at the top-left. The tip text is placed from the bottom, raised by
     * its own bottom margin.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        SmartCustomLayout.layoutChildAt(this, backgroundView, 0, 0)
        layoutChildFromBottom(
            tipsText, 0, (tipsText.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(backgroundView)
        measureChildIfVisible(tipsText)
        // Keeps the current size, so the children's sizes are not added to it.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun getTipsText(): ComCompleteTextView {
        return tipsText
    }
}
