/*
 * Recycler row holder for a change-author item. The nested Factory inflates the row layout and
 * builds the holder. bind attaches a DispatchClickListener to the center layout, passing it the
 * whole adapter list and the value 3. onBind is empty, so all per-row wiring happens in bind.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.manualcheck.DispatchClickListener
import com.vivo.space.forum.R

class ForumChangeAuthorViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {

    private val centerLayout = itemView.findViewById<ViewGroup>(R.id.center_layout)!!

    override fun onBind(position: Int, data: Any?) {
    }

    /**
     * A new listener is set on every bind and replaces the one left from this recycled holder's
     * previous bind.
     */
    override fun bind(data: Any?, position: Int, list: ArrayList<*>) {
        centerLayout.setOnClickListener(
            DispatchClickListener(
                list,
                3
            )
        )
    }

    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_change_author_layout, parent, false)
            return ForumChangeAuthorViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return String::class.java
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
