/*
 * Shows a row that offers to search the app store for the current search keyword. bindData takes
 * the keyword from RequestIdHelper, not from the bound item. It shortens long keywords, formats a
 * tip string and colors every occurrence of the keyword in it. openAppStore reports a stats event
 * with the keyword, tab, source and request id. It then fires a market search intent at a fixed
 * store package and ignores any launch failure. The companion creator registers the holder with
 * its layout and SearchAppWordItem.
 */
package com.vivo.space.search.viewholder

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.activity.AppWordClickListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.search.R
import com.vivo.space.search.data.SearchAppWordItem
import com.vivo.space.search.databinding.SpaceSearchAppWordItemContainerBinding
import com.vivo.space.search.SearchSourceHelper
import app.stats.VivoDataReportUtils
import searchstate.RequestIdHelper
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

class SearchAppWordViewHolder(itemView: View) :
    SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {
    private val binding = SpaceSearchAppWordItemContainerBinding.bind(itemView)

    companion object {
        // The report is sent before the launch is tried, so it is recorded even when the store
        // cannot be opened.
        fun openAppStore(holder: SearchAppWordViewHolder) {
            // 添加上报逻辑
            val params = HashMap<String, String>()
            val keyWord = RequestIdHelper.instance().keyword()
            params["keyword"] = keyWord
            params["tab_name"] = holder.context.getString(R.string.space_search_all_tab)
            params["result"] = "1"
            params["source"] = RequestIdHelper.instance().source()
            params["source_type"] = SearchSourceHelper.sourceType()
            params["reqid"] = RequestIdHelper.instance().requestId()
            VivoDataReportUtils.reportEvent(
                1,
                "032|004|01|077",
                params
            )

            //打开应用商店
            val context = holder.itemView.context
            val keyWord2 = RequestIdHelper.instance().keyword()
            val curActivity = context
            val action = Intent()
            val data =
                Uri.Builder().scheme("market").authority("search")
                    .appendQueryParameter("id", keyWord2)
                    .appendQueryParameter("search_quit", "true").build()
            // If no activity matches the targeted package, startActivity throws and the exception
            // is swallowed, so the click does nothing visible.
            try {
                action.setPackage("com.evmerel.appstore")
                action.data = data
                val inMap = HashMap<String, String>()
                inMap["th_name"] = "com.vivo.space.core"
                // HashMap is Serializable, so this uses the putExtra overload that takes a
                // Serializable value.
                action.putExtra("param", inMap)
                curActivity.startActivity(action)
            } catch (e: java.lang.Exception) {
            }
        }

        val creator: SmartRecyclerViewBaseViewHolder.Creator<*> =
            SmartRecyclerViewBaseViewHolder.Creator(
                SearchAppWordViewHolder::class.java,
                R.layout.space_search_app_word_item_container, SearchAppWordItem::class.java
            )
    }

    override fun bindData(position: Int, data: Any?) {
        // The keyword is global search state; the bound data only decides the top spacer.
        val keyWord = RequestIdHelper.instance().keyword()
        LogUtils.d("SearchAppWordViewHolder", "onBindData checked keyWord = $keyWord")
        var tip: String? = null
        var hlWord = keyWord
        // First pass: at the first character in U+4E00–U+9FA5 the loop stops. If the whole keyword
        // is longer than 7 characters, it is cut to 7 and the "more" tip is used. A 9-character
        // keyword with one such character is highlighted by its first 7 characters.
        if (!TextUtils.isEmpty(keyWord)) {
            // 包含中文字符时，超过7个字符则截取
            if (keyWord != null) {
                for (k in keyWord.toCharArray()) {
                    if (k >= '\u4e00' && k <= '\u9fa5') {
                        if (keyWord.length > 7) {
                            hlWord = keyWord.substring(0, 7)
                            tip = String.format(
                                context.getString(R.string.space_search_appword_tip_more),
                                keyWord.substring(0, 7)
                            )
                        }
                        break
                    }
                }
            }
        }
        // 不包含中文字符时，超过14个字符则截取
        if (tip == null && keyWord != null && !TextUtils.isEmpty(keyWord)) {
            var hasChinese = false
            for (i in keyWord.indices) {
                if (keyWord[i] >= '一' && keyWord[i] <= '龥') {
                    hasChinese = true
                    break
                }
            }
            if (!hasChinese && keyWord.length > 14) {
                hlWord = keyWord.substring(0, 14)
                tip = String.format(
                    context.getString(R.string.space_search_appword_tip_more),
                    keyWord.substring(0, 14)
                )
            }
        }
        // A keyword within its limit is shown whole with the plain tip text.
        if (tip == null) {
            tip = String.format(context.getString(R.string.space_search_appword_tip), keyWord)
        }
        // The spacer shows only for a SearchAppWordItem with isNeedSpace; any other data hides it.
        if (data is SearchAppWordItem) {
            if (data.isNeedSpace) {
                binding.spaceView.visibility = View.VISIBLE
            } else {
                binding.spaceView.visibility = View.GONE
            }
        } else {
            binding.spaceView.visibility = View.GONE
        }

        val titleView = binding.titleView
        var highColor =
            if (ThemeUtils.isDarkTheme(itemView.context)) LibR.color.color_546fff else LibR.color.color_415fff

        if (highColor == -1) {
            highColor = LibR.color.common_blue
        }
        // Pattern.quote makes symbols in the keyword match literally, and CASE_INSENSITIVE colors
        // matches regardless of case. Each occurrence found gets its own span. If anything throws,
        // for example when the keyword is null, the tip is shown without highlighting.
        val spanTip: SpannableStringBuilder = if (TextUtils.isEmpty(tip)) {
            SpannableStringBuilder("")
        } else {
            try {
                val spannableString = SpannableStringBuilder(tip)
                val p = Pattern.compile(Pattern.quote(hlWord), Pattern.CASE_INSENSITIVE)
                val m: Matcher = p.matcher(tip)
                while (m.find()) {
                    spannableString.setSpan(
                        ForegroundColorSpan(context.resources.getColor(highColor)),
                        m.start(),
                        m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }
                spannableString
            } catch (ex: Exception) {
                SpannableStringBuilder(tip)
            }
        }
        titleView.text = spanTip
        // Clicks are handled by AppWordClickListener, which receives this holder and the number 2.
        itemView.setOnClickListener(AppWordClickListener(this, 2))
    }
}
