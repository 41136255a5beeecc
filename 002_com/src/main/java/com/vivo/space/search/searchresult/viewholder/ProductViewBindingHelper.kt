/*
 * Binds one search-result product into an item view: image, member tag, keyword-highlighted name,
 * brief, then either an unsellable layout or the full price, colour swatches, sell points, labels,
 * hint and comment block. bindProduct takes its decisions from the bean and from the isLightStyle
 * flag, and hands price formatting to createNumberTextSpan. createNumberTextSpan uses the two text
 * sizes computed once at construction, and it checks locale and font limits against the
 * constructor context. bindProduct itself uses the context passed on each call. Every view is
 * given an explicit visibility in each branch, so a recycled binding does not keep state from an
 * earlier product.
 */
package com.vivo.space.search.searchresult.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.torviria.core.utils.VFontSizeLimitUtils
import com.vivo.playersdk.player.listener.ListenerLogUtils
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.databinding.SpaceSearchProductItemBinding
import com.vivo.space.search.searchresult.data.ProductSellPointItem
import com.vivo.space.search.searchresult.data.SearchProductBean
import com.vivo.space.search.searchresult.shop.viewholder.SearchProductViewHolder
import app.componentutil.ComponentCommonUtil
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.image3.DownloadOption
import app.image3.NetImageLoader
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.ui.DialogUtils

/**
 * 商品条目视图绑定辅助类
 */
