/*
 * Renders one search-suggestion row. bindData colors every case-insensitive occurrence of the
 * item's typed words inside the suggested result. It shows a tag only for "CommunityPosts" items
 * and sets a click listener. A click either opens the item's link through JumpUtils or passes the
 * suggestion text back through ItemClickCallback, then reports an event with the request id,
 * keyword, position and result. The nested factory inflates the row layout, builds holders and
 * declares SearchAssociationItem as the item class it serves.
 */
package com.vivo.space.search.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.search.R as SearchR
import com.vivo.space.search.SearchAssociationFragment
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.searchassociation.data.SearchAssociationItem
import com.vivo.space.utils.JumpUtils
import searchstat.SearchStatHelper
import app.stats.VivoDataReportUtils
import device.DeviceUtils as DisplayUtils
import searchstate.RequestIdHelper
import java.util.regex.Pattern

class SearchAssociationItemViewHolder(
    private val view: View,
    private val clickCallback: ItemClickCallback
): SmartRecyclerViewBaseViewHolder(view) {

    /**
     * Looked up on first access, then reused for every later bind of this holder.
     */
    private val wordView by lazy {
        view.findViewById<TextView>(SearchR.id.tv_association_word)
    }

    private val tagView by lazy {
        view.findViewById<TextView>(SearchR.id.tv_association_tag)
    }

    override fun bindData(position: Int, data: Any?) {
        // Null data returns early, so the views and the click listener keep whatever an earlier
        // bind set.
        if (data == null) {
            return
        }
        // Any non-null data that is not a SearchAssociationItem makes this cast throw.
        val item = data as SearchAssociationItem
        val word = item.associationResultWord
        val wordList = item.associationResultWordList

        // Picks one of four color resources, from night or day mode crossed with whether the gold
        // theme is on.
        val color = itemView.context.getColor(
            if (ThemeUtils.isNightMode(context)) {
                if (DisplayUtils.isGoldTheme()) R.color.color_F1BB30 else R.color.color_546fff
            } else {
                if (DisplayUtils.isGoldTheme()) R.color.color_F0B419 else R.color.color_415fff
            })
        // Caps the word's width at the screen width minus the dp100 dimension, so a long
        // suggestion cannot fill the whole row.
        wordView.maxWidth = DisplayUtils.getScreenWidth(itemView.context) - itemView.context.resources.getDimensionPixelSize(R.dimen.dp100)
        // Highlight every part of the result that matches one of the typed words
        wordView.text = when {
            // A null or empty word gives empty text, and the word list is not read.
            TextUtils.isEmpty(word) -> SpannableStringBuilder("")
            else -> {
                try {
                    val spannableStringBuilder = SpannableStringBuilder(word)
                    // Spans from different typed words may overlap. For example, "Phone" with the
                    // list ["phone", "one"] gets spans 0..5 and 2..5, both in the same color.
                    wordList.forEach {
                        // Each typed word is quoted so it is matched as literal text. If matching
                        // fails, the catch below shows the word with no highlighting at all.
                        val pattern = Pattern.compile(Pattern.quote(it), Pattern.CASE_INSENSITIVE)
                        val matcher = pattern.matcher(word)
                        // find() resumes after each match, so every repeat is colored. For
                        // example, "ab ab" with "ab" gets spans 0..2 and 3..5.
                        while (matcher.find()) {
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(
                                    color
                                ),
                                matcher.start(),
                                matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    spannableStringBuilder
                } catch (e: Exception) {
                    SpannableStringBuilder(word)
                }
            }
        }
        // Visibility is set on every bind, so a recycled row never keeps the tag from an earlier
        // item.
        tagView.visibility = if (item.type == "CommunityPosts") View.VISIBLE else View.GONE
        // The listener captures this bind's item and position, and the setOnClickListener call
        // below replaces any earlier listener.
        val listener = View.OnClickListener {
            if (item.type == "CommunityPosts") {
                SearchStatHelper.markJump()
                val jumpUrl = item.jumpUrl
                JumpUtils.jumpByForwardType(itemView.context, item.forwardType, jumpUrl)
            } else {
                clickCallback.onItemClick(word)
            }
            // The report is sent after either branch, with keyword_type "1" for community posts
            // and "2" otherwise.
            val map = HashMap<String, String?>()
            map["reqid"] = RequestIdHelper.getAssociationReqId()
            map["keyword"] = item.associationKeyWord
            map["position"] = position.toString()
            map["result"] = item.associationResultWord
            map["source_type"] = SearchSourceHelper.getSourceType()
            map["keyword_type"] = if (item.type == "CommunityPosts") "1" else "2"
            VivoDataReportUtils.reportEvent(1, "109|001|01|077", map)
        }
        view.setOnClickListener(listener)
    }

    /**
     * Every holder it creates shares the one fragment callback passed in here as its click
     * callback.
     */
    class SearchAssociationItemViewHolderFactory(
        private val fragmentCallback: SearchAssociationFragment.SearchAssociationFragmentCallback
    ): SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(
                SearchR.layout.space_search_association_item_viewholder, parent, false
            )
            return com.vivo.space.search.viewholder.SearchAssociationItemViewHolder(
                view,
                fragmentCallback
            )
        }

        override fun getItemClass(): Class<*> {
            return SearchAssociationItem::class.java
        }
    }

    interface ItemClickCallback {
        fun onItemClick(word: String)
    }
}
