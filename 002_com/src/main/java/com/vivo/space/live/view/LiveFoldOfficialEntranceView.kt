/*
 * Builds a custom layout with a square rounded cover image, a one-line title under it, a badge on
 * the cover's bottom-right corner, a Lottie animation centred over the cover, and a subtitle and
 * tag to the cover's right. The hidden cover, hidden badge, animation, subtitle and tag start
 * fully transparent. The getters expose every child so outside code can change them directly.
 * onMeasureContent derives text widths from half the real screen width, and onLayout then places
 * each child relative to the cover and title. The fixed width and height setters replace the
 * derived size on the next measure pass.
 */
package com.vivo.space.live.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import com.airbnb.lottie.LottieAnimationView
import com.vivo.ic.dm.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.view.OutlineRadiusImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView

class LiveFoldOfficialEntranceView(context: Context, attributeSet: AttributeSet?) : SmartCustomLayout(context, attributeSet, 0) {

    /**
     * Zero or negative means the size is taken from the children. A positive value replaces the
     * measured height and is also used by getOccupiedHeight.
     */
    private var fixedHeight: Int = 0
    private var fixedWidth: Int = 0

    private val animationView: LottieAnimationView
    private val coverView: RadiusImageView
    private val hiddenCoverView: RadiusImageView
    private val badgeView: OutlineRadiusImageView
    private val hiddenBadgeView: OutlineRadiusImageView
    private val titleView: SpaceTextView
    private val subtitleView: SpaceTextView
    private val tagView: SpaceTextView

