/*
 * Binds one product row of the classify list: image with an optional member label, name with an
 * optional ranking number, selling point, price, struck-through original price, exclusive-label
 * hint and sale labels. bindItem runs top to bottom on every bind and sets both the shown and the
 * hidden state of each view. Holders are recycled, so any view left untouched would keep the
 * previous product's look. The image size and the guideline that starts the text column are set
 * together from the screen type. Prices of 999999 or more replace the price area with a fixed
 * string, while lower prices get size spans built from the showPrice string.
 */
package com.vivo.space.shop.classify.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torviria.core.utils.VFontSizeLimitUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.R
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean
import com.vivo.space.shop.classify.uibean.ShopProductUIBean
import com.vivo.space.shop.databinding.VivoshopClassifyProductItemBinding
import app.componentutil.ComponentCommonUtil
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.shop.listener.ShopProductClickListener
import app.screen.ScreenSizeUtil
import textstyle.ScalableImageSpan
import app.device.SystemInfoUtils
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlin.math.min
import com.vivo.space.lib.R as LibR

@SuppressLint("NonConstantResourceId")
class ShopProductViewHolder(itemView: View) : ShopBaseViewHolder<ShopProductUIBean>(itemView) {

    private val binding = VivoshopClassifyProductItemBinding.bind(itemView)
    /**
     * Pixel sizes resolved once per holder. unitTextSize and priceTextSize are the base sizes for
     * the unit and number spans in the price text.
     */
    private val unitTextSize =
        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, itemView.context)
    /**
     * The two possible top margins of the price. The larger one is used when the exclusive-label
     * hint line is shown above it.
     */
    private val defaultTopMargin =
        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp7, itemView.context)
    private val labelTopMargin =
        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp9, itemView.context)
    private val hintIconSpacing =
        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, itemView.context)
    private val priceTextSize =
        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, itemView.context)
    /**
     * Badge backgrounds for ranking places 1 to 4. Places 5 and beyond reuse the last entry.
     */
    private val rankBackgrounds = intArrayOf(
        R.drawable.vivoshop_product_pos1,
        R.drawable.vivoshop_product_pos2,
        R.drawable.vivoshop_product_pos3,
        R.drawable.vivoshop_product_pos4
    )
    override fun bindItem(bean: ShopProductUIBean) {
        val shopProductBean = bean

        val phoneIcon = shopProductBean.image
        binding.shopPhoneIcon.apply {
            val options = DownloadOption().apply {
                setFailImage(-200)
                setLoadingImage(-200)
                enableAnimation()
            }
            NetImageLoader.displayWithCallback(
                this@ShopProductViewHolder.context,
                phoneIcon,
                binding.shopPhoneIcon,
                options
            )
        }

        binding.shopPhoneIconLabel.apply {
            // The member label is shown only for a non-empty label string. Otherwise the view is
            // removed from layout.
            if (!TextUtils.isEmpty(shopProductBean.label)) {
                visibility = View.VISIBLE
                ComponentCommonUtil.setMemberIcon(
                    this@ShopProductViewHolder.context,
                    this,
                    shopProductBean.label,
                    LibR.dimen.dp16
                )
            } else {
                visibility = View.GONE
            }
        }
        // 显示名称
        val productName = shopProductBean.spuName ?: ""
        binding.shopPhoneName.apply {
            // LeadingMarginSpan.Standard(dp17, 0) indents only the first line of the name. A
            // position of 12 or more falls back to plain text with no indent.
            if (shopProductBean.isIndexShow && shopProductBean.position < 12) {// 前12展示排位数字信息
                // 为排位数字留出首行缩进
                val spannedName = SpannableString(productName)
                val indexTextSize =
                    this@ShopProductViewHolder.context.resources.getDimensionPixelSize(LibR.dimen.dp17)
                spannedName.setSpan(
                    LeadingMarginSpan.Standard(indexTextSize, 0),
                    0,
                    productName.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                text = spannedName
            } else {
                text = productName
            }
        }

        // 显示副标题
        binding.shopPhoneSummary.apply {
            // The text is also cleared when the view is hidden, so a recycled row holds no
            // leftover selling point.
            if (!TextUtils.isEmpty(shopProductBean.sellPoint)) {
                visibility = View.VISIBLE
                text = shopProductBean.sellPoint
            } else {
                visibility = View.GONE
                text = ""
            }
        }

        // 显示排位
        binding.rankingIndex.apply {
            // The number appears only when isIndexShow is set and position is below 12. Position
            // is zero-based, so the shown value is position + 1: position 0 shows 1 and position
            // 11 shows 12.
            if (shopProductBean.isIndexShow) {
                visibility = View.VISIBLE
                val indexTextSize =
                    this@ShopProductViewHolder.context.resources.getDimensionPixelOffset(LibR.dimen.sp10).toFloat()
                setTextSize(TypedValue.COMPLEX_UNIT_PX, indexTextSize)
                FontSizeUtil.restrictViewFontSize(this, 3)
                // 01 是否在排位中展示（大于12位居后面不展示）
                if (shopProductBean.position < 12) {
                    visibility = View.VISIBLE
                    text = (shopProductBean.position + 1).toString()
                    // 02 确定不同背景
                    val position = shopProductBean.position
                    // The index is clamped to the last array slot. Position 2 picks the third
                    // background, while position 7 gives rankBackgrounds.size - 1 = 3, the fourth.
                    val resId = rankBackgrounds[
                        when {
                            position > rankBackgrounds.size - 1 -> rankBackgrounds.size - 1
                            else -> position
                        }
                    ]
                    setBackgroundResource(resId)
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        }

        // 调整商品图片宽度
        val minimumWidth = if (ScreenSizeUtil.getScreenTypeOrSmall(
                context,
                true
            ) == 0
        ) {
            LibR.dimen.dp77
        } else {
            LibR.dimen.dp87
        }
        // Screen type 0 uses dp77 for the square image and any other type uses dp87. The guideline
        // below is moved to the same value, so the text column's start tracks the image size.
        val imageSize =
            context.resources.getDimensionPixelSize(minimumWidth)
        binding.shopPhoneIcon.apply {
            val params = layoutParams
            params.width = imageSize
            params.height = imageSize
            // layoutParams is reassigned so the view requests a new layout with the changed size.
            layoutParams = params
        }
        binding.guideline.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.guideBegin = imageSize
            layoutParams = params
        }

        // compareTo ignores scale, unlike equals. So 999999.00 counts as reaching the cap, and
        // 999998.99 does not.
        val priceHasAnchor = shopProductBean.getMinPriceDecimal().compareTo(BigDecimal(999999)) >= 0
        //  价格达到上限：不展示价格，使用替代文案
        if (priceHasAnchor) {
            // Every view that the normal branch configures is reset here too, including the red
            // colour and the sp12 size. A recycled holder may arrive from either branch.
            binding.apply {
                productPrice.text =
                    context.getString(R.string.vivoshop_price_max_price)
                val recyclerViewRmbTextSize =
                    context.resources.getDimensionPixelSize(LibR.dimen.sp12).toFloat()
                productPrice.setTextColor(context.getColor(LibR.color.color_f10313))
                productPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, recyclerViewRmbTextSize)
                rmbSymbol.setTextColor(context.getColor(LibR.color.color_f10313))
                originalHint.visibility = View.GONE
                (productPrice.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    defaultTopMargin
                productLabel.visibility = View.GONE
                originProductPrice.visibility = View.GONE
            }
        } else {
            val productPriceString = shopProductBean.showPrice

            //  创造带格式的价格Text
            val spannableStringBuilder: SpannableStringBuilder =
                if (productPriceString == null || productPriceString.isEmpty()) {
                    SpannableStringBuilder("")
                } else {
                    SpannableStringBuilder(productPriceString).apply {
                        // 创建数字形式的价格Text
                        try {
                            // The defaults are the raw pixel sizes. For locales other than
                            // English, both sizes go through VFontSizeLimitUtils with level 3 on
                            // foldable devices and 7 elsewhere.
                            var numberTextSize: Int = priceTextSize
                            var yuanTextSize = unitTextSize
                            if (!SystemInfoUtils.isEnglishLocale(context)) {
                                val sleepaseLevel = when {
                                    SystemInfoUtils.isFoldableDevice() -> 3
                                    else -> 7
                                }
                                numberTextSize =
                                    VFontSizeLimitUtils.getFontSizeIfNeeded(
                                        context,
                                        priceTextSize.toFloat(),
                                        sleepaseLevel
                                    ).toInt()
                                yuanTextSize =
                                    VFontSizeLimitUtils.getFontSizeIfNeeded(
                                        context,
                                        unitTextSize.toFloat(),
                                        sleepaseLevel
                                    ).toInt()
                            }
                            // The first run of digits, with an optional decimal part, gets the
                            // number size, and everything after it gets the unit size. Text before
                            // that run keeps the view's own size. For "1999.00 up", the number
                            // span covers 0 until 7 and the unit span covers 7 until 10.
                            val pattern = Pattern.compile("\\d+(\\.\\d+)?")
                            val matcher = pattern.matcher(productPriceString)
                            if (matcher.find()) {
                                val start = matcher.start()
                                val end = matcher.end()
                                setSpan(
                                    AbsoluteSizeSpan(numberTextSize),
                                    start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    AbsoluteSizeSpan(yuanTextSize),
                                    matcher.end(),
                                    productPriceString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            } else { //未匹配到数字，整体使用数字字号
                                setSpan(
                                    AbsoluteSizeSpan(numberTextSize),
                                    0,
                                    productPriceString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        } catch (t: Throwable) {
                            // Any failure while building the spans is logged, and the text keeps
                            // whatever spans were already set, so the price still shows.
                            LogUtils.errorWithThrowable(TAG, "createNumberTextSpan error:", t)
                        }
                    }
                }
            binding.productPrice.apply {
                text = spannableStringBuilder
                val holderContext = this@ShopProductViewHolder.context
                val recyclerViewSizeTextSize =
                    holderContext.resources.getDimensionPixelSize(LibR.dimen.sp14).toFloat()
                // This pixel size applies to characters outside the spans. AbsoluteSizeSpan(Int)
                // sizes are in pixels and override it where they apply.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, recyclerViewSizeTextSize)
                // Colours are set in both modes so that a recycled holder loses the red used for
                // the capped price.
                if (LibExtendHelper.isContextNightMode(holderContext)) {
                    setTextColor(holderContext.getColor(LibR.color.color_ffffff))
                    binding.rmbSymbol.setTextColor(holderContext.getColor(LibR.color.color_ffffff))
                } else {
                    setTextColor(holderContext.getColor(LibR.color.color_000000))
                    binding.rmbSymbol.setTextColor(holderContext.getColor(LibR.color.color_000000))
                }
            }

            // 划线价
            binding.originProductPrice.apply {
                // The struck-through price is hidden on screen type 0, at a large font level, or
                // when the lineation price is zero or negative. These checks run in that order.
                when {
                    ScreenSizeUtil.getScreenTypeOrSmall(
                        this@ShopProductViewHolder.context,
                        true
                    ) == 0 -> visibility = View.GONE
                    FontSizeUtil.isLargeFontLevel(this@ShopProductViewHolder.context) -> visibility = View.GONE
                    shopProductBean.getLineationPriceDecimal().compareTo(BigDecimal.ZERO) <= 0 ->
                        visibility = View.GONE

                    else -> {
                        visibility = View.VISIBLE
                        // stripTrailingZeros alone can yield exponent form, so toPlainString
                        // follows. For example, 3000.00 becomes "3000" and 2999.50 becomes
                        // "2999.5".
                        val priceOld = shopProductBean.getLineationPriceDecimal().stripTrailingZeros()
                            .toPlainString()
                        text = this@ShopProductViewHolder.context.getString(
                            LibR.string.space_lib_rmb_sign
                        ) + priceOld
                        setPaintFlags(paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG))
                    }
                }
            }

            // 设置原价说明
            val exclusiveLabels = shopProductBean.exclusiveLabels
            binding.originalHint.apply {
                // The price's top margin depends on the hint: defaultTopMargin (dp7) without it,
                // labelTopMargin (dp9) with it.
                if (exclusiveLabels.isNullOrEmpty()) {
                    visibility = View.GONE
                    (binding.productPrice.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        defaultTopMargin
                } else {
                    visibility = View.VISIBLE
                    (binding.productPrice.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        labelTopMargin
                    val label = exclusiveLabels
                    val hintIcon = ContextCompat.getDrawable(
                        this@ShopProductViewHolder.context,
                        R.drawable.vivoshop_product_original_hint_icon
                    )
                    val fontMetrics = binding.originalHint.paint.fontMetricsInt
                    val fontHeight = fontMetrics.descent - fontMetrics.ascent
                    // The icon is 90% of the smaller of line height and font height. For example,
                    // min(40, 36) × 0.9 = 32.4, which is truncated to 32 px.
                    val iconSize =
                        (min(binding.originalHint.lineHeight, fontHeight) * 0.9).toInt()
                    // The first two characters are placeholders. The first is drawn as the hint
                    // icon and the second as a transparent gap hintIconSpacing wide, so the label
                    // text follows the icon and the gap.
                    val str = "AB$label"
                    val spannedHint = SpannableString(str)
                    hintIcon?.setBounds(0, 0, iconSize, iconSize)
                    val imageSpan = ScalableImageSpan(-100, hintIcon)
                    val spaceDrawable = ColorDrawable(Color.TRANSPARENT)
                    spaceDrawable.setBounds(0, 0, hintIconSpacing, 1)
                    val spaceSpan = ImageSpan(spaceDrawable, ImageSpan.ALIGN_BASELINE)
                    spannedHint.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannedHint.setSpan(spaceSpan, 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    text = spannedHint
                }
            }

            //  设置热销标签
            binding.productLabel.apply {
                // The view is hidden when saleLabels is null or empty. Otherwise it is given the
                // holder's recycledViewPool before its label data is set.
                if (shopProductBean.saleLabels.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setRecycledViewPool(this@ShopProductViewHolder.recycledViewPool)
                    setLabelData(shopProductBean.labelList)
                }
            }

            // Touches on the label view go to an ItemViewTouchForwarder built with this holder.
            // This is set only for prices below the cap.
            binding.productLabel.setOnTouchListener(ItemViewTouchForwarder(this))
        }

        // Set on every bind, so the listener holds the bean from the latest bind.
        binding.root.setOnClickListener(ShopProductClickListener(shopProductBean, this))
    }

    companion object {
        private const val TAG = "ShopProductViewHolder"
        /**
         * Factory pairing this holder class with its layout and with ShopProductUIBean.
         */
        val creator =
            SmartRecyclerViewBaseViewHolder.DefaultFactory(
                ShopProductViewHolder::class.java,
                R.layout.vivoshop_classify_product_item,
                ShopProductUIBean::class.java
            )
        const val DEFAULT_INDEX = 0
    }
}
