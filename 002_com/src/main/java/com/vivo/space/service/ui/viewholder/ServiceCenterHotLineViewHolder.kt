/*
 * Shows an official hotline number as a card item in a recycler list. The nested factory inflates
 * the item layout, picks a light or dark card background and reports HotLineData as its payload
 * type. bindData then uses that payload to show or hide the item, fill in the number and attach a
 * click listener.
 */
package com.vivo.space.service.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.DarkModeUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.service.R
import recyclerdata.ServiceFloorData

class ServiceCenterHotLineViewHolder(private val rootView: View)
    : SmartRecyclerViewBaseViewHolder(rootView) {
    private val phoneTv = rootView.findViewById<TextView>(R.id.space_service_call_phone_tv)!!
    /**
     * Holds the number from the last visible bind; a later bind that hides the item leaves it
     * unchanged.
     */
    private var phone: String = ""

    // Hides the whole item when there is no hotline number to show.
    override fun bindData(position: Int, data: Any?) {
        // A null payload, any other payload type, or HotLineData() with its default number all
        // take this branch.
        if (data !is HotLineData || data.getNumber().isEmpty()) {
            rootView.visibility = View.GONE
            return
        }
        // Recycled holders may have been hidden by an earlier bind, so visibility is restored
        // explicitly.
        rootView.visibility = View.VISIBLE
        phone = data.getNumber()
        phoneTv.text = getContext().getString(R.string.space_service_call_official_phone, phone)
        // A new listener is attached on each bind and is handed this holder.
        rootView.setOnClickListener(HotLineClickListener(this))
    }

    class HotLineViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.space_service_center_hot_line_item_view, parent, false)
            val viewHolder = ServiceCenterHotLineViewHolder(view)
            // The background follows the dark mode setting at creation time only; bindData does
            // not reapply it.
            val spaceConstraintLayout: SpaceConstraintLayout = view.findViewById<SpaceConstraintLayout>(R.id.center_hot_line_root)!!
            spaceConstraintLayout.setCardBackground(
                ContextCompat.getDrawable(
                    parent.context,
                    if (DarkModeUtils.isDarkMode(parent.context)) R.drawable.space_service_my_page_item_card_bg_dark
                    else R.drawable.space_service_my_page_item_card_bg
                )
            )
            return viewHolder
        }

        /**
         * Reports HotLineData as the payload type this factory handles.
         */
        override fun getPayloadClass(): Class<*> {
            return HotLineData::class.java
        }
    }

    class HotLineData(private val number: String = ""): ServiceFloorData() {
        fun getNumber(): String {
            return number
        }
    }

}
