/*
 * Fills a product card view from one CtsProduct: main image, optional tag image, name, shortened
 * description, spec, price with unit icon, an estimate-price tag, activity tags and a suitability
 * line. setProductData is the only entry point. It hides each optional section when its source
 * text is empty and shows it otherwise, so a second call with another product overwrites the
 * earlier state section by section. Price colors, unit icons and tag backgrounds depend on whether
 * estimatePrice is set and on night mode, which is read when the method runs and not observed
 * afterwards. formatPriceText turns the price strings into display text, and the same two 999999
 * strings also suppress the estimate tag.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.vivo.space.component.widget.FloatLayout
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCommonProductItemViewBinding
import com.vivo.space.service.jsonparser.customservice.CtsProduct
import com.vivo.space.service.widget.StrongTagView
import imageloader.ImageLoader
import app.dimen.ResourceUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView

class CommonProductItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int = 0) : SpaceConstraintLayout(context, attrs,
    defStyleAttr
){
    /**
     * inflate with attachToRoot true adds the layout's views under this view and returns this
     * view, which bind then searches for the child ids.
     */
    private val binding: SpaceServiceCommonProductItemViewBinding =
        SpaceServiceCommonProductItemViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.space_service_common_product_item_view, this, true))

    fun setProductData(productBean: CtsProduct?) {
        LogUtils.i(TAG, "setProductData, productBean is :${productBean}")
        // A null product skips everything, so the view keeps whatever the previous call displayed.
        productBean?.run {
            // Unlike the tag image below, the main image is loaded without checking imageUrl for
            // emptiness.
            ImageLoader.loadImage(context, binding.productImage, imageUrl)
            // productImageTag image
            val productImageTag = binding.productImageTag
            if(this.tagImageUrl.isEmpty()) {
                productImageTag.visibility = GONE
            } else {
                productImageTag.visibility = VISIBLE
                ImageLoader.loadImage(context, productImageTag, tagImageUrl)
            }
            // productName
            val productName = binding.productName
            if(name.isEmpty()) {
                productName.visibility = GONE
            } else {
                productName.visibility = VISIBLE
                productName.text = name
            }
            // productDesc
            val productDesc = binding.productDesc
            if(description.isEmpty()) {
                productDesc.visibility = GONE
            } else {
                productDesc.visibility = VISIBLE
            // Keeps only the text before the second '|': "A|B|C|D" gives group 1 = "A|B". A text
            // with fewer than two '|' does not match. Because '.' stops at line breaks, a line
            // break after the second '|' also prevents a match.
            val regex = Regex("^([^|]*\\|[^|]*)\\|.*$")
                val matchResult = regex.find(description, 0)
                // With no match, such as "A|B" or "A", the whole description is shown unchanged.
                val firstTwo = matchResult?.groupValues?.getOrNull(1) ?: description
                productDesc.text = firstTwo
            }
            // productSpec
            val productSpec = binding.productSpec
            if(spec.isEmpty()) {
                productSpec.visibility = GONE
            } else {
                productSpec.visibility = VISIBLE
                productSpec.text = spec
            }
            // productPrice
            val realPrice = salePrice
            val estimatedPrice = estimatePrice
            val estimatedPriceFlag = isSubsidyPrice // 补贴标记的描述 true 补贴后价格，false 预估价格
            val productPriceUnit = binding.productPriceUnit
            val productPrice = binding.productPrice
            // An empty estimatePrice shows salePrice in the normal colors; any other value shows
            // estimatePrice in the estimate colors with the estimate unit icon, including the two
            // 999999 strings.
            if (estimatedPrice.isEmpty()) {
                productPrice.text = formatPriceText(realPrice)
                if (ThemeUtils.isNightMode(context)) {
                    productPrice.setTextColor(ResourceUtils.getColor2(color.color_e5ffffff))
                    productPriceUnit.setImageResource(R.drawable.space_service_product_price_unit_dark)
                } else {
                    productPrice.setTextColor(ResourceUtils.getColor2(color.color_000000))
                    productPriceUnit.setImageResource(R.drawable.space_service_product_price_unit)
                }
            } else {
                productPrice.text = formatPriceText(estimatedPrice)
                if (ThemeUtils.isNightMode(context)) {
                    productPrice.setTextColor(ResourceUtils.getColor2(color.color_ff4a4a))
                    productPriceUnit.setImageResource(R.drawable.space_service_product_est_price_unit_dark)
                } else {
                    productPrice.setTextColor(ResourceUtils.getColor2(color.color_f10313))
                    productPriceUnit.setImageResource(R.drawable.space_service_product_est_price_unit)
                }
            }
            productPrice.refreshTextStyle()
            // productPriceDesc
            val float = binding.productPriceFloatLayout
                // Iterates from the end so that removing a child does not shift the indices still
                // to be visited. Only StrongTagView children are removed, which keeps the layout's
                // other children and stops tags from a previous call from piling up.
                for (i in float.childCount - 1 downTo 0) {
                    if (float.getChildAt(i) is StrongTagView) {
                        float.removeViewAt(i)
                    }
                }
                // The tag is added only for a real estimate. For example, "1999" adds a tag, while
                // "", "999999" and "999999.00" add none. isSubsidyPrice then picks the subsidy
                // wording with the green background or the estimate wording with the red one.
                if (estimatedPrice.isNotEmpty() && !(estimatedPrice == "999999" || estimatedPrice == "999999.00")) {
                    val tag = StrongTagView(context)
                    if (estimatedPriceFlag) {
                        tag.text =
                            ResourceUtils.getString2(R.string.space_service_cts_product_subsidy_estimated_price)
                        tag.setBackgroundDrawable(tag.resources.getDrawable(R.drawable.space_service_strong_tag_green_bg, null))
                    } else {
                        tag.text =
                            ResourceUtils.getString2(R.string.space_service_cts_product_estimated_price)
                        tag.setBackgroundDrawable(tag.resources.getDrawable(R.drawable.space_service_strong_tag_red_bg, null))
                    }
                    float.addView(tag)
                }
            // productTagLayout
            val tags = activityTags
            LogUtils.d(TAG, "showActivityTags activityTags=$tags")
            val tagLayout: FloatLayout = binding.productTagLayout
            // activityTags may be null, and null is treated like an empty list.
            if (tags.isNullOrEmpty()) {
                tagLayout.visibility = GONE
            } else {
                tagLayout.visibility = VISIBLE
                // Clears the tags of any earlier product before adding the new ones, so rebinding
                // does not duplicate them.
                tagLayout.removeAllViews()

                for (str in tags) {
                    LogUtils.d(TAG, "showActivityTags text=$str")
                    val textView = SpaceTextView(context)
                    ThemeUtils.applyNightMode(0, textView)
                    textView.text = str
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the 10dp dimension, already
                    // converted to pixels, is applied directly.
                    textView.setTextSize(0, ResourceUtils.getDimensionPixelSize(dimen.dp10, context).toFloat())
                    val dimensions: Int = ResourceUtils.getDimensionPixelSize(dimen.dp16, context)
                    textView.height = dimensions
                    textView.setTextColor(ResourceUtils.getColor2(color.color_ed4d47))
                    textView.refreshTextStyle()
                    textView.setPadding(context.resources.getDimensionPixelSize(dimen.dp3), 0, context.resources.getDimensionPixelSize(dimen.dp3), 0)
                    textView.gravity = Gravity.CENTER
                    // The background is chosen once, when the tag is built; a later theme switch
                    // does not update existing tags.
                    textView.background = if (ThemeUtils.isNightMode(context)) {
                        ResourceUtils.getDrawable3(R.drawable.space_service_custom_commodity_activity_bg_night)
                    } else {
                        ResourceUtils.getDrawable3(R.drawable.space_service_custom_commodity_activity_bg)
                    }
                    tagLayout.addView(textView)
                }
            }
            // 适合人群
            val suitableDescStr = suitableDesc
            val suitableTextView = binding.productSuitableLayout
            // suitableDesc is tested with isEmpty, so it is expected to be non-null; the whole
            // suitability layout is hidden when it is empty.
            if (suitableDescStr.isEmpty()) {
                suitableTextView.visibility = GONE
            } else {
                suitableTextView.visibility = VISIBLE
                binding.productSuitableDesc.text = suitableDescStr
            }
        }
    }

    /**
     * Returns "" for an empty price. It returns the space_service_cts_product_expect_price string
     * for exactly "999999" or "999999.00", so "999999.0" passes through unchanged. Every other
     * value is returned as given.
     */
    private fun formatPriceText(price: String) : String{
        if (price.isEmpty()) {
            return ""
        }
        if (price == "999999" || price == "999999.00") {
            return ResourceUtils.getString2(R.string.space_service_cts_product_expect_price)
        }
        return price
    }

    companion object {
        private const val TAG = "CommonProductItemView"
    }
}
