/*
 * Binds one heat-reason row in a SmartRecyclerView list; its Factory inflates the row layout and
 * declares HotReasonBean as the payload class. The title and content views are looked up on first
 * use and then kept for every later bind.
 */
package com.vivo.space.fenlalin.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.data.HotReasonBean
import com.vivo.space.alsavex.R

class FenlaLinHotReasonItemViewHolder(private val rootView: View) : SmartRecyclerViewBaseViewHolder(rootView) {
    private val titleView by lazy {
        rootView.findViewById<TextView>(R.id.hot_check_result_detail_reason_title)
    }
    private val contentView by lazy {
        rootView.findViewById<TextView>(R.id.hot_check_result_detail_reason_content)
    }

    /**
     * Any item that is not a HotReasonBean, null included, hides the whole row and leaves its
     * texts untouched.
     */
    override fun onBind(position: Int, item: Any?) {
        if (item !is HotReasonBean) {
            itemView.visibility = View.GONE
            return
        }
        titleView.text = item.title
        contentView.text = item.content
    }

    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val rootView = LayoutInflater.from(parent.context).inflate(
                R.layout.space_hardware_fault_check_hot_result_detail_reason_item,
                parent,
                false
            )
            return FenlaLinHotReasonItemViewHolder(rootView)
        }

        /**
         * Declares HotReasonBean as the payload class, the same type onBind accepts.
         */
        override fun getPayloadClass(): Class<*> {
            return HotReasonBean::class.java
        }
    }
}