class ProductViewBindingHelper(
    private var context: Context,
) {

    /**
     * Pixel size for the text that follows the first number in the price string, for example "起"
     * in "¥1999.00起". It is resolved once from the constructor context.
     */
    private val decimalTextSize =
        ResourceUtils.getDimensionPixelSize(
            R.dimen.dp12,
            context
        )

    /**
     * Pixel size for the first number in the price string, including any decimals, for example the
     * "1999.00" in "¥1999.00起".
     */
    private val integerTextSize =
        ResourceUtils.getDimensionPixelSize(
            R.dimen.dp14,
            context
        )

    companion object {
        private const val TAG = "ProductViewBindingHelper"
    }

    /**
     * 绑定商品数据到一体化商品视图
     *
     * @param bean 商品数据
     * @param binding 一体化商品视图绑定对象
     * @param isLightStyle 是否使用轻薄态样式
     */
    fun bindProduct(
        bean: SearchProductBean?,
        binding: SpaceSearchProductItemBinding?,
        context: Context,
        holder: SearchProductViewHolder,
        isLightStyle: Boolean
    ) {
        // With no bean or no binding the method returns at once, so the views keep whatever they
        // showed before.
        if (bean == null || binding == null) {
            return
        }

        val downloadOption = DownloadOption()

        // 商品图片
        NetImageLoader.displayWithCallback(
            context, bean.commodityPic, binding.searchPhoneIcon, downloadOption
        )

        // 会员标签
        if (TextUtils.isEmpty(bean.tagPic)) {
            binding.searchPhoneLabel.setVisibility(View.GONE)
        } else {
            binding.searchPhoneLabel.visibility = View.VISIBLE
            context?.also { ctx ->
                ComponentCommonUtil.setMemberIcon(
                    ctx,
                    binding.searchPhoneLabel,
                    bean.tagPic,
                    R.dimen.dp16
                )
            }
        }

        // 商品名称
        binding.searchPhoneName.apply {
            // 轻薄态下，如果没有标签，名称最大行数为2
            if (isLightStyle && bean.getMergeLabelList().isEmpty() && bean.originalHint.isNullOrEmpty()) {
                maxLines = 2
            } else if (!isLightStyle) {
                // Outside light style, the name gets 2 lines when there are fewer than 3 params.
                // That is the same case in which the sell-point list below is hidden. With 3 or
                // more params the list takes space and the name drops to 1 line.
                val paramList = bean.productParamList
                if (paramList.isNullOrEmpty() || (paramList.size < 3)) {
                    maxLines = 2
                } else {
                    maxLines = 1
                }
            } else {
                // In light style, when merged labels or an original hint are present, the name is
                // limited to 1 line.
                maxLines = 1
            }

            // The highlighted text is stored back on the bean as well as shown, so the bean is
            // changed by binding.
            bean.highLightResult = DialogUtils.highlightKeywords(
                SearchResultBaseViewHolder.HighlightColor.highlightColor,
                bean.spuName,
                bean.highLightWords
            )
            text = bean.highLightResult
        }

        // 副标题
        val summary = bean.brief
        binding.searchPhoneSummary.apply {
            if (summary.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = bean.brief
                visibility = View.VISIBLE
            }
        }

        // 处理商品状态
        val productStatus = bean.productStatus
        val statusIcon: View = binding.errorStatus
        val statusText: View = binding.errorPriceRmb
        val priceRmb: View = binding.marketPriceRmb

        val tvGuobu = binding.tvGuobuLable
        val tvFinalPriceLabel = binding.tvFinalPriceLabel
        val tvOriginalHintIcon = binding.originalHintIcon
        val tvPrice = binding.tvPrice
        val productColor = binding.productColor
        val tvOriginalHint = binding.originalHint
        val cvLabel = binding.labelView
        val tvCommentSatisfaction = binding.tvCommentSatisfaction
        val tvCommentNum = binding.tvCommentNum
        val spRecycle = binding.sellPointRecycleList

        // Only status 3 takes the unsellable layout, which hides price, labels, comments, hint,
        // sell points and swatches. Any other value, including unknown ones, takes the normal
        // branch. The name, brief and image are still shown in both cases.
        if (productStatus == 3) {
            // 商品不售卖
            priceRmb.setVisibility(View.GONE)
            statusText.setVisibility(View.VISIBLE)
            statusIcon.setVisibility(View.VISIBLE)
            tvPrice.setVisibility(View.GONE)
            cvLabel.setVisibility(View.GONE)
            tvCommentNum.setVisibility(View.GONE)
            tvCommentSatisfaction.setVisibility(View.GONE)
            tvOriginalHintIcon.setVisibility(View.GONE)
            tvOriginalHint.setVisibility(View.GONE)

            spRecycle.setVisibility(View.GONE)
            tvFinalPriceLabel.setVisibility(View.GONE)
            tvGuobu.setVisibility(View.GONE)
            productColor.root.visibility = View.GONE

        } else {
            priceRmb.setVisibility(View.VISIBLE)
            statusText.setVisibility(View.GONE)
            statusIcon.setVisibility(View.GONE)
            tvPrice.setVisibility(View.VISIBLE)
            cvLabel.setVisibility(View.VISIBLE)
            tvCommentNum.setVisibility(View.VISIBLE)
            tvCommentSatisfaction.setVisibility(View.VISIBLE)
            spRecycle.setVisibility(View.VISIBLE)

            // Exactly one of the subsidy label and the final-price label is visible. A false or
            // null governmentSubsidy shows the final-price label.
            if (bean?.governmentSubsidy == true) {
                tvGuobu.visibility = View.VISIBLE
                tvFinalPriceLabel.visibility = View.GONE
            } else {
                tvGuobu.visibility = View.GONE
                tvFinalPriceLabel.visibility = View.VISIBLE
            }
            // 商品价格
            val price = bean.netPriceDes
            // A null or empty netPriceDes leaves the price view with empty text, because
            // createNumberTextSpan returns an empty builder.
            tvPrice.setText(
                createNumberTextSpan(
                    integerPx = integerTextSize,
                    decimalPx = decimalTextSize,
                    priceStr = price
                )
            )

            // 处理商品颜色
            val colors = bean?.colors
            // Swatches appear only for two or more colours. A single colour hides the whole
            // container, just like an empty or null list.
            if (!colors.isNullOrEmpty() && colors.size > 1) {
                productColor.root.visibility = View.VISIBLE

                val circleViews = listOf(
                    productColor.productColorOne,
                    productColor.productColorTwo,
                    productColor.productColorThree,
                    productColor.productColorFour,
                    productColor.productColorFive
                )

                // All five circles are reset first, because a recycled view may still show circles
                // from a product that had more colours.
                circleViews.forEach { it.visibility = View.GONE }

                // At most five circles are filled. Seven colours use the first five; three colours
                // use circles one to three.
                val size = minOf(colors.size, circleViews.size)

                for (i in 0 until size) {
                    val colorStr = colors[i]

                    // 解析颜色（支持 #RRGGBB 或 #AARRGGBB）
                    val parsedColor = try {
                        Color.parseColor(colorStr)
                    } catch (e: Throwable) {
                        null
                    }

                    if (parsedColor != null) {
                        val circle = circleViews[i]

                        // 计算 10% 透明度的边框颜色
                        val borderColor =  if (LibExtendHelper.isContextNightMode(context)) {
                            context.getColor(R.color.color_1affffff)
                        } else {
                            context.getColor(R.color.color_1a000000)
                        }

                        val bg = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(parsedColor)
                            setStroke(1, borderColor) // 1px 边框
                        }

                        circle.background = bg
                        circleViews[i].visibility = View.VISIBLE
                    }
                }

            } else {
                // 不满足条件 → 隐藏容器
                productColor.root.visibility = View.GONE
            }

            // 卡点参数
            bean?.productParamList?.also {
                // The sell-point list is shown only when there are at least three entries, and
                // exactly the first three are bound. Fewer than three, or a null list (the elvis
                // branch), hide it. This matches the name's max-lines rule above.
                if (it.size>=3) {
                    binding.sellPointRecycleList.setVisibility(View.VISIBLE)
                    spRecycle.bindData(it.take(3) as ArrayList<ProductSellPointItem>)
                } else {
                    binding.sellPointRecycleList.setVisibility(View.GONE)
                }
            }?: let {

                binding.sellPointRecycleList.setVisibility(View.GONE)
            }

            // 商品标签
            val labels = bean.getMergeLabelList()
            // The labels are bound even when the list is empty, so old items are replaced before
            // the view is hidden.
            cvLabel.bindData(labels)
            if (labels.isNotEmpty()) {
                cvLabel.visibility = View.VISIBLE
            } else {
                cvLabel.visibility = View.GONE
            }

            // The hint text and its icon are always shown or hidden together.
            if (TextUtils.isEmpty(bean.originalHint)) {
                tvOriginalHint.visibility = View.GONE
                tvOriginalHintIcon.visibility = View.GONE
            } else {
                tvOriginalHint.text = bean.originalHint
                tvOriginalHint.visibility = View.VISIBLE
                tvOriginalHintIcon.visibility = View.VISIBLE
            }

            // 商品评价
            val commentInfo = bean.commentInfoDto
            val commentNum = commentInfo?.commentNum
            val satisfaction = commentInfo?.satisfaction
            // Both comment views appear only when commentNum and satisfaction are both non-empty.
            // Each value is put into its own string-resource template.
            if (commentInfo == null || commentNum.isNullOrEmpty() || satisfaction.isNullOrEmpty()) {
                tvCommentNum.visibility = View.GONE
                tvCommentSatisfaction.visibility = View.GONE
            } else {
                tvCommentNum.visibility = View.VISIBLE
                tvCommentSatisfaction.visibility = View.VISIBLE
                val commentFormat =
                    context.getString(com.vivo.space.search.R.string.space_search_product_result_comment_num)
                ListenerLogUtils.setFormattedText(arrayOf(commentNum), 1, commentFormat, tvCommentNum)
                val satisfactionFormat =
                    context.getString(com.vivo.space.search.R.string.space_search_product_result_comment_satisfaction)
                ListenerLogUtils.setFormattedText(arrayOf(satisfaction), 1, satisfactionFormat, tvCommentSatisfaction)
            }
        }
        // The click listener is set in both status branches, so an unsellable product is still
        // clickable.
        binding.root
            .setOnClickListener(SearchItemClickListener(bean, context, holder, bean))
    }

    /**
     * The first run of digits is sized with integerPx and all text after it with decimalPx. Text
     * before the run gets no span and keeps the view's own size. Both sizes may be capped by the
     * system font limit first.
     */
    fun createNumberTextSpan(
        integerPx: Int,   // integer 的 px 字号
        decimalPx: Int,   // decimal 的 px 字号
        priceStr: String? // 字符串
    ): SpannableStringBuilder {
        // A null or empty input returns an empty builder with no spans.
        if (priceStr.isNullOrEmpty()) return SpannableStringBuilder("")

        val spannable = SpannableStringBuilder(priceStr)
        try {

            var integerFinalFontSize = integerPx
            var decimalFinalFontSize = decimalPx

            // 按系统字号限制调整字号，两部分使用同一上限
            if (!SystemInfoUtils.isEnglishLocale(context)) {
                val maxFontLimit = if (SystemInfoUtils.isFoldableDevice()) {
                    3
                } else {
                    5
                }

                integerFinalFontSize =
                    VFontSizeLimitUtils.getFontSizeIfNeeded(context, integerPx.toFloat(), maxFontLimit).toInt()
                decimalFinalFontSize =
                    VFontSizeLimitUtils.getFontSizeIfNeeded(context, decimalPx.toFloat(), maxFontLimit).toInt()
            }

            // 正则取出数字部分
            val regex = Pattern.compile("\\d+(\\.\\d+)?")
            val matcher: Matcher = regex.matcher(priceStr)

            // In "¥1999.00起" the match runs from 1 to 8. "1999.00" gets the integer size, "起" (8
            // to 9) gets the decimal size, and "¥" has no span.
            if (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                // 数字部分
                spannable.setSpan(
                    AbsoluteSizeSpan(integerFinalFontSize),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 数字之后的部分
                spannable.setSpan(
                    AbsoluteSizeSpan(decimalFinalFontSize),
                    matcher.end(),
                    priceStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // 如果没有数字，直接整串用 integer 样式
                spannable.setSpan(
                    AbsoluteSizeSpan(integerFinalFontSize),
                    0,
                    priceStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        } catch (e: Throwable) {
            // On any failure the builder is still returned with its full text, plus whatever spans
            // were set before the error.
            LogUtils.errorWithThrowable(TAG, "createNumberTextSpan error:", e)
        }

        return spannable
    }
}
