/*
 * Horizontal new-product cover with products: supplies its own layout resource to the base class
 * and, after the base binding runs, vertically centres the description text.
 */
package com.vivo.space.widget.newproduct

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.vivo.space.R

/**
 * 横版：新品封面 有商品
 */
class NewProductCoverHorWithProductLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNewProductCoverLayout(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.vivospace_new_product_cover_hori_with_product_layout
    }

    override fun bindData() {
        super.bindData()
        descriptionView.applyGravity(Gravity.CENTER_VERTICAL)
    }
}
