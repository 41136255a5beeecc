/*
 * Binds a spacer row whose height depends on the bean. When updateHeight is set the height is
 * 10000 pixels, a raw value not scaled by screen density; otherwise it is a dp18 gap. The creator
 * factory registers the holder with its layout and bean class.
 */
package com.vivo.space.shop.classify.viewholder

import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.shop.R
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean
import com.vivo.space.shop.classify.uibean.ShopSpaceUIBean
import com.vivo.space.shop.databinding.VivoshopClassifySpaceFloorBinding
import com.vivo.space.lib.R as LibR

class ShopSpaceViewHolder(itemView: View) : ShopBaseViewHolder<ShopSpaceUIBean>(itemView) {

    private val binding = VivoshopClassifySpaceFloorBinding.bind(itemView)

    companion object {
        @JvmStatic
        val creator: SmartRecyclerViewBaseViewHolder.DefaultFactory =
            SmartRecyclerViewBaseViewHolder.DefaultFactory(
                ShopSpaceViewHolder::class.java,
                R.layout.vivoshop_classify_space_floor,
                ShopSpaceUIBean::class.java
            )
    }

    override fun bindItem(itemBean: ShopSpaceUIBean) {
        val uiBean = itemBean
        val root = binding.root
        val layoutParams: ViewGroup.LayoutParams = root.layoutParams
        // Both branches overwrite the height, so a recycled holder never keeps the height from its
        // previous bind.
        if (uiBean.updateHeight) {
            layoutParams.height = 10000
        } else {
            layoutParams.height = context.resources.getDimensionPixelOffset(LibR.dimen.dp18)
        }
        // Reassigning the mutated params is what applies the new height.
        root.layoutParams = layoutParams
    }
}
