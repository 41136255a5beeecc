/*
 * Binds the "see more" row shown after related content. It shows the entry's title and gives the
 * divider and arrow icon day or night colours. On a tap it reports a trace event. For the
 * secondary-detail content type it also opens that route, passing the entry's content as the id.
 * The click handler is a companion function that receives the binder so it can read the host's
 * tid.
 */
package com.vivo.space.forum.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewBinder
import com.vivo.space.common.bean.MoreRelateContentDto
import com.vivo.space.common.bean.RelateContentType
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.lib.utils.LibExtendHelper
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

class PostDetailRelatePostItemSeeMoreViewBinder(private val host: ForumPostDetailAdapterBinding)
    : ItemViewBinder<MoreRelateContentDto, PostDetailRelatePostItemSeeMoreViewBinder.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: PostDetailRelatePostItemSeeMoreViewBinder.ViewHolder, item: MoreRelateContentDto) {
        viewHolder.hint.text = item.relateTitle
        // Both views are passed to setViewNightMode with 0, and then this method sets their colour
        // and image itself from the context's night state.
        LibExtendHelper.setViewNightMode(0, viewHolder.bottomDivider)
        LibExtendHelper.setViewNightMode(0, viewHolder.icon)
        if (LibExtendHelper.isContextNightMode(viewHolder.itemView.context)) {
            viewHolder.bottomDivider.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_1affffff))
            viewHolder.icon.setImageResource(R.drawable.space_forum_see_more_icon_night)
        } else {
            viewHolder.bottomDivider.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_f8f8f8))
            viewHolder.icon.setImageResource(R.drawable.space_forum_see_more_icon)
        }
        // The listener is replaced on every bind so it captures the item currently shown.
        viewHolder.itemView.setOnClickListener { onSeeMoreClick(this, item) }
    }

    companion object {
        @JvmStatic
        fun onSeeMoreClick(binder: PostDetailRelatePostItemSeeMoreViewBinder, item: MoreRelateContentDto) {
            // The event is reported for every content type, before any navigation. It carries the
            // host post's tid and the tapped row's title.
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "009|031|01|077",
                hashMapOf("tid" to binder.host.getTid2(), "button" to item.relateTitle))
            // Any other content type only reports the event and does not navigate.
            if (item.contentType == RelateContentType.SECONDARY_DETAIL.value) {
                ARouter.getInstance().build("/forum/secondary/detail")
                    .withString("id", item.content)
                    .navigation()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): PostDetailRelatePostItemSeeMoreViewBinder.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.space_forum_relate_see_more, group, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, and the !! makes a layout that lacks one of
         * these ids fail when the holder is created.
         */
        val hint = itemView.findViewById<TextView>(R.id.see_more_hint)!!
        val bottomDivider = itemView.findViewById<View>(R.id.bottom_divider)!!
        val icon = itemView.findViewById<ImageView>(R.id.see_more_icon)!!
    }
}
