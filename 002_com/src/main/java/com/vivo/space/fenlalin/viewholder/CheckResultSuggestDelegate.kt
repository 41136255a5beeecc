/*
 * Shows a suggestion row from a StringPair, with the first text as the heading and the second as
 * the body, and reports a module exposure keyed on the first text with an empty value.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareDynamicResultSuggestDelegateBinding
import fenlalin.FenlaLinReportHelper
import fenlalin.ui.StringPair

class CheckResultSuggestDelegate : ItemViewDelegate<StringPair, CheckResultSuggestDelegate.ViewHolder>() {
    /**
     * Exposure is reported on every bind, so a row that scrolls out and is rebound is reported
     * again.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: StringPair) {
        holder.getBinding().suggestText.text = item.getFirstText()
        holder.getBinding().contentText.text = item.getSecondText()

        FenlaLinReportHelper.reportDynamicModuleExposure(item.getFirstText(), "")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.space_hardware_dynamic_result_suggest_delegate, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SpaceHardwareDynamicResultSuggestDelegateBinding.bind(itemView)
        fun getBinding(): SpaceHardwareDynamicResultSuggestDelegateBinding {
            return binding
        }
    }
}
