package com.vivo.space.forum.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.TagVo
import com.vivo.space.forum.share.fragment.TagClickHandler
import com.vivo.space.forum.utils.setTextSize
import com.vivo.space.lib.utils.ThemeUtils

class MainTabTagDelegate : ItemViewDelegate<TagVo, MainTabTagDelegate.ViewHolder>() {

    /** Told when a tag other than the selected one is tapped. */
    var tagSelectListener: TagSelectListener? = null

    /** A tapped tag: a tag that is already selected is not picked again. */
    fun onTagClick(tag: TagVo) {
        if (!tag.isSelected) {
            tagSelectListener?.onTagSelected(tag)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: TagVo,
    ) {
        holder.tagView.text = item.name
        holder.tagView.isSelected = item.isSelected
        // Both branches set the text weight (65 selected, 55 otherwise) because a recycled holder
        // keeps the previous tag's weight.
        if (item.isSelected) {
            holder.tagView.setTextSize(65)
        } else {
            holder.tagView.setTextSize(55)
        }
        // A new handler is set on every bind so a click acts on the item bound now, not an earlier
        // one.
        holder.tagView.setOnClickListener(TagClickHandler(1, this, item));

        // The background is picked again on each bind so a recycled holder follows the current
        // night mode.
        if (ThemeUtils.isNightMode(holder.itemView.context)) {
            holder.tagView.setBackgroundResource(R.drawable.space_forum_main_tab_tag_bg_night)
        } else {
            holder.tagView.setBackgroundResource(R.drawable.space_forum_main_tab_tag_bg)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        viewGroup: ViewGroup
    ): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.space_forum_mian_tab_tag_itemview, viewGroup, false
        )
        val viewHolder = ViewHolder(itemView)
        return viewHolder
    }


    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tagView: TextView = itemView.findViewById(R.id.tag)!!
    }

    interface TagClickListener : SmartRecyclerViewBaseAdapter.ItemListener

    /** The page that shows the tags: it loads the feed of the tag picked. */
    fun interface TagSelectListener {
        fun onTagSelected(tag: TagVo)
    }

}
