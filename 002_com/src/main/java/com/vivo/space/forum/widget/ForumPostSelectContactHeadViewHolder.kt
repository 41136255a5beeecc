/*
 * Shows a header row holding one name text in the contact picker list. The Creator inflates the
 * header layout and reports SelContactHeadBean as its payload class. onBind copies that bean's
 * name into the text view.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

/**
 * @ 联系人弹框列表Head
 */
class ForumPostSelectContactHeadViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * The !! throws while the holder is being built if the layout has no view with the id name.
     */
    private val nameView: TextView = itemView.findViewById(R.id.name)!!

    override fun onBind(position: Int, data: Any?) {
        // The cast throws if any other data type is bound to this holder, so its payload must be a
        // SelContactHeadBean.
        val bean = (data as SelContactHeadBean)
        nameView.text = bean.name
    }

    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_post_select_contact_head, parent, false)
            return ForumPostSelectContactHeadViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return SelContactHeadBean::class.java
        }
    }

    /**
     * Carries only the header text shown in nameView.
     */
    data class SelContactHeadBean(val name: String)
}
