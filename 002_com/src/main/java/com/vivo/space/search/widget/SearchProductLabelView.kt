/*
 * Shows a product's promotion labels as a wrapping row of chips inside a RecyclerView. The first
 * bindData call creates a flex layout manager and an adapter that both live for the view's
 * lifetime. Later calls only replace the adapter's data and refresh everything. Each chip is
 * styled by its promotionCode, using a resource background, a text colour and an optional icon,
 * with separate night-mode backgrounds for some codes.
 */
package com.vivo.space.search.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.search.R
import com.vivo.space.search.searchresult.data.SearchPromotionItem
import app.dimen.ResourceUtils

/**
 * 用于展示搜索商品标签的视图。
 * 
 * 此类继承自 RecyclerView，用于展示搜索商品的促销标签列表。
 * 实现了标签数据的绑定、布局管理和UI展示功能，支持动态更新标签内容和响应主题变化。
 */
class SearchProductLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 标签列表适配器
     */
    private var adapter : RecyclerViewQuickAdapter<SearchPromotionItem>? = null

    /**
     * 标签列表布局管理器
     */
    private var layoutManager : FlexboxLayoutManagerCustom? = null

    /**
     * 绑定标签数据到视图
     * 
     * @param data 标签数据列表
     */
    @Suppress("UNNECESSARY_SAFE_CALL")
    fun bindData(data: List<SearchPromotionItem>) {
        // The count only reaches the layout manager when it is first created. Later calls with a
        // different number of items do not update it.
        val count = data.size
        if (layoutManager == null) {
            layoutManager = FlexboxLayoutManagerCustom(context, count)
            layoutManager!!.apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            // The call goes through the RecyclerView setter. The private field only tracks whether
            // creation has already happened.
            setLayoutManager(layoutManager)
        }
        if (adapter == null) {
            // The adapter is created with the list from the first call. From then on, data is
            // changed only through setData.
            adapter = object : RecyclerViewQuickAdapter<SearchPromotionItem>(data) {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.space_search_association_product_label_viewholder
                }

                override fun bindItem(vh: RecyclerViewQuickAdapter.VH?, data: SearchPromotionItem?, pos: Int) {
                    val item = data as SearchPromotionItem
                    val layout = vh!!.getView<RelativeLayout>(R.id.layout)
                    val icon = vh.getView<ImageView>(R.id.icon)
                    val text = vh.getView<TextView>(R.id.text)
                    // 设置文本颜色
                    text.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_ed4d47))
                    // Codes 100, 101 and 102 share the dark background, an icon and white text.
                    // They differ only in their string and icon.
                    if (item.promotionCode == 100) {
                        // 购买标签
                        layout.setBackgroundResource(R.drawable.space_search_product_label_dark_bg)
                        text.text = resources.getText(R.string.space_search_purchase)
                        text.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white))
                        icon.visibility = VISIBLE
                        icon.setImageResource(R.drawable.space_search_product_label_purchase)
                    } else if (item.promotionCode == 101) {
                        // 直播间标签
                        layout.setBackgroundResource(R.drawable.space_search_product_label_dark_bg)
                        text.text = resources.getText(R.string.space_search_live)
                        icon.visibility = VISIBLE
                        text.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white))
                        icon.setImageResource(R.drawable.space_search_product_label_live)
                    } else if (item.promotionCode == 102) {
                        // 拼团标签
                        layout.setBackgroundResource(R.drawable.space_search_product_label_dark_bg)
                        text.text = resources.getText(R.string.space_search_group)
                        icon.visibility = VISIBLE
                        text.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white))
                        icon.setImageResource(R.drawable.space_search_product_label_group)
                    } else if (item.promotionCode == 112) {
                        // Codes 112 and 111 use a gray background (with a night variant), gray
                        // text and no icon. They show the no-product and stop-product strings
                        // respectively.
                        if (LibExtendHelper.isContextNightMode(vh.itemView.context)) {
                            layout.setBackgroundResource(R.drawable.space_search_product_label_gray_bg_night)
                        } else {
                            layout.setBackgroundResource(com.vivo.space.component.R.drawable.space_component_label_gray_bg)
                        }
                        text.text = resources.getText(R.string.space_search_no_product)
                        text.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_929292))
                        icon.visibility = GONE
                    } else if (item.promotionCode == 111) {
                        if (LibExtendHelper.isContextNightMode(vh.itemView.context)) {
                            layout.setBackgroundResource(R.drawable.space_search_product_label_gray_bg_night)
                        } else {
                            layout.setBackgroundResource(com.vivo.space.component.R.drawable.space_component_label_gray_bg)
                        }
                        text.text = resources.getText(R.string.space_search_stop_product)
                        text.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_929292))
                        icon.visibility = GONE
                    } else {
                        // 以下标签通过字符串占位显示分别处理
                        icon.visibility = GONE
                        // Codes 0 to 4 take their text from string resources. Code 1 puts
                        // item.brief into its template. Any other code gets empty text, but it
                        // still gets the red chip styling below.
                        text.text = when (item.promotionCode) {
                            0 -> {
                                context.getString(R.string.space_search_guobu)
                            }

                            1 -> {
                                String.format(
                                    context.getString(R.string.space_search_promotion_interest_free), item.brief
                                )
                            }

                            2 -> {
                                context.getString(R.string.space_search_promotion_coupon)
                            }

                            3 -> {
                                context.getString(R.string.space_search_promotion_full_reduction)
                            }

                            4 -> {
                                context.getString(R.string.space_search_promotion_gift)
                            }

                            else -> {
                                ""
                            }
                        }
                        // Code 0 gets green text on its own background. Every other code in this
                        // branch gets red text on the standard label background, each with a night
                        // variant.
                        if (item.promotionCode == 0) {
                            text.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_2DAC4C))
                            if (LibExtendHelper.isContextNightMode(vh.itemView.context)) {

                                layout.setBackgroundResource(R.drawable.space_search_guobu_label_bg_night)
                            } else {
                                layout.setBackgroundResource(R.drawable.space_search_guobu_label_bg)
                            }
                        } else {
                            text.setTextColor((ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_ed4d47)))
                            if (LibExtendHelper.isContextNightMode(vh.itemView.context)) {

                                layout.setBackgroundResource(R.drawable.space_search_product_label_bg_night)
                            } else {
                                layout.setBackgroundResource(R.drawable.space_search_product_label_bg)
                            }
                        }
                    }
                }
            }
            setAdapter(adapter)
        } else {
            // The whole list is replaced and fully redrawn. There is no diffing, so every chip is
            // rebound.
            adapter!!.setData(data)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 布局加载完成
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // This tells RecyclerView that changes to the adapter's contents will not change the
        // view's own size, so it can skip re-measuring itself on updates.
        setHasFixedSize(true)
    }

    companion object {
        const val DEFAULT_STYLE = 0

    }
}
