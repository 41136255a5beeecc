/*
 * Horizontal new-product video with products: after the base binding it shows both decor views
 * and, when the data carries a usable mask colour, tints them from it before vertically centring
 * the description. Colour strings that are empty, lack a leading '#' or are neither 7 nor 9
 * characters long leave the decor backgrounds untouched.
 */
package com.vivo.space.widget.newproduct

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.vivo.space.R

/**
 * 横版：新品视频 有商品
 */
class NewProductVideoHorWithProductLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNewProductVideoLayout(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.vivospace_new_product_video_hori_with_product_layout
    }

    // Colours both decor views from the RGB part of maskColor, starting at startIndex
    private fun applyMaskColor(startIndex: Int, maskColor: String) {
        // The left decor gets the RGB digits at full opacity; e.g. "#80123456" with startIndex 3
        // gives "#FF123456".
        val colorLeft = "#FF" + maskColor.substring(startIndex)
        decorLeft.setBackgroundColor(Color.parseColor(colorLeft))

        val colorRight = "#FF" + maskColor.substring(startIndex)
        // The right decor fades from that opaque colour at the bottom to a fully transparent copy
        // at the top.
        val colorRight2 = "#00" + maskColor.substring(startIndex)
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(Color.parseColor(colorRight), Color.parseColor(colorRight2))
        )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        decorRight.background = gradientDrawable
    }

    override fun bindData() {
        super.bindData()

        decorLeft.visibility = View.VISIBLE
        decorRight.visibility = View.VISIBLE

        val maskColor = data.maskColor
        if (!TextUtils.isEmpty(maskColor)
            && maskColor.startsWith("#")
        ) {
            // 7 characters is #RRGGBB, so skip 1; 9 characters is #AARRGGBB, so skip 3 and drop
            // the alpha.
            if (maskColor.length == 7) {
                applyMaskColor(1, maskColor)
            } else if (maskColor.length == 9) {
                applyMaskColor(3, maskColor)
            }
        }

        descriptionView.applyGravity(Gravity.CENTER_VERTICAL)
    }
}
