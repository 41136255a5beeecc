package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.entity.TagVo
import com.vivo.space.forum.viewholder.MainTabTagDelegate
import com.vivo.space.lib.report.DataReporter

/**
 * The fixed tag strip above a feed tab's list: one row of tag chips (MainTabTagDelegate), one of
 * them selected. Tapping another tag hands it to the page, which marks it selected in the shared
 * tag list and loads its feed; the strip is then redrawn.
 */
class ForumMainTabTagListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** The page that loads the feed of the picked tag. */
    fun interface OnTagSelectedListener {
        fun onTagSelected(tag: TagVo)
    }

    private val tags = ArrayList<Any>()
    private val tagAdapter = MultiTypeAdapter()
    private var tagSelectedListener: OnTagSelectedListener? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        val delegate = MainTabTagDelegate()
        delegate.tagSelectListener = MainTabTagDelegate.TagSelectListener { tag ->
            tagSelectedListener?.onTagSelected(tag)
            tagAdapter.notifyDataSetChanged()
        }
        tagAdapter.register(TagVo::class.java, delegate)
        tagAdapter.items = tags
        adapter = tagAdapter
    }

    fun setTagSelectedListener(listener: OnTagSelectedListener?) {
        tagSelectedListener = listener
    }

    fun setOnTagSelectedListener(listener: OnTagSelectedListener?) {
        setTagSelectedListener(listener)
    }

    /** Shows these tags; the list is shared with the page, which keeps their selection. */
    fun setTags(tagList: List<TagVo>?) {
        tags.clear()
        tagList?.let { tags.addAll(it) }
        tagAdapter.notifyDataSetChanged()
    }

    fun setTagList(tagList: List<TagVo>) {
        setTags(tagList)
    }

    companion object {
        /**
         * Event of a tag picked on a feed tab. No caller names its id: this is the next free id
         * after the feed page's others (001|030 to 001|034).
         */
        private const val TAG_CLICK_EVENT = "001|035|01|077"

        /**
         * Reports a picked tag: style is the list's style (1 single column, 2 stagger), with the
         * tab it was picked on.
         */
        @JvmStatic
        fun trackClick(style: Int, tabPosition: Int, tabId: String?, tabName: String?, tagName: String?) {
            val map = HashMap<String, String>()
            map["style"] = style.toString()
            map["tab_position"] = tabPosition.toString()
            map["tab_id"] = tabId ?: ""
            map["tab_name"] = tabName ?: ""
            map["tag_name"] = tagName ?: ""
            DataReporter.reportClick(TAG_CLICK_EVENT, map)
        }

        @JvmStatic
        fun reportTagClick(style: Int, tabPosition: Int, tabId: String?, tabName: String?, tagName: String?) {
            trackClick(style, tabPosition, tabId, tabName, tagName)
        }
    }
}
