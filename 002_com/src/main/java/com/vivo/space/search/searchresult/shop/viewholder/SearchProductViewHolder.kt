/*
 * Binds one search product row from a SearchProductBean. It picks a compact or tall layout, hands
 * field binding to ProductViewBindingHelper and sets the row's minimum height to match. It then
 * applies theme-dependent text colours to eight text views. The companion factory ties this holder
 * to its layout and bean class for the recycler adapter.
 */
package com.vivo.space.search.searchresult.shop.viewholder

import android.view.View
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.search.databinding.SpaceSearchProductItemBinding
import com.vivo.space.search.searchresult.data.SearchProductBean
import com.vivo.space.search.searchresult.viewholder.ProductViewBindingHelper
import com.vivo.space.search.searchresult.viewholder.SearchResultBaseViewHolder

class SearchProductViewHolder(itemView: View) : SearchResultBaseViewHolder(itemView) {

    private val binding: SpaceSearchProductItemBinding = SpaceSearchProductItemBinding.bind(itemView)
    /**
     * Both minimum heights are read once per holder, from the dp120 and dp160 dimensions.
     */
    private var shortMinHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp120, itemView.context)
    private var tallMinHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp160, itemView.context)
    override fun onBind(position: Int, data: Any) {
        super.onBind(position, data)
        if (data is SearchProductBean) {
            // Compact unless the product shows enough params or colors; status 3 stays compact
            var isCompact = true
            if ((!data.productParamList.isNullOrEmpty() && data.productParamList!!.size >= 3) ||
                (!data.colors.isNullOrEmpty() && data.colors!!.size > 1)
            ) {
                isCompact = data.productStatus == 3
            }
            // A new helper is created on every bind, and it receives the compact flag.
            ProductViewBindingHelper(context).bindProduct(data, binding, context, this, isCompact)
            // Set after the helper has bound the views, so a compact row is at least dp120 high
            // and a tall one at least dp160.
            binding.root.minHeight = if (isCompact) shortMinHeight else tallMinHeight
        }
        // Runs for any data type, not only SearchProductBean. Each call passes a colour pair, and
        // setTextColorByTheme chooses between them.
        binding.run {
            setTextColorByTheme(searchPhoneName, R.color.color_000000, R.color.color_ffffff)
            setTextColorByTheme(searchPhoneSummary, R.color.color_99000000, R.color.color_73ffffff)
            setTextColorByTheme(marketPriceRmb, R.color.color_ff2647, R.color.color_ff4a4a)
            setTextColorByTheme(errorPriceRmb, R.color.color_ff2647, R.color.color_ff4a4a)
            setTextColorByTheme(tvPrice, R.color.color_ff2647, R.color.color_ff4a4a)
            setTextColorByTheme(errorStatus, R.color.color_ff2647, R.color.color_ff4a4a)
            setTextColorByTheme(tvCommentNum, R.color.color_999999, R.color.color_73ffffff)
            setTextColorByTheme(tvCommentSatisfaction, R.color.color_999999, R.color.color_73ffffff)
        }
    }

    companion object {
        /**
         * A single shared factory; getViewType returns this same instance on every call.
         */
        private val VIEW_TYPE = SmartRecyclerViewBaseViewHolder.DefaultFactory(SearchProductViewHolder::class.java, com.vivo.space.search.R.layout.space_search_product_item, SearchProductBean::class.java)

        fun getViewType() : SmartRecyclerViewBaseViewHolder.DefaultFactory {
            return VIEW_TYPE
        }
    }
}
