/*
 * Shows one zone category row: the zone name as a title between two line views whose color follows
 * the night-mode setting. The ViewHolder finds the title and both lines once, when it is created.
 * onBindViewHolder sets the name and then colors both lines from the current context's theme.
 * onCreateViewHolder inflates the class item layout without attaching it, leaving that to the
 * RecyclerView.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumZoneListBean
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.dimen.ResourceUtils
import com.vivo.space.lib.R as LibR

class ZoneTabClassificationViewDelegate :
    ItemViewDelegate<ForumZoneListBean.DataBean, ZoneTabClassificationViewDelegate.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! means the layout must contain zone_index_title, line_1 and line_2, or holder
         * creation throws.
         */
        val title: SpaceTextView = view.findViewById(R.id.zone_index_title)!!
        val line1: View = view.findViewById(R.id.line_1)!!
        val line2: View = view.findViewById(R.id.line_2)!!
    }

    override fun onBindViewHolder(
        holder: ZoneTabClassificationViewDelegate.ViewHolder, item: ForumZoneListBean.DataBean
    ) {
        holder.title.text = item.name

        val context = holder.itemView.context
        // The mode is read from the row's own context on each bind, so a theme change shows on the
        // next bind.
        val isNightMode = LibExtendHelper.isContextNightMode(context)
        // Both lines always get the same color: the 797979 forum color at night, and the 26000000
        // library color by day.
        if (isNightMode) {
            holder.line1.setBackgroundColor(
                ResourceUtils.getColor2(
                    R.color.space_forum_color_797979
                )
            )
            holder.line2.setBackgroundColor(
                ResourceUtils.getColor2(
                    R.color.space_forum_color_797979
                )
            )
        } else {
            holder.line1.setBackgroundColor(
                ResourceUtils.getColor2(
                    LibR.color.color_26000000
                )
            )
            holder.line2.setBackgroundColor(
                ResourceUtils.getColor2(
                    LibR.color.color_26000000
                )
            )
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_forum_zone_fragment_class_item, parent, false
        )

        return ViewHolder(view)
    }
}
