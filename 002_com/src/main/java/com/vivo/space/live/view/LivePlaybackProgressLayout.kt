/*
 * Draws a playback bar with a play icon at the bottom left, a seek bar after it and duration,
 * separator and position labels at the right, all built in code. init creates the five children
 * with fixed dp sizes and margins. onMeasureContent measures the icon and labels first, then gives
 * the seek bar the width they leave. onLayout places the icon first, then the labels leftward from
 * the right edge, then the seek bar after the icon, centering each on the icon's vertical
 * midpoint. Each label's position is read from its right-hand neighbour's left edge, so the order
 * of the layout calls matters.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout

class LivePlaybackProgressLayout(
    context: Context,
    attrs: AttributeSet
) : SmartCustomLayout(context, attrs, 0) {

    private val iconView: ImageView
    private val progressBar: SeekBar
    private val durationView: TextView
    private val separatorView: TextView
    private val positionView: TextView

    init {
        // Margin params are used so the children's margins can be read back in measure and layout.
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        iconView = ImageView(context).also {
            val lp = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp17),
                getDimensionPixelSizeRes(R.dimen.dp17)
            )
            // These margins are read again in onMeasureContent and onLayout, where they both place
            // the icon and shrink the seek bar's width.
            lp.bottomMargin = getDimensionPixelSizeRes(R.dimen.dp8)
            lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp12)
            it.layoutParams = lp
            it.setImageDrawable(getDrawableRes(R.drawable.space_live_play))
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(it)
        }

        // The four-argument constructor applies the style as defStyleRes; the progress and thumb
        // drawables set below replace whatever the style supplies for those two.
        progressBar = SeekBar(
            context,
            null,
            0,
            com.vivo.space.R.style.SpaceLivePlaybackSeekBar
        ).also {
            val lp = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp17)
            )
            it.layoutParams = lp
            // This horizontal padding insets the track within the width computed in
            // onMeasureContent.
            it.setPadding(
                getDimensionPixelSizeRes(R.dimen.dp1),
                0,
                getDimensionPixelSizeRes(R.dimen.dp3),
                0
            )
            it.progressDrawable = getDrawableRes(R.drawable.space_live_playback_slider)
            it.thumb = getDrawableRes(R.drawable.space_live_seek_bar_thumb)
            it.isSelected = true
            addView(it)
        }

        durationView = TextView(context).also {
            val lp = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = getDimensionPixelSizeRes(R.dimen.dp9)
            it.layoutParams = lp
            it.setTextColor(getColorRes(R.color.color_ffffff))
            // The size comes in pixels from a dimension resource, so the dp conversion happens in
            // the resource lookup and not in setTextSize.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp6_5f).toFloat())
            it.typeface = Typeface.DEFAULT_BOLD
            addView(it)
        }

        separatorView = TextView(context).also {
            val lp = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.layoutParams = lp
            it.setTextColor(getColorRes(R.color.color_ffffff))
            it.text = getStringRes(R.string.space_live_forum_slash)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp6_5f).toFloat())
            it.typeface = Typeface.DEFAULT_BOLD
            addView(it)
        }

        positionView = TextView(context).also {
            val lp = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // This right margin is subtracted both in the seek bar width and in the position
            // label's left edge.
            lp.rightMargin = getDimensionPixelSizeRes(R.dimen.dp12)
            it.layoutParams = lp
            it.setTextColor(getColorRes(R.color.color_ffffff))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp6_5f).toFloat())
            it.typeface = Typeface.DEFAULT_BOLD
            addView(it)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val iconView = iconView
        val timeView = durationView
        val separatorView = separatorView
        val positionView = positionView
        val progressBar = progressBar

        // The seek bar is measured last because its width is derived from these four children.
        measureChildIfVisible(iconView)
        measureChildIfVisible(timeView)
        measureChildIfVisible(separatorView)
        measureChildIfVisible(positionView)

        // The seek bar takes whatever width the icon and the time labels leave
        val progressWidth = (width - timeView.width - separatorView.width - positionView.width - iconView.width).let {
            val lp = iconView.layoutParams as? MarginLayoutParams
            it - (lp?.leftMargin ?: 0)
        }.let {
            val lp = positionView.layoutParams as? MarginLayoutParams
            it - (lp?.rightMargin ?: 0)
        }

        progressBar.measure(
            MeasureSpec.makeMeasureSpec(progressWidth, MeasureSpec.EXACTLY),
            progressBar.height
        )

        // Reapplies the size already measured, so the children measured here do not change this
        // layout's own size.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val iconView = iconView
        val timeView = durationView
        val separatorView = separatorView
        val positionView = positionView
        val progressBar = progressBar

        // The icon goes first because every other child's top is computed from its top and height.
        layoutChildFromBottom(
            iconView,
            (iconView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
            (iconView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        )

        // In the example above, the left edge is 360 − 12 − 30 = 318. With icon top 100, height 17
        // and label height 10, the top is 100 + 8 − 5 = 103.
        layoutChildAt(
            this,
            positionView,
            width - ((positionView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) - positionView.width,
            iconView.top + iconView.height / 2 - positionView.height / 2
        )

        // This reads positionView.left, so it must run after the call above. It also reuses
        // positionView.height for its top, which aligns it with the position label; in the example
        // its left edge is 318 − 5 = 313.
        layoutChildAt(
            this,
            separatorView,
            positionView.left - separatorView.width,
            iconView.top + iconView.height / 2 - positionView.height / 2
        )

        // The same chain extends one step further left. In the example the left edge is 313 − 30 =
        // 283, which is exactly where the seek bar measured at 254 px ends (29 + 254).
        layoutChildAt(
            this,
            timeView,
            separatorView.left - timeView.width,
            iconView.top + iconView.height / 2 - positionView.height / 2
        )

        // The seek bar starts right at the icon's right edge with no gap, which is 12 + 17 = 29 in
        // the example.
        layoutChildAt(
            this,
            progressBar,
            iconView.right,
            iconView.top + iconView.height / 2 - progressBar.height / 2
        )
    }
}
