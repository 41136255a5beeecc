/*
 * Binds the time-section header of a message detail list, which has two labels: one for new
 * messages and one for history. onBind first colours both labels and their selection backgrounds
 * for night or day mode. It then uses the section's unread count to decide which label is shown.
 * Exactly one label ends up visible: the new-message label, filled from a resource tip, when the
 * count is positive, and the history label otherwise.
 */
package com.vivo.space.service.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vivo.space.component.messagecenter.MessageCenterInfoTimeSection
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.DarkModeUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.service.R as ServiceR
import textutils.TextFormatUtils

class NormalMessageDetailTimeViewHolder(v: View) :
    SmartRecyclerViewBaseViewHolder(v) {
    private var newMessageText: TextView
    private var historyMessageText: TextView

    /**
     * Both labels are typed non-null, so the layout must contain both ids; a missing one fails
     * when the holder is created.
     */
    init {
        newMessageText = v.findViewById(ServiceR.id.message_new)
        historyMessageText = v.findViewById(ServiceR.id.message_history)
    }

    override fun onBind(position: Int, dataObject: Any?) {
        // The item must be a non-null MessageCenterInfoTimeSection, because bean is dereferenced
        // with !! further down.
        val bean = dataObject as MessageCenterInfoTimeSection?
        DarkModeUtils.setNightMode(0, newMessageText)
        DarkModeUtils.setNightMode(0, historyMessageText)
        // Only the new-message colour changes between modes. The history label uses the same grey
        // in both night and day.
        if (DarkModeUtils.isNightMode(getContext())) {
            newMessageText.setTextColor(
                ContextCompat.getColor(
                    getContext(), R.color.color_ffffff
                )
            )
            historyMessageText.setTextColor(
                ContextCompat.getColor(
                    getContext(), R.color.color_999999
                )
            )
            // The is checks let the layout use plain TextViews. Only a ComCompleteTextView gets
            // the mode-specific selection background.
            if (newMessageText is ComCompleteTextView) {
                (newMessageText as ComCompleteTextView).setSelectionBackground(
                    ContextCompat.getDrawable(
                        getContext(),
                        ServiceR.drawable.space_service_message_detail_info_selection_dark_mode_bg
                    )
                )
            }
            if (historyMessageText is ComCompleteTextView) {
                (historyMessageText as ComCompleteTextView).setSelectionBackground(
                    ContextCompat.getDrawable(
                        getContext(),
                        ServiceR.drawable.space_service_message_detail_info_selection_dark_mode_bg
                    )
                )
            }
        } else {
            newMessageText.setTextColor(
                ContextCompat.getColor(
                    getContext(), R.color.color_000000
                )
            )
            historyMessageText.setTextColor(
                ContextCompat.getColor(
                    getContext(), R.color.color_999999
                )
            )
            if (newMessageText is ComCompleteTextView) {
                (newMessageText as ComCompleteTextView).setSelectionBackground(
                    ContextCompat.getDrawable(
                        getContext(),
                        ServiceR.drawable.space_service_message_detail_info_selection_bg
                    )
                )
            }
            if (historyMessageText is ComCompleteTextView) {
                (historyMessageText as ComCompleteTextView).setSelectionBackground(
                    ContextCompat.getDrawable(
                        getContext(),
                        ServiceR.drawable.space_service_message_detail_info_selection_bg
                    )
                )
            }
        }
        // A count of 3 shows the new-message label and hides history. A count of 0 or below shows
        // the history label instead.
        if (bean!!.mUnreadNumer > 0) {
            newMessageText.visibility = View.VISIBLE
            historyMessageText.visibility = View.GONE
            val newTips = getContext()!!.getString(ServiceR.string.space_service_message_detail_new_number_tip)
            // formats the tip with the given arguments and shows it on the view
            TextFormatUtils.setFormattedText(arrayOf<Any>(), 1, newTips, newMessageText)
        } else {
            newMessageText.visibility = View.GONE
            historyMessageText.visibility = View.VISIBLE
        }
    }
}
