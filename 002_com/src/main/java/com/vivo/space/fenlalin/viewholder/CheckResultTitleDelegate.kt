/*
 * Shows a single section title from a TextHolder.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareDynamicResultTitleDelegateBinding
import fenlalin.ui.TextHolder

class CheckResultTitleDelegate : ItemViewDelegate<TextHolder, CheckResultTitleDelegate.ViewHolder>() {
    /**
     * The title is set to VISIBLE before its text is filled on every bind, so it shows whatever
     * visibility the view had before.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: TextHolder) {
        holder.getBinding().titleText.visibility = View.VISIBLE
        holder.getBinding().titleText.text = item.getText()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.space_hardware_dynamic_result_title_delegate, parent, false
        )
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SpaceHardwareDynamicResultTitleDelegateBinding.bind(itemView)
        fun getBinding(): SpaceHardwareDynamicResultTitleDelegateBinding {
            return binding
        }
    }
}
