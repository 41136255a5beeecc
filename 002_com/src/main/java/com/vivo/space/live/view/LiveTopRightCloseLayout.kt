/*
 * Shows two round icons of the same size side by side, with giftImage placed to the left of
 * closeImage. The constructor builds both icons and adds them. onMeasureContent sets the width to
 * the sum of their outer widths and keeps the current measured height. onLayout places closeImage
 * first, because giftImage's position is computed from closeImage's left and top.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView

class LiveTopRightCloseLayout(context: Context, attrs: AttributeSet) : SmartCustomLayout(context, attrs, 0) {

    private val closeImage: RadiusImageView
    private val giftImage: RadiusImageView

    init {
        val imageView = RadiusImageView(context)
        imageView.let { imgView ->
            val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(2131165911),
                getDimensionPixelSizeRes(2131165911)
            )
            // This right margin on giftImage is the gap that onLayout leaves between it and
            // closeImage.
            layoutParams.rightMargin = getDimensionPixelSizeRes(2131166086)
            imgView.setLayoutParams(layoutParams)
            imgView.setImageResource(2131233426)
            imgView.setBackground(getDrawableRes(2131233373))
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            imgView.applyRoundShape()
            addView(imgView)
        }
        giftImage = imageView

        val imageView2 = RadiusImageView(context)
        imageView2.let { imgView ->
            imgView.setLayoutParams(
                SmartCustomLayout.DefaultMarginLayoutParams(
                    getDimensionPixelSizeRes(2131165911),
                    getDimensionPixelSizeRes(2131165911)
                )
            )
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            imgView.applyRoundShape()
            imgView.setImageResource(2131233374)
            imgView.setBackground(getDrawableRes(2131233373))
            addView(imgView)
        }
        closeImage = imageView2
    }


    override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        measureChildIfVisible(giftImage)
        measureChildIfVisible(closeImage)
        // Only the width comes from the children; the height is passed through from
        // getMeasuredHeight unchanged.
        setMeasuredDimension(
            getChildOuterWidth(giftImage) + getChildOuterWidth(closeImage),
            getMeasuredHeight()
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // closeImage gets paddingRight and paddingTop with the true flag, and its resulting left
        // and top drive the next call.
        layoutChild(closeImage, getPaddingRight(), getPaddingTop(), true)
        // giftImage's x is closeImage's left minus giftImage's width and right margin, so the
        // margin ends at closeImage's left edge. For example, left 500, width 80 and margin 12
        // give 408.
        layoutChildAt(
            this,
            giftImage, closeImage.getLeft() - giftImage.getMeasuredWidth() - ((giftImage.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
            closeImage.getTop()
        )
    }

    // 获取关闭按钮
    public final fun getCloseImage(): RadiusImageView {
        return closeImage
    }

    /**
     * Returns the first icon built in init, the one that carries the right margin.
     */
    public final fun getGiftImage(): RadiusImageView {
        return giftImage
    }
}
