/*
 * Builds a fixed set of child views in code, fills them from a PlaybackItemData in bindData, and
 * measures and places them itself. The constructor creates every child once and keeps each in a
 * field. The subtitle, the three tag labels and the badge start hidden, and bindData shows or
 * hides each one by whether its data is present. onMeasureContent sizes the title from the width
 * left after the cover and any shown badge, then takes the row height as the tallest of the cover,
 * the stacked text column and minimumHeight. onLayout reads positions already assigned in the same
 * pass, so a child that depends on another is placed after it.
 */
package com.vivo.space.live.view

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.utils.NumberFormatUtils
import com.vivo.upgradelibrary.R
import imageloader.ImageLoader
import playback.PlaybackItemData

/**
 * Row for one playback item: a cover on the left and a text column to its right with title,
 * optional subtitle, up to three tag labels, a count and an action button. onMeasureContent and
 * onLayout measure and place every child by hand, so the layout params only supply sizes and
 * margins.
 */
class LivePlaybackItemLayout(context: Context, attrs: AttributeSet) : SmartCustomLayout(context, attrs, 0) {
    /**
     * Left x of the text column in this layout's coordinates. onLayout uses it as the start of the
     * badge, the subtitle and the tag row, and of the title when no badge is shown.
     */
    private val startMargin: Int
    private lateinit var coverImage: SpaceImageView
    private lateinit var shadowImage: ImageView
    private lateinit var badgeImage: ImageView
    private lateinit var titleView: ComCompleteTextView
    private lateinit var subtitleView: ComCompleteTextView
    private lateinit var secondaryTextView: ComCompleteTextView
    private lateinit var tertiaryTextView: ComCompleteTextView
    private lateinit var quaternaryTextView: ComCompleteTextView
    private lateinit var countView: ComCompleteTextView
    private lateinit var actionView: ComCompleteTextView

