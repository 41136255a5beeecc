/*
 * Shows an icon navigation floor as a grid nested inside the holder. The grid uses 2 columns for
 * large fonts or screen type 0, and 4 otherwise. The first bind installs the GridLayoutManager,
 * the spacing decoration and one reused adapter. Later binds only update the column count. Every
 * bind replaces the adapter's data with bean.items and records the bean in currentBean. Each icon
 * gets an IconNavigationClickListener that holds the holder, the item and the position.
 */
package com.vivo.space.shop.classify.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.shop.classify.uibean.ShopIconNavigationDataBean
import com.vivo.space.shop.classify.uibean.ShopIconNavigationUIBean
import com.vivo.space.shop.databinding.VivoshopClassifyFliterEntranceBinding
import com.vivo.space.shop.databinding.VivoshopClassifyFliterEntranceItemBinding
import app.shop.listener.IconNavigationClickListener
import app.image3.NetImageLoader
import app.display.FontSizeUtil
import app.screen.ScreenSizeUtil
import app.dimen.ResourceUtils

/**
 * ICON导航ViewHolder
 */
class ShopIconNavigationViewHolder(itemView: View) :
    ShopBaseViewHolder<ShopIconNavigationUIBean>(itemView) {

    private val binding: VivoshopClassifyFliterEntranceBinding =
        VivoshopClassifyFliterEntranceBinding.bind(itemView)

    /**
     * One adapter per holder, kept across binds and recycling.
     */
    private val adapter: ShopIconNavigationAdapter = ShopIconNavigationAdapter(emptyList())
    /**
     * Makes the setup run once, so the decoration is not added again and stacked on every bind.
     */
    private var adapterAttached: Boolean = false
    /**
     * The bean from the latest bind, exposed through getCurrentBean.
     */
    private var currentBean: ShopIconNavigationUIBean? = null


    override fun bindItem(data: ShopIconNavigationUIBean) {
        val bean = data
        currentBean = bean
        val screenSizeType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        // Example: normal font on a screen type other than 0 gives 4 columns; a large font on any
        // screen gives 2.
        val spanCount = if (FontSizeUtil.isLargeFontLevel(context) || screenSizeType == 0) {
            2
        } else {
            4
        }
        if (!adapterAttached) {
            with(binding.fliterEntranceList) {
                adapterAttached = true
                layoutManager = GridLayoutManager(context, spanCount)
                addItemDecoration(GridSpacingDecorator())
                adapter = this@ShopIconNavigationViewHolder.adapter
            }
        } else {
            // The cast assumes the GridLayoutManager installed on the first bind. The range
            // refresh uses the item count from before the data is replaced.
            binding.fliterEntranceList.layoutManager?.let {
                (it as GridLayoutManager).spanCount = spanCount
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }

        }

        // Null items clear the grid. notifyDataSetChanged then redraws every cell with the new
        // list.
        adapter.setData(bean.items ?: emptyList())
        adapter.notifyDataSetChanged()
    }


    private inner class ShopIconNavigationAdapter(items: List<ShopIconNavigationDataBean>) :
        RecyclerViewQuickAdapter<ShopIconNavigationDataBean>(items) {

        override fun convert(vh: RecyclerViewQuickAdapter.VH, item: ShopIconNavigationDataBean, position: Int) {

            // Every cell sets its image, its name (empty when null) and a new click listener, so
            // recycled cells keep nothing from earlier items.
            val binding = VivoshopClassifyFliterEntranceItemBinding.bind(vh.itemView)
            NetImageLoader.display(
                this@ShopIconNavigationViewHolder.context,
                binding.iconView,
                item.image
            )
            binding.titleView.text = item.name ?: ""

            binding.root.setOnClickListener(
                IconNavigationClickListener(this@ShopIconNavigationViewHolder, item, position)
            )
        }

        override fun getLayoutId(position: Int): Int {
            return com.vivo.space.shop.R.layout.vivoshop_classify_fliter_entrance_item
        }
    }

    /**
     * Adds only vertical gaps: none above the first row, and spacing above every other row and
     * below every row.
     */
    private class GridSpacingDecorator : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Falls back to 4 columns if the layout manager is not a grid.
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 4
            val index = parent.getChildAdapterPosition(view)
            // A view without an adapter position keeps the superclass's offsets.
            if (index < 0) return
            // Example with 4 columns: index 2 is in row 0 and gets top 0. Index 5 is in row 1 and
            // gets top spacing, so rows are separated by twice the spacing.
            val row = index / spanCount
            if (row == 0) {
                // 第一行，上边距为 0
                outRect.top = 0
            } else {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }

    companion object {

        // The holder's context and bound bean, for the icon click listener.
        @JvmStatic
        fun getContext(holder: ShopIconNavigationViewHolder): Context = holder.context

        @JvmStatic
        fun getCurrentBean(holder: ShopIconNavigationViewHolder): ShopIconNavigationUIBean? = holder.currentBean

        /**
         * Resolved once and shared by every GridSpacingDecorator.
         */
        private val spacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp7, BaseApplication.getInstance())

        /**
         * Factory that pairs this holder with its layout and ShopIconNavigationUIBean.
         */
        val CREATOR = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            ShopIconNavigationViewHolder::class.java,
            com.vivo.space.shop.R.layout.vivoshop_classify_fliter_entrance,
            ShopIconNavigationUIBean::class.java,
        )
    }
}
