/*
 * Shows a product-category floor as a grid of icon-and-name cells inside one row of the outer
 * list. The first bindItem call sets up the inner grid once, with its column count, spacing
 * decoration and adapter. Every later bind only swaps the adapter's data and refreshes it.
 * CategoryAdapter fills each cell and attaches a ProductCategoryClickListener that receives this
 * holder, the cell's bean and its index. The companion's static getters give that listener the
 * holder's context and its most recently bound bean.
 */
package com.vivo.space.shop.classify.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.shop.R
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean
import com.vivo.space.shop.classify.uibean.ShopProductCategoryDataBean
import com.vivo.space.shop.classify.uibean.ShopProductCategoryUIBean
import com.vivo.space.shop.databinding.VivoshopClassifyProductCategoryBinding
import com.vivo.space.shop.databinding.VivoshopClassifyProductCategoryItemBinding
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.image3.NetImageLoader
import app.shop.listener.ProductCategoryClickListener
import com.vivo.space.lib.R as LibR

class ShopProductCategoryViewHolder(itemView: View) :
    ShopBaseViewHolder<ShopProductCategoryUIBean>(itemView) {
    private val binding = VivoshopClassifyProductCategoryBinding.bind(itemView)
    private var bean: ShopProductCategoryUIBean? = null
    private var adapter: CategoryAdapter = CategoryAdapter(listOf())
    /**
     * Guards the one-time grid setup. Without it, every rebind of a recycled holder would add
     * another SpacingDecoration, and the gaps would grow each time.
     */
    private var bound = false

    override fun bindItem(bean: ShopProductCategoryUIBean) {
        val categoryBean = bean
        this.bean = categoryBean
        if (!bound) {
            bound = true
            // The column count is fixed at the first bind: 2 for a large font level, 3 otherwise.
            // A later font change does not alter an existing holder's grid.
            val count = if (FontSizeUtil.isLargeFontLevel(context)) {
                2
            } else {
                3
            }
            binding.categoryList.apply {
                layoutManager = GridLayoutManager(this.context, count)
                addItemDecoration(SpacingDecoration())
                adapter = this@ShopProductCategoryViewHolder.adapter
            }
        }
        // A null items list is shown as an empty grid rather than leaving the previous row's cells
        // in place.
        adapter.setData(categoryBean.items ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    companion object {
        // The holder's context and bound bean, for the category click listener.
        @JvmStatic
        fun getContext(holder: ShopProductCategoryViewHolder): Context = holder.context

        @JvmStatic
        fun getBean(holder: ShopProductCategoryViewHolder): ShopProductCategoryUIBean? = holder.bean

        /**
         * Resolved once from the application context when the companion is first used, so every
         * holder shares the same spacing values.
         */
        private val verticalSpacing =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp7, BaseApplication.getInstance())
        private val horizontalSpacing =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, BaseApplication.getInstance())
        val creator =
            SmartRecyclerViewBaseViewHolder.DefaultFactory(
                ShopProductCategoryViewHolder::class.java,
                R.layout.vivoshop_classify_product_category,
                ShopProductCategoryUIBean::class.java
            )
    }

    private inner class CategoryAdapter(list: List<ShopProductCategoryDataBean>) :
        RecyclerViewQuickAdapter<ShopProductCategoryDataBean>(list) {

        override fun bindItem(vh: RecyclerViewQuickAdapter.VH, bean: ShopProductCategoryDataBean, index: Int) {
            val binding = VivoshopClassifyProductCategoryItemBinding.bind(vh.itemView)
            NetImageLoader.display(this@ShopProductCategoryViewHolder.context, binding.categoryIcon, bean.image)
            binding.categoryTitle.text = bean.name ?: ""
            // A fresh listener carrying this cell's bean and position is set on each bind,
            // replacing the one from the view's previous use.
            binding.root.setOnClickListener(
                ProductCategoryClickListener(
                    this@ShopProductCategoryViewHolder,
                    bean,
                    index
                )
            )
        }

        override fun getItemLayout(viewType: Int): Int {
            return R.layout.vivoshop_classify_product_category_item
        }
    }

    /**
     * Every cell gets the same offsets on all sides, so the gap between two neighbours is twice
     * the value. With dp7 vertical and dp5 horizontal, rows sit 14dp apart and columns 10dp apart.
     */
    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // outRect 应用于 Item View
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
            outRect.right = horizontalSpacing
            outRect.left = horizontalSpacing
        }
    }
}
