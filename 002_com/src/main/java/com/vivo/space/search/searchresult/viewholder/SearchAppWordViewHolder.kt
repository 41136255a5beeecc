/*
 * Shows a row that offers to search an app store for the current keyword, and handles the jump
 * there. onBind builds a formatted tip around the keyword, shortening long keywords, and
 * highlights the keyword inside it. It then attaches SearchAppWordClickListener and sets theme
 * colours. jumpToAppStore first reports a trace event carrying the keyword and search state. It
 * then starts a market search intent aimed at a single package. If that start fails, the exception
 * is swallowed.
 */
package com.vivo.space.search.searchresult.viewholder

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.R.layout
import com.vivo.space.search.R.string
import com.vivo.space.search.databinding.SpaceSearchAppWordItemContainerBinding
import com.vivo.space.search.searchresult.data.SearchAppWordBean
import com.vivo.space.search.searchresult.data.SearchResultItemBaseBean
import com.vivo.space.search.SearchSourceHelper
import app.stats.VivoDataReportUtils
import search.state.SearchWordState

class SearchAppWordViewHolder constructor(itemView: View) : SearchResultBaseViewHolder(itemView) {
    private val binding: SpaceSearchAppWordItemContainerBinding
    override fun onBind(position: Int, data: Any) {
        super.onBind(position, data)
        if (data is SearchAppWordBean) {
            // A null searchKey becomes an empty string, which has no Chinese characters and length
            // 0, so it falls to the plain tip below.
            val keyword: String = data.searchKey ?: ""
            LogUtils.i("SearchAppWordViewHolder", "onBindData checked keyWord = $keyword")
            // Keywords with Chinese characters are shortened after 7 characters, others after 14
            val hasChinese = keyword.any { it in '\u4e00'..'\u9fa5' }
            // Example: "abcdefghijklmnop" (16 characters, no Chinese) goes to the second branch
            // and uses "abcdefghijklmn" in the "more" tip. A 5-character Chinese keyword uses the
            // plain tip with the whole keyword.
            val appWordTitle = if (!TextUtils.isEmpty(keyword) && hasChinese && keyword.length > 7) {
                String.format(context.getString(string.space_search_appword_tip_more), keyword.substring(0, 7))
            } else if (!TextUtils.isEmpty(keyword) && !hasChinese && keyword.length > 14) {
                String.format(context.getString(string.space_search_appword_tip_more), keyword.substring(0, 14))
            } else {
                String.format(context.getString(string.space_search_appword_tip), keyword)
            }
            // The keyword is highlighted inside the formatted tip, not in a separate title.
            // A shortened tip holds only the shortened keyword, so that part is highlighted.
            val shownWord = if (hasChinese && keyword.length > 7) keyword.substring(0, 7)
                else if (!hasChinese && keyword.length > 14) keyword.substring(0, 14) else keyword
            binding.appWordTitle.text = getHighlightTextForWords(
                appWordTitle,
                shownWord
            )
            // The listener receives the bean and this holder, which are the two arguments that
            // jumpToAppStore takes.
            itemView.setOnClickListener(
                SearchAppWordClickListener(data, this)
            )
        }
        // This sits outside the type check, so colours are applied even when data is not a
        // SearchAppWordBean.
        setTextColorByTheme(
            binding.appWordTitle,
            R.color.color_000000, R.color.color_e5ffffff
        )
        setTextColorByTheme(
            binding.appWordContent,
            R.color.color_666666,
            R.color.color_73ffffff
        )
    }

    companion object {
        private val holderInfo = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            SearchAppWordViewHolder::class.java,
            layout.space_search_app_word_item_container, SearchAppWordBean::class.java
        )

        @JvmStatic
        fun jumpToAppStore(dataBean: Any, holder: SearchAppWordViewHolder) {
            val additionalInfo: HashMap<String, String> = HashMap()
            // The cast throws ClassCastException for any other bean type; it is not caught by the
            // try below.
            val appWordBean: SearchResultItemBaseBean = dataBean as SearchAppWordBean
            val searchKey: String = appWordBean.searchKey ?: ""
            additionalInfo["keyword"] = searchKey
            additionalInfo["tab_name"] =
                holder.context.getString(string.space_search_all_tab)
            // The "result" field is always "1", and the tab name is always the all-results tab
            // string.
            additionalInfo["result"] = "1"
            additionalInfo["source"] = SearchWordState.getInstance().extra
            additionalInfo["source_type"] = SearchSourceHelper.getSourceType()
            additionalInfo["reqid"] =
                SearchWordState.getSavedKeyword()
            VivoDataReportUtils.reportTraceImmediateEvent(1, "032|004|01|077", additionalInfo)
            val context = holder.context
            val appStoreKeyword = appWordBean.searchKey
            try {
                val intent = Intent()
                val uri = Uri.Builder().scheme("market").authority("search")
                    .appendQueryParameter("id", appStoreKeyword)
                    .appendQueryParameter("search_quit", "true").build()
                intent.setPackage("com.evmerel.appstore")
                intent.data = uri
                val params = HashMap<String, String>()
                params["th_name"] = "com.vivo.space.core"
                // Adds a HashMap under "param", passed as a Serializable extra with the caller's
                // name in "th_name".
                intent.putExtra("param", params)
                context.startActivity(intent)
            } catch (e: Exception) {
                // The app store may be missing; the click is then ignored
            }
        }

        @JvmStatic
        fun getHolderInfo(): SmartRecyclerViewBaseViewHolder.DefaultFactory {
            return holderInfo
        }
    }

    init {
        binding = SpaceSearchAppWordItemContainerBinding.bind(itemView)
    }
}
