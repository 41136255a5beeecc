/*
 * Binds one special-topic row by loading the banner image, darkening it with a color filter, and
 * showing the name, view count and interaction count. It also installs a click listener that holds
 * the delegate, item, holder and context. Binding is final, so subclasses cannot change it and
 * only supply what ItemViewDelegate leaves abstract.
 */
package com.vivo.space.forum.special

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.SpecialListBean
import com.vivo.space.forum.imageloader.ForumGlideOption
import app.image.ForumImageLoader
import app.dimen.ResourceUtils

abstract class AbsSpecialPicDelegate :
    ItemViewDelegate<SpecialListBean, AbsSpecialPicDelegate.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup uses !!, so a layout missing any of the four ids fails when the holder is
         * built.
         */
        val banner: ImageView = itemView.findViewById(R.id.special_banner)!!
        val name: TextView = itemView.findViewById(R.id.special_name)!!
        val views: TextView = itemView.findViewById(R.id.special_views)!!
        val replies: TextView = itemView.findViewById(R.id.special_replies)!!
    }

    final override fun onBindViewHolder(holder: ViewHolder, item: SpecialListBean) {
        val context: Context = holder.itemView.context
        ForumImageLoader.getInstance()
            .displayImage(
                context,
                item.url,
                holder.banner,
                ForumGlideOption.OPTION.FORUM_OPTIONS_VPICK_IMAGEVIEW
            )
        // The filter is set again on every bind, so recycled holders always carry it.
        holder.banner.setColorFilter(ResourceUtils.getColor2(R.color.space_forum_color_52000000))
        holder.name.text = item.name
        // Counts are turned into text with string templates so TextView gets a CharSequence.
        holder.views.text = "${item.views}"
        holder.replies.text = "${item.interactions}"

        holder.itemView.setOnClickListener(SpecialItemClickListener(this, item, holder, context))
    }
}
