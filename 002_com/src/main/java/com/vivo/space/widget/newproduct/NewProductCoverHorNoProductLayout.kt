package com.vivo.space.widget.newproduct

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.vivo.space.R

/**
 * 横版：新品封面 无商品
 */
class NewProductCoverHorNoProductLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : BaseNewProductCoverLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The layout itself is the click target, so a tap anywhere on the cover goes to
     * handleBannerClick.
     */
    private val clickTarget by lazy {
        this
    }

    override fun getLayoutId(): Int {
        return R.layout.vivospace_new_product_cover_hori_no_product_layout
    }

    override fun bindData() {
        super.bindData()

        // With no product beside it, the description is centred both ways.
        descriptionView.applyGravity(Gravity.CENTER)
        clickTarget.setOnClickListener { handleBannerClick() }
    }

}
