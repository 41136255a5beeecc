/*
 * Binds the row shown when there are no more answers. The item's content fills the ask string.
 * Tapping the row opens the question page for that content and reports a click event. The URL and
 * listener are rebuilt on every bind, so the row always follows the current item.
 */
package com.vivo.space.search.viewholder

import android.net.Uri
import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.search.R
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.data.SearchNoAnswerItem
import com.vivo.space.search.databinding.SpaceSearchNoAnswerItemBinding
import com.vivo.space.utils.JumpUtils
import app.stats.VivoDataReportUtils
import searchstate.RequestIdHelper
import stat.SearchStatHelper

/**
 * 常见问答-没有更多了、您可以提问。
 */
class SearchNoAnswerViewHolder(itemView: View) : SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {

    private val binding = SpaceSearchNoAnswerItemBinding.bind(itemView)

    override fun onBindData(position: Int, data: Any?) {
        if (data !is SearchNoAnswerItem) return
        // data.content is the format argument of the space_search_ask string.
        binding.askTextView.text = getViewContext().resources.getString(R.string.space_search_ask, data.content)
        // 查看更多，提问
        val url: String =
            "space://app.example/commonservice?nativeForwardType=40&bizName=paradise&allowConnGuide=1&questionContent=${Uri.encode(data.content)}"
        // On click: record the click, jump to the URL, then report the keyword, module_type 7, the
        // source type, click_Pos 1 and the request id.
        itemView.setOnClickListener {
            SearchStatHelper.recordClick()
            JumpUtils.jump(context, url, null)
            val map = HashMap<String, String>()
            map["keyword"] = RequestIdHelper.getInstance().getKeyword()
            map["module_type"] = "7"
            map["source_type"] = SearchSourceHelper.getSourceType()
            map["click_Pos"] = "1"
            map["reqid"] = RequestIdHelper.getInstance().getRequestId()
            VivoDataReportUtils.reportEvent(1, "032|013|01|077", map)
        }
    }

    companion object {
        const val type = 0
        val viewType = SmartRecyclerViewBaseViewHolder.Factory(
            SearchNoAnswerViewHolder::class.java,
            R.layout.space_search_no_answer_item,
            SearchNoAnswerItem::class.java
        )
    }
}
