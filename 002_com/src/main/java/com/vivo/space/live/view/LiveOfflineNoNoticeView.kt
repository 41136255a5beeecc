/*
 * Builds an offline notice panel entirely in code. It holds a close button, a rounded cover image,
 * a badge that starts hidden and three centred text lines, all taken from fixed resources. The
 * init block creates each child, gives it margin layout params and adds it in order.
 * measureContent measures the children and sums the heights of the vertical stack. onLayout places
 * that stack from the top down, each child below the previous one plus its own top margin. Tapping
 * close closes the live room through LiveRoomManager while noticeEnabled is true.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.widget.ComCompleteTextView
import livecore.LiveCore
import liveroom.LiveRoomManager

/**
 * Both a context and an attribute set are required, which lets the view be inflated from XML. The
 * default style attribute passed up is 0.
 */
class LiveOfflineNoNoticeView(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {

    private val closeButton: ImageView
    private val coverImage: RadiusImageView
    private val badgeImage: AppCompatImageView
    private val titleText: ComCompleteTextView
    private val subtitleText: ComCompleteTextView
    private val tipText: ComCompleteTextView
    /**
     * Read only by the close button's click handler. While false, tapping close does nothing.
     */
    private var noticeEnabled: Boolean = true

    init {
        closeButton = ImageView(context).apply {
            // The button is square: one dimension sets its width, its height and its right margin,
            // and a separate dimension sets its top margin.
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131165845), getDimensionPixelSizeRes(2131165845)).apply {
                setMargins(0, getDimensionPixelSizeRes(2131166076), getDimensionPixelSizeRes(2131165845), 0)
            }
            setImageResource(2131235803)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener {
                if (noticeEnabled) {
                    LiveCore.getInstance().javaClass
                    LiveRoomManager.getInstance().close()
                }
            }
        }.also(::addView)

        // The cover's top margin becomes its y position in onLayout, so it sets where the whole
        // stack begins.
        coverImage = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166119), getDimensionPixelSizeRes(2131166119)).apply {
                setMargins(0, getDimensionPixelSizeRes(2131165795), 0, 0)
            }
            setImageResource(2131233937)
            scaleType = ImageView.ScaleType.CENTER_CROP
            applyRadius()
        }.also(::addView)

        badgeImage = AppCompatImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131165737), getDimensionPixelSizeRes(2131165737)).apply {
                setMargins(getDimensionPixelSizeRes(2131165793), 0, 0, getDimensionPixelSizeRes(2131165793))
            }
            setImageResource(2131233937)
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }.also(::addView)

        titleText = ComCompleteTextView(context).apply {
            // -2 is WRAP_CONTENT, so each text view measures to fit its string.
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2).apply {
                setMargins(0, getDimensionPixelSizeRes(2131165656), 0, 0)
            }
            setTextColor(getColorRes(2131100148))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(2131169214).toFloat())
            text = getStringRes(2131825747)
        }.also(::addView)

        subtitleText = ComCompleteTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2).apply {
                setMargins(0, getDimensionPixelSizeRes(2131165793), 0, 0)
            }
            setTextColor(getColorRes(2131100149))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(2131169250).toFloat())
            text = getStringRes(2131825769)
        }.also(::addView)

        tipText = ComCompleteTextView(context).apply {
            // With no margins, the tip sits directly under the subtitle.
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
            setTextColor(getColorRes(2131100149))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(2131169250).toFloat())
            text = getStringRes(2131825768)
        }.also(::addView)
    }

    /**
     * The height is the sum of the outer heights of the cover and the three text views, matching
     * the vertical chain in onLayout. The close button and the badge overlap that chain and add
     * nothing. The width keeps the current measuredWidth.
     */
    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(closeButton)
        measureChildIfVisible(coverImage)
        measureChildIfVisible(badgeImage)
        measureChildIfVisible(titleText)
        measureChildIfVisible(subtitleText)
        measureChildIfVisible(tipText)
        setMeasuredDimension(
            measuredWidth,
            getChildOuterHeight(coverImage) + getChildOuterHeight(titleText) +
                getChildOuterHeight(subtitleText) + getChildOuterHeight(tipText)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The close button is placed from its own right and top margins alone, independent of the
        // stack below it.
        val closeLp = closeButton.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChild(
            closeButton,
            closeLp?.rightMargin ?: 0,
            (closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            true
        )
        // The cover and the three text views are each centred horizontally by
        // getHorizontalCenterOffset. Example: a cover top margin of 40 and a cover height of 200
        // put the title's top at 240 plus the title's own top margin.
        val coverLeft = getHorizontalCenterOffset(coverImage, this)
        val coverTop = (coverImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        layoutChildAt(this, coverImage, coverLeft, coverTop)
        // The badge's left and bottom margins act as insets: they are subtracted from the cover's
        // right and bottom edges. This puts the badge's top-left corner that far inside the
        // cover's lower-right corner.
        val badgeLeft = coverImage.right - ((badgeImage.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
        layoutChildAt(
            this,
            badgeImage,
            badgeLeft,
            coverImage.bottom - ((badgeImage.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        )
        val titleLp = titleText.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChildAt(this, titleText, getHorizontalCenterOffset(titleText, this), coverImage.bottom + (titleLp?.topMargin ?: 0))
        val subtitleLp = subtitleText.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChildAt(this, subtitleText, getHorizontalCenterOffset(subtitleText, this), titleText.bottom + (subtitleLp?.topMargin ?: 0))
        val tipLp = tipText.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChildAt(this, tipText, getHorizontalCenterOffset(tipText, this), subtitleText.bottom + (tipLp?.topMargin ?: 0))
    }
}
