/*
 * Shows a list of ready-made Views in a RecyclerView, wrapping each one in its own full-size
 * FrameLayout holder.
 */
package com.vivo.space.live.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class LiveCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     private var items: List<View> = mutableListOf()

    /**
     * Replaces the list reference and rebinds every item.
     */
    fun setItems(data: List<View>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A View can have only one parent, so it is detached from any earlier container before the
     * holder's container is cleared and given the view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = items[position]
        (view.parent as? ViewGroup)?.removeView(view)
        (holder as ViewHolder).container.removeAllViews()
        holder.container.addView(view)
    }


    class ViewHolder(val container: FrameLayout) :
        RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(container)
    }
}
