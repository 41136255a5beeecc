/*
 * Draws the expand/collapse toggle row. An enabled ToggleState shows the collapse text with an up
 * arrow, and a disabled one shows the expand text with a down arrow. Each bind attaches a new
 * ExpandClickListener to the whole row. The delegate changes no state of its own, so the label
 * only flips once the row is rebound with a new ToggleState.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareDynamicResultExpandDelegateBinding
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import fenlalin.ui.ExpandClickListener
import fenlalin.ui.ToggleState

class CheckResultExpandDelegate : ItemViewDelegate<ToggleState, CheckResultExpandDelegate.ViewHolder>() {
    /**
     * Text and icon are both set in each branch, so a recycled row never keeps the other state's
     * arrow or label.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ToggleState) {
        LogUtils.debug("CheckResultExpandDelegate", "onBindViewHolder")
        if (item.isEnabled()) {
            holder.getBinding().expandText.text =
                ResourceUtils.getString2(R.string.space_hardware_dynamic_collapse)
            holder.getBinding().expandIcon.setImageResource(R.drawable.space_hardware_detect_up_arrow)
        } else {
            holder.getBinding().expandText.text =
                ResourceUtils.getString2(R.string.space_hardware_dynamic_expand)
            holder.getBinding().expandIcon.setImageResource(R.drawable.space_hardware_detect_down_arrow)
        }

        // The listener replaces the one from the previous bind, so a recycled row holds only one
        // click handler.
        holder.itemView.setOnClickListener(ExpandClickListener())
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.space_hardware_dynamic_result_expand_delegate, parent, false
        )
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SpaceHardwareDynamicResultExpandDelegateBinding.bind(itemView)
        fun getBinding(): SpaceHardwareDynamicResultExpandDelegateBinding {
            return binding
        }
    }
}
