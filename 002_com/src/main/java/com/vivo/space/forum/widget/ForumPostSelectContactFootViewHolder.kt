/*
 * Supplies the footer row of the contact picker list. The Creator inflates the footer layout and
 * reports the empty FootItem class as the payload type it handles. Binding does nothing, so the
 * row shows only what its layout defines.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

/**
 * @ 联系人弹框列表Foot
 */
class ForumPostSelectContactFootViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * Nothing to bind, because the footer's content is fixed by its layout.
     */
    override fun onBind(position: Int, data: Any?) {

    }

    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_post_select_contact_foot, parent, false)
            return ForumPostSelectContactFootViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return FootItem::class.java
        }
    }

    /**
     * Carries no data; an instance only marks where the footer sits in the list.
     */
    class FootItem
}
