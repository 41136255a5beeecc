/*
 * Shows a fixed layout with no data for every ClassSpaceItter in a list. The marker class has no
 * fields, so binding does nothing and each such row looks the same; the row's content comes only
 * from the inflated layout.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R

class ZoneListLastSpaceViewDelegate :
    ItemViewDelegate<ZoneListLastSpaceViewDelegate.ClassSpaceItter, ZoneListLastSpaceViewDelegate.ViewHolder>() {
    class ClassSpaceItter()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Left empty on purpose: the item has nothing to show.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ClassSpaceItter) {

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_forum_zone_fragment_class_space_item,
            parent,
            false,
        )
        return ViewHolder(view)
    }
}