    init {
        initLayoutStyle()
        applyDrawableResource(2131233384)
        // Only right padding is set. onMeasureContent subtracts it from the title width, and
        // onLayout passes it as the action button's x argument.
        setPadding(0, 0, getDimensionPixelSizeRes(R.dimen.dp100), 0)

        startMargin = getDimensionPixelSizeRes(2131166192)

        run {
            val spaceImageView = SpaceImageView(context)
            // Width and height read the same dimension, so the cover is square; its inner padding
            // and corner radius come from the dimensions below.
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166154), getDimensionPixelSizeRes(2131166154))
            layoutParams.setMargins(getDimensionPixelSizeRes(R.dimen.dp100), getDimensionPixelSizeRes(R.dimen.dp100), getDimensionPixelSizeRes(2131166112), getDimensionPixelSizeRes(R.dimen.dp100))
            spaceImageView.setPadding(getDimensionPixelSizeRes(2131165715), getDimensionPixelSizeRes(2131166137), getDimensionPixelSizeRes(2131165715), getDimensionPixelSizeRes(2131166137))
            spaceImageView.setLayoutParams(layoutParams)
            spaceImageView.enableRoundCorner()
            spaceImageView.setCornerRadius(getDimensionPixelSizeRes(2131166137))
            spaceImageView.setBackgroundColor(getColorRes(2131100191))
            // This drawable stays until bindData loads a cover url, and stays as well when the
            // cover url is null.
            spaceImageView.setImageResource(2131233249)
            spaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            addView(spaceImageView)
            coverImage = spaceImageView
        }

        run {
            val imageView = ImageView(context)
            imageView.setLayoutParams(SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166129), getDimensionPixelSizeRes(2131165780)))
            imageView.setImageResource(2131233428)
            imageView.setAlpha(0.95f)
            addView(imageView)
            shadowImage = imageView
        }

        run {
            val imageView = ImageView(context)
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131165849), getDimensionPixelSizeRes(2131165702))
            layoutParams.setMargins(0, getDimensionPixelSizeRes(2131165675), getDimensionPixelSizeRes(2131166048), 0)
            imageView.setLayoutParams(layoutParams)
            // Starts hidden (8 is View.GONE). bindData shows it only when the data has a badge
            // url, and both the title width and the title x change with that state.
            imageView.setVisibility(8)
            addView(imageView)
            badgeImage = imageView
        }

        run {
            val textView = ComCompleteTextView(context)
            // The width 0 is never used, because onMeasureContent measures the title with an
            // exact width.
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(0, -2)
            layoutParams.topMargin = getDimensionPixelSizeRes(R.dimen.dp100)
            layoutParams.bottomMargin = getDimensionPixelSizeRes(2131165795)
            textView.setLayoutParams(layoutParams)
            textView.setMaxLines(1)
            textView.setEllipsize(TextUtils.TruncateAt.END)
            textView.applyBoldStyle()
            textView.setTextColor(getColorRes(2131099709))
            textView.setTextSize(0, getDimensionPixelSizeRes(2131168433).toFloat())
            addView(textView)
            titleView = textView
        }

        run {
            val textView = ComCompleteTextView(context)
            // The subtitle has a fixed width from a dimension and shows one line, ellipsized at
            // the end.
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131165731), -2)
            layoutParams.bottomMargin = getDimensionPixelSizeRes(2131166086)
            textView.setLayoutParams(layoutParams)
            textView.setMaxLines(1)
            textView.setEllipsize(TextUtils.TruncateAt.END)
            textView.setTextColor(getColorRes(2131099945))
            textView.setVisibility(8)
            textView.setTextSize(0, getDimensionPixelSizeRes(2131168885).toFloat())
            addView(textView)
            subtitleView = textView
        }

        // The three tag labels share the same style. The right margins on the first two are the
        // gaps onLayout leaves before the next tag; the last tag has none.
        run {
            val textView = ComCompleteTextView(context)
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
            textView.setPadding(getDimensionPixelSizeRes(2131166048), 0, getDimensionPixelSizeRes(2131166048), 0)
            layoutParams.rightMargin = getDimensionPixelSizeRes(2131166048)
            textView.setLayoutParams(layoutParams)
            textView.setTextColor(getColorRes(2131099945))
            textView.setVisibility(8)
            textView.setTextSize(0, getDimensionPixelSizeRes(2131168885).toFloat())
            textView.setBackgroundResource(2131233404)
            addView(textView)
            secondaryTextView = textView
        }

        run {
            val textView = ComCompleteTextView(context)
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
            textView.setPadding(getDimensionPixelSizeRes(2131166048), 0, getDimensionPixelSizeRes(2131166048), 0)
            layoutParams.rightMargin = getDimensionPixelSizeRes(2131166048)
            textView.setLayoutParams(layoutParams)
            textView.setTextColor(getColorRes(2131099945))
            textView.setVisibility(8)
            textView.setTextSize(0, getDimensionPixelSizeRes(2131168885).toFloat())
            textView.setBackgroundResource(2131233404)
            addView(textView)
            tertiaryTextView = textView
        }

        run {
            val textView = ComCompleteTextView(context)
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
            textView.setPadding(getDimensionPixelSizeRes(2131166048), 0, getDimensionPixelSizeRes(2131166048), 0)
            textView.setLayoutParams(layoutParams)
            textView.setTextColor(getColorRes(2131099945))
            textView.setVisibility(8)
            textView.setTextSize(0, getDimensionPixelSizeRes(2131168885).toFloat())
            textView.setBackgroundResource(2131233404)
            addView(textView)
            quaternaryTextView = textView
        }

        run {
            val textView = ComCompleteTextView(context)
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
            layoutParams.bottomMargin = getDimensionPixelSizeRes(2131165702)
            textView.setLayoutParams(layoutParams)
            textView.applyNumberStyle()
            // The colour is chosen by night mode once, at construction, so a mode switch only
            // shows on a newly built view.
            textView.setTextColor(getColorRes(if (ViewUtils.isNightMode(context)) 2131100148 else 2131100086))
            textView.setTextSize(0, getDimensionPixelSizeRes(2131168885).toFloat())
            addView(textView)
            countView = textView
        }

        run {
            val textView = ComCompleteTextView(context)
            // The button has a fixed size. Its bottom margin is subtracted in onLayout to lift it
            // off the bottom edge.
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166097), getDimensionPixelSizeRes(2131165823))
            layoutParams.setMargins(0, getDimensionPixelSizeRes(2131166086), 0, getDimensionPixelSizeRes(R.dimen.dp100))
            textView.setLayoutParams(layoutParams)
            textView.setText(getStringRes(2131825161))
            textView.setGravity(17)
            textView.setTextColor(getColorRes(R.color.white))
            textView.applyBoldStyle()
            textView.setTextSize(0, getDimensionPixelSizeRes(2131168409).toFloat())
            textView.enableCustomBackground()
            textView.setCustomBackgroundResource(2131233402)
            addView(textView)
            actionView = textView
        }
    }

    override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        // Images are measured first because the title width below depends on the cover's outer
        // width and the badge's measured width.
        measureChildIfVisible(coverImage)
        measureChildIfVisible(shadowImage)
        measureChildIfVisible(badgeImage)

        // The title takes the width left beside the cover, minus the badge when it is shown
        var titleWidth = measuredWidth - getChildOuterWidth(coverImage) - paddingRight

        // Example: measuredWidth 1000, cover outer width 300 and paddingRight 40 give 660; a shown
        // badge 60 wide with right margin 8 brings it to 592.
        if (badgeImage.visibility == 0) {
            titleWidth -= badgeImage.measuredWidth + ((badgeImage.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        }

        // EXACTLY pins the title to that width, so its single line ellipsizes at the end instead
        // of widening the row.
        titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY), measureChildHeightSpec(titleView, this))

        measureChildIfVisible(subtitleView)
        measureChildIfVisible(secondaryTextView)
        measureChildIfVisible(tertiaryTextView)
        measureChildIfVisible(quaternaryTextView)
        measureChildIfVisible(countView)
        measureChildIfVisible(actionView)

        val coverImageHeight = getChildOuterHeight(coverImage)
        val titleHeight = getChildOuterHeight(titleView)
        val subtitleHeight = getChildOuterHeight(subtitleView)
        val secondaryTextHeight = getChildOuterHeight(secondaryTextView)
        val tertiaryTextHeight = getChildOuterHeight(tertiaryTextView)
        val quaternaryHeight = getChildOuterHeight(quaternaryTextView)
        val actionViewHeight = getChildOuterHeight(actionView)

        // Column height is title plus subtitle plus action button, plus only the tallest tag
        // label, because the tags share one row. Example: tags 40, 44 and 40, title 50, subtitle
        // 30 and button 60 give 184.
        val textLayoutHeight = Math.max(secondaryTextHeight, Math.max(tertiaryTextHeight, quaternaryHeight)) + (titleHeight + subtitleHeight) + actionViewHeight
        // With a 200 px cover and that 184 column, the result is 200 unless minimumHeight is
        // larger. The width keeps measuredWidth.
        val finalHeight = Math.max(coverImageHeight, Math.max(textLayoutHeight, minimumHeight))

        setMeasuredDimension(measuredWidth, finalHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val coverImageLp = coverImage.layoutParams as? ViewGroup.MarginLayoutParams
        // The cover sits at its own left and top margins from the layout's top-left corner.
        layoutChildAt(this, coverImage, coverImageLp?.leftMargin ?: 0, coverImageLp?.topMargin ?: 0)

        layoutChildAt(this, shadowImage, getDimensionPixelSizeRes(2131165728), getDimensionPixelSizeRes(2131166117))

        val badgeImageLp = badgeImage.layoutParams as? ViewGroup.MarginLayoutParams
        val badgeTop = badgeImageLp?.topMargin ?: 0

        // The badge is placed whether it is shown or not; its right edge is read below only when
        // it is visible.
        layoutChildAt(this, badgeImage, startMargin, badgeTop)

        // The title starts at startMargin, or after the badge's right edge plus its right margin
        // when the badge is shown.
        var titleViewStartX = startMargin
        if (badgeImage.visibility == 0) {
            titleViewStartX = badgeImage.right + ((badgeImage.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        }

        val titleViewLp = titleView.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChildAt(this, titleView, titleViewStartX, titleViewLp?.topMargin ?: 0)

        val subtitleViewLp = titleView.layoutParams as? ViewGroup.MarginLayoutParams
        val titleBottomMargin = subtitleViewLp?.bottomMargin ?: 0
        // The subtitle sits at startMargin, just under the title's bottom plus the bottom margin
        // read above.
        layoutChildAt(this, subtitleView, startMargin, titleView.bottom + titleBottomMargin)

        val startX = startMargin
        val secondaryViewStartY: Int

        var secondaryViewStartX = startMargin
        // The tag row's y is under the subtitle when it is visible, otherwise under the title,
        // each time plus that view's bottom margin.
        if (subtitleView.visibility == 0) {
            secondaryViewStartY = subtitleView.bottom + ((subtitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else {
            secondaryViewStartY = ((titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + titleView.bottom
        }
        layoutChildAt(this, secondaryTextView, startX, secondaryViewStartY)

        // The tertiary tag follows the secondary tag's right edge and right margin when the
        // secondary is visible; otherwise it starts at startMargin.
        if (secondaryTextView.visibility == 0) {
            secondaryViewStartX = secondaryTextView.right + ((secondaryTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        }
        layoutChildAt(this, tertiaryTextView, secondaryViewStartX, secondaryViewStartY)

        // The quaternary tag is placed only when visible. Its x follows the nearest visible
        // earlier tag and falls back to startMargin; its y uses the same rule as the tag row.
        if (quaternaryTextView.visibility == 0) {
            val quaternaryViewStartX = if (tertiaryTextView.visibility == 0) {
                tertiaryTextView.right + ((tertiaryTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            } else if (secondaryTextView.visibility == 0) {
                secondaryTextView.right + ((secondaryTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            } else {
                secondaryViewStartX
            }
            val quaternaryViewStartY = if (subtitleView.visibility == 0) {
                subtitleView.bottom + ((subtitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            } else {
                ((titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + titleView.bottom
            }
            layoutChildAt(this, quaternaryTextView, quaternaryViewStartX, quaternaryViewStartY)
        }

        // The count's x is the cover's right edge plus the cover's right margin. Its bottom margin
        // goes to layoutChildFromBottom as the offset.
        val coverImageRight = coverImage.right + ((coverImage.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        val countViewLp = countView.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChildFromBottom(countView, coverImageRight, countViewLp?.bottomMargin ?: 0)

        val actionViewRight = paddingRight
        // Example: measured height 200, button height 60 and bottom margin 12 put the button's top
        // at 128.
        val actionViewTop = getMeasuredHeight() - actionView.getMeasuredHeight()
        val actionViewLp = actionView.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChild(actionView, actionViewRight, actionViewTop - (actionViewLp?.bottomMargin ?: 0), true)
    }

    /**
     * Hands out the button so code outside this layout can reach it.
     */
    public final fun getActionView(): ComCompleteTextView {
        return actionView
    }

    fun bindData(data: PlaybackItemData) {
        titleView.setText(data.title)

        // The count is turned into a string and then a float before NumberFormatUtils formats it.
        val countText = NumberFormatUtils.formatNumber(data.count.toString().toFloat())
        // The span ends at countText.length + 1 (exclusive), so a four-character countText gets
        // indexes 1 to 5 at 15 dip.
        val countSpan = SpannableString(String.format(getStringRes(2131825188), countText))
        // Enlarge the formatted number, which follows the first character of the template
        countSpan.setSpan(AbsoluteSizeSpan(15, true), 1, countText.length + 1, 17)
        countView.setText(countSpan)

        val subtitle = data.subtitle
        // Each optional text follows this pattern: null or empty hides the view, otherwise it is
        // shown with the new text, so a reused row does not keep the previous item's labels.
        if (subtitle.isNullOrEmpty()) {
            subtitleView.setVisibility(8)
        } else {
            subtitleView.setVisibility(0)
            subtitleView.setText(subtitle)
        }

        val secondaryText = data.secondaryText
        if (secondaryText.isNullOrEmpty()) {
            secondaryTextView.setVisibility(8)
        } else {
            secondaryTextView.setVisibility(0)
            secondaryTextView.setText(secondaryText)
        }

        val tertiaryText = data.tertiaryText
        if (tertiaryText.isNullOrEmpty()) {
            tertiaryTextView.setVisibility(8)
        } else {
            tertiaryTextView.setVisibility(0)
            tertiaryTextView.setText(tertiaryText)
        }

        val quaternaryText = data.quaternaryText
        if (quaternaryText.isNullOrEmpty()) {
            quaternaryTextView.setVisibility(8)
        } else {
            quaternaryTextView.setVisibility(0)
            quaternaryTextView.setText(quaternaryText)
        }

        // The cover is loaded only when a url exists; with a null cover or url the view keeps the
        // image it already shows.
        val coverUrl = data.cover?.url
        if (coverUrl != null) {
            ImageLoader.loadImage(context, coverUrl, coverImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0)
        }

        val badgeUrl = data.badgeUrl
        // The badge's visibility is set here and then read by onMeasureContent and onLayout to
        // shift the title.
        if (badgeUrl != null) {
            badgeImage.setVisibility(0)
            ImageLoader.loadImage(context, badgeUrl, badgeImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0)
        } else {
            badgeImage.setVisibility(8)
        }
    }

}
