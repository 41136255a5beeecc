/*
 * Shows a fixed end-of-list row whose layout has no data fields. The factory claims the empty
 * NoMoreData marker as its payload type.
 */
package com.vivo.space.fenlalin.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.alsavex.R

class NoMoreViewHolder(private val view: View) : SmartRecyclerViewBaseViewHolder(view) {
    /**
     * Ignores both position and data and only makes the row visible.
     */
    override fun onBind(position: Int, data: Any?) {
        itemView.visibility = View.VISIBLE
    }

    /**
     * Empty marker with no fields, used only as this factory's payload class.
     */
    class NoMoreData

    object NoMoreViewHolderFactory : ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.space_hardware_no_more_viewholder,
                    parent,
                    false
                )
            return NoMoreViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return NoMoreData::class.java
        }
    }
}
