/*
 * Renders a search result card that offers to ask customer service about the search content when
 * no answer was found. onBind stores the bean through the base class, shows a highlighted "ask"
 * title built from the bean's content and makes the whole card open a customer-service page
 * carrying that content. Text colours and the icon are then set from night mode.
 */
package com.vivo.space.search.searchresult.viewholder

import android.net.Uri
import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.activity.ForumMultiActionClickListener3
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.search.R
import com.vivo.space.search.databinding.SpaceSearchNoAnswerItemBinding
import com.vivo.space.search.searchresult.data.SearchConsultBean

class SearchNoAnswerViewHolder(itemView: View): SearchResultBaseViewHolder(itemView) {
    companion object {
        const val typeIndex = 0
        @JvmStatic
        val viewType = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            SearchNoAnswerViewHolder::class.java,
            R.layout.space_search_no_answer_item,
            SearchConsultBean::class.java
        )
    }

    private val binding = SpaceSearchNoAnswerItemBinding.bind(itemView)

    override fun onBind(position: Int, data: Any) {
        super.onBind(position, data)
        if (data is SearchConsultBean) {
            val resultBean = data
            // The content is inserted into a format string resource, then highlighted through the
            // base class, which caches the result on the bean.
            val title = context.resources.getString(R.string.space_search_ask, resultBean.content)
            binding.customerTitle.text = getHighlightText(title)
            // Uses the bean's own content as the question; Uri.encode keeps characters such as &
            // or spaces from breaking the query string.
            val forwardUrl = "space://app.example/commonservice?nativeForwardType=40" +
                    "&bizName=paradise&allowConnGuide=1&questionContent=${Uri.encode(resultBean.content)}"
            // The listener is set on itemView, so a tap anywhere on the card starts the jump.
            itemView.setOnClickListener(
                ForumMultiActionClickListener3(1, this@SearchNoAnswerViewHolder, forwardUrl)
            )
        }
        // Runs for any data type, so a rebound holder still gets theme-correct colours.
        setTextColorByTheme(binding.customerTitle, LibR.color.color_000000, LibR.color.color_e5ffffff)
        setTextColorByTheme(binding.customerContent, LibR.color.color_666666, LibR.color.color_73ffffff)

        val resId = R.drawable.space_search_customer_icon
        val resIdDark = R.drawable.space_search_customer_icon_dark
        val imgView = binding.customerIcon
        val isNight = LibExtendHelper.isContextNightMode(context)
        if (isNight) {
            imgView.setImageResource(resIdDark)
        } else {
            imgView.setImageResource(resId)
        }
    }
}
