/*
 * Shows a product's promotion chips in a RecyclerView that does not handle touches, laid out by a
 * flexbox manager that wraps rows but keeps only the first maxLines lines. onFinishInflate turns
 * off item animations and over-scroll and installs the layout manager, so this setup runs when the
 * view is inflated from XML. setPromotions builds the adapter on its first call and reuses it
 * afterwards. The adapter's convert picks each chip's text, background and colour from
 * promotionCode and dark mode.
 */
package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.shop.databinding.VivoshopProductLabelItemBinding
import com.vivo.space.ui.vpick.dataparser.VPickProductUIBean
import app.dimen.ResourceUtils

/**
 * 商品标签 recyclerview
 */
class VPickProductLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Null until the first setPromotions call creates it.
     */
    private var adapter: RecyclerViewQuickAdapter<VPickProductUIBean.PromotionDto>? = null

    // 最大显示行数，默认为1
    private val maxLines: Int = 1

    /**
     * Later calls replace the data and call notifyDataSetChanged, which redraws without change
     * animations since itemAnimator is null.
     */
    fun setPromotions(promotions: List<VPickProductUIBean.PromotionDto>) {
        adapter?.let {
            (it.setData(promotions))
            adapter?.notifyDataSetChanged()
        } ?: let {
            adapter = object : RecyclerViewQuickAdapter<VPickProductUIBean.PromotionDto>(promotions) {
                override fun convert(holder: RecyclerViewQuickAdapter.VH, or: VPickProductUIBean.PromotionDto, position: Int) {
                    val dto = or
                    val viewBinding = VivoshopProductLabelItemBinding.bind(holder.itemView)

                    // Code 1 formats brief into the free-interest string, code 6 shows
                    // serviceName, and unknown codes get an empty chip.
                    val labelText = when (dto.promotionCode) {
                        0 -> context.getString(R.string.vpick_product_nation_subsidies)
                        1 -> String.format(context.getString(R.string.vpick_product_free_interest), dto.brief)
                        2 -> context.getString(R.string.vpick_product_coupon)
                        3 -> context.getString(R.string.vpick_product_full_minus)
                        4 -> context.getString(R.string.vpick_product_gift)
                        5 -> context.getString(R.string.vpick_product_credit)
                        6 -> dto.serviceName // 使用新增字段兜底标签
                        else -> ""
                    }
                    viewBinding.labelContent.text = labelText
                    // Code 0 chips get their own background and colour for each theme, and all
                    // others share one text colour and a theme-dependent background. Both branches
                    // set background and colour, so a recycled chip view takes the style of its
                    // new item.
                    if(dto.promotionCode == 0) {
                        if (ThemeUtils.isDarkMode(holder.itemView.context)) {
                            viewBinding.root.setBackgroundResource(R.drawable.vpick_dark_product_label_focus)
                            viewBinding.labelContent.setTextColor(
                                ResourceUtils.getColor2(
                                    R.color.space_price_color_dark
                                )
                            )
                        } else {
                            viewBinding.root.setBackgroundResource(R.drawable.product_label_guobu)
                            viewBinding.labelContent.setTextColor(
                                ResourceUtils.getColor2(
                                    R.color.space_price_color
                                )
                            )
                        }
                    }
                    else{
                        viewBinding.labelContent.setTextColor(
                            ResourceUtils.getColor2(
                                R.color.space_price_color_100
                            )
                        )
                        if (ThemeUtils.isDarkMode(holder.itemView.context)) {
                            viewBinding.root.setBackgroundResource(R.drawable.vpick_dark_product_label)
                        } else {
                            viewBinding.root.setBackgroundResource(R.drawable.vpick_product_label)
                        }

                    }
                }

                override fun getLayoutId(i: Int): Int {
                    return R.layout.vivoshop_product_label_item
                }
            }
            // setAdapter runs only on the first call, because later calls find the adapter already
            // set.
            this.setAdapter(adapter)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        preprocessRecyclerView()
        setupFlexboxLayoutManager()
    }

    /**
     * Neither intercepting nor consuming (see onTouchEvent) lets touches go back to the parent
     * card, whose click listener handles taps.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    private fun preprocessRecyclerView() {
        itemAnimator = null
        // Tells RecyclerView that adapter changes do not change this view's size.
        setHasFixedSize(true)
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    private fun setupFlexboxLayoutManager() {
        val flexboxLayoutManager: FlexboxLayoutManager = LabelFlexLayoutManager(
            getContext()
        ).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        setLayoutManager(flexboxLayoutManager)
    }

    /**
     * 自定义 FlexboxLayoutManager，用于限制最大显示行数
     */
    private inner class LabelFlexLayoutManager(context: Context) : FlexboxLayoutManager(context) {
        /**
         * Trims the computed flex lines in place to maxLines. If three chips wrap into 2 lines,
         * maxLines 1 lies in 1..<2, so subList(1, 2) is cleared and only the first line is laid
         * out. With a single line the range is empty and nothing changes.
         */
        override fun getFlexLinesInternal(): MutableList<FlexLine?> {
            val flexLines = super.getFlexLinesInternal()
            val size = flexLines.size
            // 只保留前 maxLines 行，多余截断
            if (maxLines in 1..<size) {
                flexLines.subList(maxLines, size).clear()
            }
            return flexLines
        }
    }
}
