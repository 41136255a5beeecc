/*
 * Lays out a row with a cover image on the left, an optional overlay image over the cover's right
 * half, two small corner icons, a title of up to two lines and an arrow at the right edge.
 * Measuring caps the row's width, then gives the title exactly the width left over. Layout places
 * each child by explicit coordinates and uses the overlay or the cover as the anchor for the title
 * and the icons, depending on whether the overlay is visible. Touch events pass through a
 * press-scale helper before normal handling, and getters hand the child views to callers to fill.
 */
package com.vivo.space.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.view.OutlineRadiusImageView
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.upgradelibrary.R
import kotlin.math.min
import screen.ScreenUtils
import app.dimen.ResourceUtils as DimensionUtils
import uh.PressScaleHelper

class LiveOfficialBottomLayout(context: Context, attributeSet: AttributeSet) :
    SmartCustomLayout(context, attributeSet, 0) {

    private val coverImage: RadiusImageView  //直播封面
    /**
     * Placed half a cover-width to the right of the cover's left edge, so when visible it covers
     * the cover's right half and moves the title and corner icons further right.
     */
    private val overlayImage: RadiusImageView
    /**
     * outlineImage and badgeImage both start GONE, share a 12dp size and are laid out at the same
     * bottom-right corner, so whichever is made visible shows there.
     */
    private val outlineImage: OutlineRadiusImageView
    private val badgeImage: RadiusImageView
    private val titleText: SpaceTextView //直播标题
    private val arrowImage: SpaceImageView

    private var touchHelper: PressScaleHelper? = null

    init {
        coverImage = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                DimensionUtils.getDimensionPixelSize(R.dimen.dp100, context),
                DimensionUtils.getDimensionPixelSize(R.dimen.dp100, context)
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp15), getDimensionPixelSizeRes(R.dimen.dp12), 0, getDimensionPixelSizeRes(R.dimen.dp12))
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            applyDefaultRadius()

            addView(this)
        }
        overlayImage = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                DimensionUtils.getDimensionPixelSize(R.dimen.dp100, context),
                DimensionUtils.getDimensionPixelSize(R.dimen.dp100, context)
            ).apply {
                // Zero margins because its position comes only from the cover's coordinates in
                // onLayout.
                setMargins(0, 0, 0, 0)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            applyDefaultRadius()
            addView(this)
        }

        outlineImage = OutlineRadiusImageView(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp12),
                getDimensionPixelSizeRes(R.dimen.dp12)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp17), 0, 0, 0
                )
            }
            getOutlineImageView().setImageResource(R.color.white)
            getContentImageView().setImageResource(R.drawable.module_live_live_preview_drawable)
            getContentImageView().scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
            // The label is needed here: an unqualified addView inside this apply could resolve to
            // the receiver instead of this layout. The same qualification appears in onLayout.
            this@LiveOfficialBottomLayout.addView(this)
        }

        badgeImage = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp12),
                getDimensionPixelSizeRes(R.dimen.dp12)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp17), 0, 0, 0
                )
            }
            visibility = View.GONE
            setImageResource(R.drawable.module_live_live_item_title_badge_drawable)
            scaleType = ImageView.ScaleType.CENTER_CROP
            applyDefaultRadius()
            addView(this)
        }

        titleText = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The 29dp left margin is added to the anchor's right edge in onLayout, and the
                // left and right margins are subtracted from the title's width in
                // onMeasureContent.
                setMargins(getDimensionPixelSizeRes(R.dimen.dp29), getDimensionPixelSizeRes(R.dimen.dp38), getDimensionPixelSizeRes(R.dimen.dp15), getDimensionPixelSizeRes(R.dimen.dp38))
            }
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            applyFontStyle()
            setTextColor(getColorRes(R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp76_2).toFloat())
            addView(this)
        }

        arrowImage = SpaceImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, getDimensionPixelSizeRes(R.dimen.dp15), 0)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.module_live_live_item_arrow_drawable)
            addView(this)
        }
        background = getDrawableRes(R.drawable.module_live_live_bg_shape_drawable)

        SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        vh.PressEffectUtils.applyPressEffect(
            0.6f, false, 1.0f, 1.0f,
            coverImage, overlayImage
        )
        vh.PressEffectUtils.applyPressEffect(
            0.6f, false, 1.0f, 1.0f,
            titleText, arrowImage
        )

        // Set up with alpha off and a minimum scale of 1.0 on both axes. onTouchEvent feeds it
        // every touch event.
        touchHelper = PressScaleHelper(this, applyEffectToLayoutAsParentView = true).apply {
            setAlphaEnabled(false)
            setMinScale(minScaleX = 1.0f, minScaleY = 1.0f)
            setMinScaleToFast(minScaleToFast = 0.3f)
            setApplyEffectToContentView(applyEffectToContentView = true)

        }
        ViewUtils.applyViewMode(0, this)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The title is left out here because its width depends on these children's sizes, so it is
        // measured last with an exact spec.
        measureChildIfVisible(coverImage)
        measureChildIfVisible(overlayImage)
        measureChildIfVisible(outlineImage)
        measureChildIfVisible(arrowImage)
        measureChildIfVisible(badgeImage)

        // 计算可用宽度
        val maxWidth = if (ScreenUtils.isPad() || ScreenUtils.isFoldable(context) && !ScreenUtils.isFolded()) {
            getDimensionPixelSizeRes(R.dimen.dp540)
        } else {
            getDimensionPixelSizeRes(R.dimen.dp315)
        }
        // The cap is 540dp on a pad or an unfolded foldable and 315dp otherwise, and it never
        // exceeds the width already measured.
        val sizeWidth = min(maxWidth, measuredWidth)

        val coverImageWidth = sizeWidth - getChildOuterWidth(coverImage)
        // Example: with a 315dp cap and the overlay visible, the space is 315 minus the cover's
        // outer width, minus 50dp (half of the 100dp overlay), minus the arrow's outer width. The
        // title then loses its own 29dp and 15dp margins.
        val availableWidth = coverImageWidth - (if (overlayImage.visibility == View.VISIBLE) {
            overlayImage.measuredWidth / 2
        } else {
            0
        }) - getChildOuterWidth(arrowImage)
        titleText.run {
            // Margins count as 0 when the params aren't MarginLayoutParams. The EXACTLY spec makes
            // the title fill the whole leftover width, so the arrow stays at the right edge.
            MeasureSpec.makeMeasureSpec(availableWidth - ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0), MeasureSpec.EXACTLY).let { widthSpec ->
                measure(widthSpec, measureChildHeightSpec(this, this@LiveOfficialBottomLayout))

            }
        }

        // The width is the same capped value as sizeWidth. The height is the largest of the
        // cover's and the title's outer heights and minimumHeight, so a two-line title with its
        // 38dp margins can make the row taller than the cover.
        setMeasuredDimension(
            (min(maxWidth, measuredWidth)),
            getChildOuterHeight(coverImage)
                .coerceAtLeast(getChildOuterHeight(titleText))
                .coerceAtLeast(minimumHeight)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Cover sits at its left margin, centered vertically. For example, a 130px-tall row and a
        // 100px cover give a top of 15.
        coverImage.run {
            layoutChildAt(
                this,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (this@LiveOfficialBottomLayout.measuredHeight - measuredHeight) / 2
            )
        }

        // Reads cover.left and cover.top set just above, so the cover must be laid out first. A
        // cover at left 15 and width 100 puts the overlay at left 65.
        overlayImage.run {
            layoutChildAt(
                this,
                coverImage.left + coverImage.measuredWidth / 2,
                coverImage.top
            )
        }

        // Both icons align their bottom-right corner with the overlay's when it is visible,
        // otherwise with the cover's.
        if (overlayImage.visibility == View.VISIBLE) {
            outlineImage.run {
                this@LiveOfficialBottomLayout.layoutChildAt(
                    this,
                    overlayImage.right - measuredWidth,
                    overlayImage.bottom - measuredHeight
                )
            }
            badgeImage.run {
                layoutChildAt(
                    this,
                    overlayImage.right - measuredWidth,
                    overlayImage.bottom - measuredHeight
                )
            }

        } else {
            outlineImage.run {
                this@LiveOfficialBottomLayout.layoutChildAt(
                    this,
                    coverImage.right - measuredWidth,
                    coverImage.bottom - measuredHeight
                )
            }
            badgeImage.run {
                layoutChildAt(
                    this,
                    coverImage.right - measuredWidth,
                    coverImage.bottom - measuredHeight
                )
            }

        }

        // Starts after the visible anchor plus the left margin. For example, an overlay whose
        // right edge is at 165 puts the title at 194.
        titleText.run {
            layoutChildAt(
                this,
                (if (overlayImage.visibility == View.VISIBLE) overlayImage else coverImage).right +
                    ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
                (this@LiveOfficialBottomLayout.measuredHeight - measuredHeight) / 2
            )
        }

        // Flush with the row's right edge, minus the arrow's outer width.
        arrowImage.run {
            layoutChildAt(
                this,
                this@LiveOfficialBottomLayout.measuredWidth - getChildOuterWidth(this),
                (this@LiveOfficialBottomLayout.measuredHeight - measuredHeight) / 2
            )
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The helper sees every event first, and returning super's result keeps click handling
        // unchanged.
        touchHelper?.handleTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * The getters return the child views themselves so callers can load images, set text or change
     * visibility. The arrow has no getter.
     */
    fun getCoverImage(): RadiusImageView {
        return coverImage
    }

    fun getOverlayImage(): RadiusImageView {
        return overlayImage
    }

    fun getOutlineImage(): OutlineRadiusImageView {
        return outlineImage
    }

    fun getBadgeImage(): RadiusImageView {
        return badgeImage
    }

    fun getTitleText(): SpaceTextView {
        return titleText
    }
}
