/*
 * Builds the live room's official entrance card entirely in code. Its children are two same-size
 * cover images, a Lottie animation centered on the second cover, a badge and an icon in a cover's
 * bottom-right corner, and four texts: title, subtitle, and two fade texts that start transparent.
 * onMeasureContent measures the visible children, caps three of the text widths from half the real
 * screen width minus the cover's outer width, and sizes the card either from its children or from
 * fixedWidth. onLayout places the covers at the left, moves the second cover right by offsetX, and
 * anchors the badge, icon and texts to whichever cover is visible. updateFoldOffset and
 * updateContentWidth change offsetX and fixedWidth and request a new layout so the change takes
 * effect.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.vivo.ic.dm.R as DmR
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.view.OutlineRadiusImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import kotlin.math.max
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

class LiveOfficialEntranceView(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {

    val primaryImage: RadiusImageView
    val secondaryImage: RadiusImageView
    /**
     * Starts at alpha 0, so it plays without being seen until its alpha is raised.
     */
    val lottieView: LottieAnimationView
    val badgeImage: OutlineRadiusImageView
    val iconImage: RadiusImageView
    val titleText: SpaceTextView
    val subtitleText: SpaceTextView
    /**
     * fadeTextOne and fadeTextTwo start at alpha 0 and are laid out at exactly the positions of
     * titleText and subtitleText.
     */
    val fadeTextOne: SpaceTextView
    val fadeTextTwo: SpaceTextView

    /**
     * 0 means the card is sized from its children. The setter raises every assigned value, even 0
     * or a negative one, to at least live_main_entrance_default_width. Only the initial 0, which
     * skips the setter, lets onMeasureContent size from children.
     */
    var fixedWidth: Int = 0
        set(value) {
            field = value.coerceAtLeast(
                getDimensionPixelSizeRes(R.dimen.live_main_entrance_default_width)
            )
        }

    /**
     * Only positive values move the second cover; 0 or a negative value leaves it at its own left
     * margin.
     */
    var offsetX: Int = 0

    /** Moves the second cover by offset and lays the entrance out again. */
    fun updateFoldOffset(offset: Int) {
        offsetX = offset
        requestLayout()
    }

    /** Sets the entrance's content width and lays it out again. */
    fun updateContentWidth(width: Int) {
        fixedWidth = width
        requestLayout()
    }

    /**
     * Every val child is created and added here, because onMeasureContent and onLayout read all of
     * them on the first pass.
     */
    init {
        // A square cover that uses the same dimension for width and height. Its 14dp-resource top
        // and bottom margins take part in the card height through the outer-height measure.
        primaryImage = RadiusImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.normal_live_comment_official_cover_W, context
                ),
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.normal_live_comment_official_cover_W, context
                )
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                    getDimensionPixelSizeRes(R.dimen.vivo_14_dp),
                    0,
                    getDimensionPixelSizeRes(R.dimen.vivo_14_dp)
                )
            }
            this.scaleType = ImageView.ScaleType.CENTER_CROP
            this.applyRadius()
            addView(this)
        }
        secondaryImage = RadiusImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.normal_live_comment_official_cover_W, context
                ),
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.normal_live_comment_official_cover_W, context
                )
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                    0,
                    0,
                    0
                )
            }
            // Starts INVISIBLE, so the badge, icon and texts anchor to the primary cover until
            // this view is made VISIBLE.
            this.visibility = View.INVISIBLE
            this.scaleType = ImageView.ScaleType.CENTER_CROP
            this.applyRadius()
            addView(this)
        }
        val lottie = LottieAnimationView(context)
        lottie.layoutParams =
            DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.vivo_24_dp),
                getDimensionPixelSizeRes(R.dimen.vivo_24_dp)
            )
        // The animation is loaded from the asset file and started at once, even though its alpha
        // is 0.
        lottie.setAnimation("live_official_lottie_animate.json")
        lottie.scaleType = ImageView.ScaleType.CENTER_INSIDE
        lottie.alpha = 0f
        addView(lottie)
        lottie.playAnimation()
        lottieView = lottie
        // Labelled so that, inside the nested apply on the layout params, this@badge refers to the
        // image view rather than the params.
        badgeImage = OutlineRadiusImageView(context, null).apply badge@{
            layoutParams =
                DefaultMarginLayoutParams(
                    this.getDimensionPixelSizeRes(R.dimen.vivo_10_dp),
                    this.getDimensionPixelSizeRes(R.dimen.vivo_10_dp)
                ).apply {
                    setMargins(
                        this@badge.getDimensionPixelSizeRes(R.dimen.vivo_4_dp),
                        0,
                        0,
                        0
                    )
                }
            // The outline view shows a white color and the content view shows the official badge
            // drawable.
            this.getOutlineImageView().setImageResource(DmR.color.white)
            this.getContentImageView().setImageResource(R.drawable.public_ordinario_live_official_badge)
            this.getContentImageView().scaleType = ImageView.ScaleType.CENTER_CROP
            this.visibility = View.VISIBLE
            this@LiveOfficialEntranceView.addView(this)
        }
        iconImage = RadiusImageView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(
                    getDimensionPixelSizeRes(R.dimen.vivo_10_dp),
                    getDimensionPixelSizeRes(R.dimen.vivo_10_dp)
                ).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.vivo_4_dp),
                        0,
                        0,
                        0
                    )
                }
            // Starts GONE and is laid out at the same corner as the badge, so at most one of them
            // usually shows there.
            this.visibility = View.GONE
            this.setImageResource(R.drawable.live_introduction)
            this.scaleType = ImageView.ScaleType.CENTER_CROP
            this.applyRadius()
            addView(this)
        }
        // A white, single-line title. Its 12dp-resource left margin is read back from its layout
        // params by both onMeasureContent and onLayout.
        titleText = SpaceTextView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(-2, -2).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                        0,
                        0,
                        0
                    )
                }
            this.gravity = Gravity.CENTER_VERTICAL
            this.maxLines = 1
            this.ellipsize = android.text.TextUtils.TruncateAt.END
            this.applyTitleStyle()
            this.setTextColor(getColorRes(DmR.color.white))
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.live_official_title_text_size).toFloat()
            )
            this.text = getStringRes(R.string.space_live_official_title)
            addView(this)
        }
        // Allows up to two lines, and its 14dp-resource bottom margin counts toward the card
        // height.
        subtitleText = SpaceTextView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(-2, -2).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                        getDimensionPixelSizeRes(R.dimen.vivo_5_dp),
                        getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                        getDimensionPixelSizeRes(R.dimen.vivo_14_dp)
                    )
                }
            this.gravity = Gravity.CENTER_VERTICAL
            this.maxLines = 2
            this.ellipsize = android.text.TextUtils.TruncateAt.END
            this.applyBodyStyle()
            this.setTextColor(getColorRes(R.color.public_ordinario_live_official))
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.live_official_desc_text_size).toFloat()
            )
            this.text = getStringRes(R.string.space_live_official_subtitle)
            addView(this)
        }
        // Styled like the subtitle, but white and one line. onLayout places it using titleText's
        // left margin, not its own.
        fadeTextOne = SpaceTextView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(-2, -2).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                        0,
                        getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                        0
                    )
                }
            this.gravity = Gravity.CENTER_VERTICAL
            this.maxLines = 1
            this.ellipsize = android.text.TextUtils.TruncateAt.END
            this.applyBodyStyle()
            this.setTextColor(getColorRes(DmR.color.white))
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.live_official_desc_text_size).toFloat()
            )
            this.alpha = 0f
            this.text = getStringRes(R.string.space_live_official_subtitle_one)
            addView(this)
        }
        // Uses the same margins as subtitleText and is placed with subtitleText's margins. Unlike
        // the other three texts, it gets no maxWidth cap in onMeasureContent.
        fadeTextTwo = SpaceTextView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(-2, -2).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                        getDimensionPixelSizeRes(R.dimen.vivo_5_dp),
                        getDimensionPixelSizeRes(R.dimen.vivo_12_dp),
                        getDimensionPixelSizeRes(R.dimen.vivo_14_dp)
                    )
                }
            this.gravity = Gravity.CENTER_VERTICAL
            this.maxLines = 1
            this.setSingleLine(true)
            this.ellipsize = android.text.TextUtils.TruncateAt.END
            this.applyBodyStyle()
            this.setTextColor(getColorRes(R.color.public_ordinario_live_official))
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.live_official_desc_text_size).toFloat()
            )
            this.alpha = 0f
            this.text = getStringRes(R.string.space_live_official_subtitle_two)
            addView(this)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: with a real screen width of 1080 and a cover outer width of 60, contentStart is
        // 480. The title's max width then becomes 480 plus its 12dp-resource left margin plus a
        // right margin of 0.
        val contentStart =
            ScreenSizeUtil.getRealScreenWidth(context) / 2 - getVisibleChildOuterWidth(primaryImage)
        measureChildIfVisible(primaryImage)
        measureChildIfVisible(secondaryImage)
        measureChildIfVisible(badgeImage)
        measureChildIfVisible(iconImage)
        measureChildIfVisible(lottieView)
        measureChildIfVisible(titleText)
        titleText.maxWidth = contentStart +
            ((titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
            ((titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        measureChildIfVisible(subtitleText)
        subtitleText.maxWidth = contentStart +
            ((subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
            ((subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        measureChildIfVisible(fadeTextOne)
        fadeTextOne.maxWidth = contentStart +
            ((fadeTextOne.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
            ((fadeTextOne.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        measureChildIfVisible(fadeTextTwo)
        // Width is fixedWidth when it is non-zero; otherwise it is the cover's outer width plus
        // the wider of title and subtitle. Height is the largest of the cover's outer height,
        // title plus subtitle outer heights, and minimumHeight. For example, cover 88 against
        // title 20 plus subtitle 56 gives 88. The fade texts are not counted.
        setMeasuredDimension(
            if (fixedWidth == 0) {
                getVisibleChildOuterWidth(primaryImage) +
                    max(getVisibleChildOuterWidth(titleText), getVisibleChildOuterWidth(subtitleText))
            } else {
                fixedWidth
            },
            max(
                getVisibleChildOuterHeight(primaryImage),
                max(
                    getVisibleChildOuterHeight(titleText) + getVisibleChildOuterHeight(subtitleText),
                    minimumHeight
                )
            )
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // The primary cover sits at its left margin and is centered vertically in the measured
        // height.
        val startX = (primaryImage.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        layoutChildAt(
            this,
            primaryImage,
            startX,
            (measuredHeight - primaryImage.measuredHeight) / 2
        )

        // Without a positive offsetX the second cover uses its own left margin, which equals the
        // primary's, so the two overlap. With a primary margin of 36 and offsetX 40, it starts at
        // 76.
        var secondaryLeft = (secondaryImage.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        if (offsetX > 0) {
            secondaryLeft =
                (primaryImage.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                    ?.plus(offsetX) ?: offsetX
        }
        // Reuses primaryImage.top, so the primary cover must be laid out first.
        layoutChildAt(this, secondaryImage, secondaryLeft, primaryImage.top)

        // Centers the Lottie view on the second cover even while that cover is INVISIBLE. Example:
        // cover left 76 and width 60 with a Lottie width of 24 gives 76 - (24 - 60) / 2 = 94.
        layoutChildAt(
            this,
            lottieView,
            secondaryImage.left - (lottieView.measuredWidth - secondaryImage.measuredWidth) / 2,
            secondaryImage.top - (lottieView.measuredHeight - secondaryImage.measuredHeight) / 2
        )

        // Visibility 0 is View.VISIBLE. When the second cover is INVISIBLE or GONE, the anchor
        // falls back to the primary cover.
        val anchorView = if (secondaryImage.visibility == 0) secondaryImage else primaryImage
        // The badge's bottom-right corner is aligned with the anchor cover's bottom-right corner;
        // the icon below uses the same corner.
        layoutChildAt(
            this,
            badgeImage,
            anchorView.right - badgeImage.measuredWidth,
            anchorView.bottom - badgeImage.measuredHeight
        )
        layoutChildAt(
            this,
            iconImage,
            anchorView.right - iconImage.measuredWidth,
            anchorView.bottom - iconImage.measuredHeight
        )

        // The title starts to the right of the anchor by its left margin, and its top is aligned
        // with the anchor's top.
        layoutChildAt(
            this,
            titleText,
            anchorView.right +
                ((titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            anchorView.top
        )
        layoutChildAt(
            this,
            fadeTextOne,
            anchorView.right +
                ((titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            anchorView.top
        )
        // Placed below titleText.bottom plus its own top margin, so titleText must be laid out
        // before it. fadeTextTwo follows the same rule.
        layoutChildAt(
            this,
            subtitleText,
            anchorView.right +
                ((subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            titleText.bottom +
                ((subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
        layoutChildAt(
            this,
            fadeTextTwo,
            anchorView.right +
                ((subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            titleText.bottom +
                ((subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
    }
}
