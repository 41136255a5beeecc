/*
 * Base for list items that show a product configuration block. onBindViewHolder sets up the shared
 * frame from a ProductFeatureData: either the title row or a divider, then the card background. It
 * then calls refreshContent, which each subclass implements to fill its own content. The expanded
 * flag is taken from the item's newProduct value on every bind, so subclasses read isExpanded
 * inside refreshContent for the current item.
 */
package com.vivo.space.branotro.ui.delegate.feature

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.collection.e_2
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import dradebex.ProductFeatureData
import app.dimen.ResourceUtils

/**
 * 产品配置相关UI展示基类
 */
abstract class ProductFeatureDelegate : ItemViewDelegate<ProductFeatureData, RecyclerView.ViewHolder>() {
    protected var delegateContext: Context? = null

    /**
     * Overwritten on each bind; one delegate serves all holders, so it reflects only the item
     * bound most recently.
     */
    private var expanded = false

    protected val isExpanded
        get() = expanded

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ProductFeatureData) {
        // The cast throws if this delegate is given a holder other than this ViewHolder.
        val viewholder = holder as ViewHolder
        val productFeature = item
        LogUtils.d("ProductFeatureDelegate", "onBindViewHolder")
        // Set before refreshContent so the subclass sees this item's value through isExpanded.
        expanded = productFeature.newProduct
        // Bought items drop the title row and show the top spacer instead; all other items show
        // the title and hide the spacer.
        if (productFeature.isBuy) {
            viewholder.titleLayout.visibility = View.GONE
            viewholder.topDivider.visibility = View.VISIBLE
        } else {
            viewholder.titleLayout.visibility = View.VISIBLE
            viewholder.topDivider.visibility = View.GONE
        }
        // When delegateContext is null the card background is left as it was.
        delegateContext?.let {
            viewholder.contentLayout.setSpaceBackground(
                if (e_2.c(it)) {
                    ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg)
                } else {
                    ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_grey_bg)

                }
            )
        }
        refreshContent()
    }

    abstract fun refreshContent()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topDivider: Space = itemView.findViewById(R.id.top_divide)
        val titleLayout: LinearLayout = itemView.findViewById(R.id.text_title)
        val contentLayout: SpaceLinearLayout = itemView.findViewById(R.id.content_ll)
    }
}
