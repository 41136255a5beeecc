/*
 * Shows product labels as a single row of chips. A RecyclerView uses a flexbox layout manager that
 * wraps items but drops every flex line after the first, so labels that do not fit are hidden
 * rather than moved to a new line. setLabelData creates the adapter on its first call and
 * afterwards replaces the data and refreshes every label. Each label's text colour and background
 * depend on its type and on the night mode of the item's context. onFinishInflate installs the
 * layout manager, so the view depends on being inflated from XML.
 */
package com.vivo.space.shop.widget.label

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.shop.R
import com.vivo.space.shop.classify.uibean.ShopProductLabelDataBean
import com.vivo.space.shop.databinding.VivoshopProductLabelItemBinding

class ShopProductLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Number of flex lines kept; a value of zero or less would keep all lines.
     */
    private val maxLines = 1
    private var adapter: RecyclerViewQuickAdapter<ShopProductLabelDataBean?>? = null
    /**
     * After the first call the same adapter is reused, and notifyDataSetChanged rebinds all
     * labels.
     */
    fun setLabelData(data: List<ShopProductLabelDataBean?>?) {
        val current = adapter
        if (current != null) {
            current.setData(data)
            current.notifyDataSetChanged()
            return
        }
        val newAdapter = object : RecyclerViewQuickAdapter<ShopProductLabelDataBean?>(data) {
            // Every position uses the same item layout.
            override fun g(listPos: Int): Int {
                return R.layout.vivoshop_product_label_item
            }

            override fun e(holder: RecyclerViewQuickAdapter.VH, data: ShopProductLabelDataBean?, adpos: Int) {
                // Casts to non-null, so a null entry in the list throws here.
                val bean = data as ShopProductLabelDataBean
                val binding = VivoshopProductLabelItemBinding.bind(
                    holder.itemView
                )
                val content = bean.label
                binding.labelContent.text = content
                // Type "5" gets green text and its own backgrounds; any other type, including
                // null, gets red text with the product label backgrounds.
                if (bean.type == "5") {
                    binding.labelContent.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_2DAC4C))
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        binding.root.setBackgroundResource(R.drawable.vivoshop_guobu_label_bg_night)
                    } else {
                        binding.root.setBackgroundResource(R.drawable.vivoshop_guobu_label_bg)
                    }
                } else {
                    binding.labelContent.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F55555))
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        binding.root.setBackgroundResource(R.drawable.vivoshop_product_label_bg_dark)
                    } else {
                        binding.root.setBackgroundResource(R.drawable.vivoshop_product_label_bg)
                    }
                }
            }
        }
        this.adapter = newAdapter
        setAdapter(adapter)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Without an item animator, replacing the data does not animate.
        itemAnimator = null
        setHasFixedSize(true)
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = LabelLayoutManager(getContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
    }

    private inner class LabelLayoutManager(context: Context) :
        FlexboxLayoutManager(context) {
        /**
         * Clearing the subList removes lines from the underlying list; for example, labels that
         * wrap onto three lines have lines two and three removed, so only the first is laid out.
         */
        override fun getFlexLinesInternal(): MutableList<FlexLine> {
            val lines = super.getFlexLinesInternal()
            val count = lines.size
            if (this@ShopProductLabelView.maxLines > 0 && count > this@ShopProductLabelView.maxLines) {
                lines.subList(this@ShopProductLabelView.maxLines, count).clear()
            }
            return lines
        }
    }
}