    init {
        // The cover and the hidden cover get the same size, margins and radius, and onLayout gives
        // both the same origin, so they overlap exactly.
        RadiusImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.dp233,context),ResourceUtils.getDimensionPixelSize(R.dimen.dp233,context)).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp2), getDimensionPixelSizeRes(R.dimen.dp10), 0)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            applyRadius()
        }.also {
            coverView = it
            addView(it)
        }
        // This view is added after coverView, so it draws above it while its alpha is raised from
        // 0.
        RadiusImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.dp233,context),ResourceUtils.getDimensionPixelSize(R.dimen.dp233,context)).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp2), getDimensionPixelSizeRes(R.dimen.dp10), 0)
            }
            alpha = 0F
            scaleType = ImageView.ScaleType.CENTER_CROP
            applyRadius()
        }.also {
            hiddenCoverView = it
            addView(it)
        }
        // The animation is added after both covers so it draws on top. It starts playing at once,
        // but stays invisible at alpha 0. onLayout centres it on the cover.
        LottieAnimationView(context).apply {
            layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166089), getDimensionPixelSizeRes(2131166089))
            setAnimation("live_official_lottie_animate.json")
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            alpha = 0F
            playAnimation()
        }.also {
            animationView = it
            addView(it)
        }
        // The badge is a small outlined image with a white outline around the badge drawable.
        // onLayout pins it to the cover's bottom-right corner.
        OutlineRadiusImageView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp10)).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp2), 0, 0, 0)
            }
            getOutlineImageView().setImageResource(R.color.white)
            getContentImageView().setImageResource(R.drawable.space_core_live_official_badge)
            getContentImageView().scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.VISIBLE
        }.also {
            badgeView = it
            addView(it)
        }
        // This is a copy of the badge at alpha 0. It is added later, so it draws above badgeView
        // at the same position.
        OutlineRadiusImageView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp10)).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp2), 0, 0, 0)
            }
            getOutlineImageView().setImageResource(R.color.white)
            getContentImageView().setImageResource(R.drawable.space_core_live_official_badge)
            getContentImageView().scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 0F
            visibility = View.VISIBLE
        }.also {
            hiddenBadgeView = it
            addView(it)
        }
        // The title height is fixed at dp12 while its text size is dp14. The title decides the
        // view's width when no fixed width is set.
        SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.dp12)
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp2), 0, getDimensionPixelSizeRes(R.dimen.dp2), getDimensionPixelSizeRes(R.dimen.dp2))
            }
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextWeightMedium()
            setTextColor(getColorRes(R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp14).toFloat())
            text = getStringRes(R.string.space_core_live_fold_official_entrance_title)
        }.also {
            titleView = it
            addView(it)
        }
        // The subtitle is placed to the right of the cover, level with its top edge.
        SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp8), 0, getDimensionPixelSizeRes(R.dimen.dp8), 0)
            }
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextWeightRegular()
            setTextColor(getColorRes(R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp14).toFloat())
            alpha = 0F
            text = getStringRes(R.string.space_core_live_fold_official_entrance_subtitle)
        }.also {
            subtitleView = it
            addView(it)
        }
        // The tag is a single-line label in a different colour, stacked under the subtitle. Its
        // top gap comes from a size resource.
        SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp8), getDimensionPixelSizeRes(2131166092), getDimensionPixelSizeRes(R.dimen.dp8), getDimensionPixelSizeRes(R.dimen.dp8))
            }
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            setTextWeightRegular()
            setTextColor(getColorRes(R.color.color_fe6771))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp14).toFloat())
            alpha = 0F
            text = getStringRes(R.string.space_core_live_fold_official_entrance_tag)
        }.also {
            tagView = it
            addView(it)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Half the real screen width is the budget shared by the cover and the text beside it.
        val realWidth = ScreenSizeUtil.getRealScreenWidth(context) / 2

        var curRight = 0

        // Texts may use the space left of half the screen width after the cover
        curRight += realWidth - getVisibleChildOuterWidth(coverView)

        // curRight now holds the space left after the cover's outer width. For example, a 1080 px
        // screen gives 540. A cover 300 px wide including margins leaves 240.
        measureChildIfVisible(coverView)
        measureChildIfVisible(hiddenCoverView)
        measureChildIfVisible(badgeView)
        measureChildIfVisible(hiddenBadgeView)
        measureChildIfVisible(animationView)

        measureChildIfVisible(titleView)
        // The title's max width is that leftover plus its own side margins. For example, with 2 px
        // each side, 240 + 2 + 2 = 244.
        titleView.maxWidth =
            curRight + ((titleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) + ((titleView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        measureChildIfVisible(subtitleView)
        subtitleView.maxWidth =
            curRight + ((subtitleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) + ((subtitleView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        measureChildIfVisible(tagView)

        // Without a fixed width, the view is exactly as wide as the title including margins. The
        // subtitle and tag are not counted.
        val width =
            if (fixedWidth <= 0) getVisibleChildOuterWidth(titleView) else fixedWidth
        // Without a fixed height, only the cover's and title's outer heights are summed, because
        // the subtitle and tag sit beside the cover.
        val height =
            if (fixedHeight <= 0) (coverView.visibleChildOuterHeight + titleView.visibleChildOuterHeight) else fixedHeight

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The cover is centred horizontally over the title. For example, a title 300 px wide and a
        // cover 233 px wide give an offset of 67 / 2 = 33. The top is the cover's top margin.
        layoutChildAt(coverView, titleView.left + (titleView.measuredWidth - coverView.measuredWidth)/2, ((coverView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        layoutChildAt(hiddenCoverView, titleView.left + (titleView.measuredWidth - coverView.measuredWidth)/2, ((coverView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        // The animation is centred on the cover. If the animation is larger than the cover, the
        // subtracted half-difference moves it up and left of the cover.
        layoutChildAt(animationView, (coverView.left - (animationView.measuredWidth - coverView.measuredWidth)/2), (coverView.top - (animationView.measuredHeight - coverView.measuredHeight)/2))
        // The badge's right and bottom edges meet the cover's right and bottom edges. The hidden
        // badge uses badgeView's size for the same position.
        layoutChildAt(badgeView, (coverView.right - badgeView.measuredWidth), (coverView.bottom - badgeView.measuredHeight))
        layoutChildAt(hiddenBadgeView, (coverView.right - badgeView.measuredWidth), (coverView.bottom - badgeView.measuredHeight))
        // The title starts at its left margin and sits just under the cover's bottom, plus its top
        // margin.
        layoutChildAt(titleView, ((titleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0), coverView.bottom + ((titleView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        // The subtitle's left edge is the cover's right edge plus the subtitle's left margin.
        layoutChildAt(subtitleView, (coverView.right + ((subtitleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)), ((coverView.top)))
        // The tag is aligned with the subtitle's left side and sits under it, separated by the
        // tag's top margin.
        layoutChildAt(tagView, (coverView.right + ((tagView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)), subtitleView.bottom + ((tagView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
    }

    /**
     * This only stores the value. It takes effect when the view is next measured.
     */
    fun setFixedHeight(value: Int) {
        fixedHeight = value
    }

    /**
     * This only stores the value. Zero or negative restores the title-based width on the next
     * measure.
     */
    fun setFixedWidth(value: Int) {
        fixedWidth = value
    }

    /**
     * These getters return the child views themselves, not copies. Changes callers make to their
     * alpha, images or text show directly in this layout.
     */
    fun getBadgeView(): OutlineRadiusImageView {
        return badgeView
    }

    fun getHiddenBadgeView(): OutlineRadiusImageView {
        return hiddenBadgeView
    }

    fun getAnimationView(): LottieAnimationView {
        return animationView
    }

    fun getCoverView(): RadiusImageView {
        return coverView
    }

    fun getHiddenCoverView(): RadiusImageView {
        return hiddenCoverView
    }

    fun getSubtitleView(): SpaceTextView {
        return subtitleView
    }

    fun getTagView(): SpaceTextView {
        return tagView
    }

    fun getTitleView(): SpaceTextView {
        return titleView
    }

    /**
     * This returns 0 when the view is gone or its alpha is exactly 0F. Otherwise it returns the
     * fixed or measured height plus this view's own top and bottom margins. For example, a
     * measured height of 300 with margins of 8 and 4 gives 312.
     */
    fun getOccupiedHeight(): Int {
        if (visibility == View.GONE || alpha == 0F) return 0
        return (if (fixedHeight > 0) fixedHeight else measuredHeight) + ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
    }
}
