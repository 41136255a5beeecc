/*
 * Horizontal new-product video with no products: supplies its layout resource and, once the base
 * video binding has run, centres the description and makes the whole view clickable.
 */
package com.vivo.space.widget.newproduct

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.vivo.space.R

/**
 * 横版：新品视频 无商品
 */
class NewProductVideoHorNoProductLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : BaseNewProductVideoLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val clickTarget by lazy {
        this
    }

    override fun getLayoutId(): Int {
        return R.layout.vivospace_new_product_video_hori_no_product_layout
    }

    override fun bindData() {
        super.bindData()

        descriptionView.applyGravity(Gravity.CENTER)
        // A fresh listener, given this layout, is set on each bind and replaces the one from the
        // previous bind.
        clickTarget.setOnClickListener(HorNoProductClickListener(this))
    }
}
