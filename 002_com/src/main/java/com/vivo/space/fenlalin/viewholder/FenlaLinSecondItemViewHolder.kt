/*
 * Shows one second-stage check row. The factory inflates the item layout and registers
 * SecondCheckItem as its payload type. onBind puts the item's title in the name view and passes
 * its status to the status view.
 */
package com.vivo.space.fenlalin.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingStatusView
import com.vivo.space.alsavex.R

class FenlaLinSecondItemViewHolder(private val view: View) : SmartRecyclerViewBaseViewHolder(view) {
    /**
     * Looked up on first access, so each findViewById runs at the first bind rather than in the
     * constructor.
     */
    private val nameView by lazy {
        view.findViewById<TextView>(R.id.second_detect_name)
    }
    private val statusView by lazy {
        view.findViewById<CheckingStatusView>(R.id.second_detect_status)
    }

    override fun onBind(position: Int, data: Any?) {
        // Any payload that is not a SecondCheckItem, null included, hides the row and leaves both
        // views untouched.
        if (data !is SecondCheckItem) {
            itemView.visibility = View.GONE
            return
        }
        nameView.text = data.title
        statusView.setStatus(data.status)
    }

    class SecondCheckItemViewHolderFactory:ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.space_hardware_new_auto_detect_item,
                    parent,
                    false
                )
            return FenlaLinSecondItemViewHolder(view)
        }

        /**
         * Ties this factory to SecondCheckItem payloads.
         */
        override fun getPayloadClass(): Class<*> {
            return SecondCheckItem::class.java
        }
    }
}
