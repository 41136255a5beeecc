/*
 * Shows the tip row at the top of the list: an icon and a sentence carrying the number of hardware
 * items the device supports. TipsViewHolderFactory inflates the layout and declares TipsItemData
 * as its payload. The icon is sized once when the holder is created, and the text is filled in on
 * each bind.
 */
package com.vivo.space.fenlalin.autocheck

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dimen.ResourceUtils
import app.symbol.VectorUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.alsavex.R
import com.vivo.space.lib.R as LibR
import cyravex.HardwareSupportUtil

class AutoCheckListTipsViewHolder(private val rootView: View) :
    SmartRecyclerViewBaseViewHolder(rootView) {

    class TipsItemData

    /**
     * The private constructor leaves tipsViewHolderFactory as the single shared instance, which
     * the fragment registers.
     */
    class TipsViewHolderFactory private constructor() :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun createViewHolder(parentContainer: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val itemView =
                LayoutInflater.from(parentContainer.context).inflate(
                    R.layout.space_hardware_fault_check_auto_list_tips,
                    parentContainer,
                    false
                )
            return AutoCheckListTipsViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<out Any> =
            TipsItemData::class.java

        companion object {
            @JvmField
            val tipsViewHolderFactory: TipsViewHolderFactory =
                TipsViewHolderFactory()
        }
    }

    init {
        // Runs once per holder, not per bind, so the icon size stays fixed while the holder is
        // reused.
        val tipIcon: ImageView = rootView.findViewById(R.id.tips_icon)
        // The dp12 dimension, converted to pixels, is used for both width and height.
        val radius: Int = ResourceUtils.getDimensionPixelSize(
            LibR.dimen.dp12,
            rootView.context
        )
        VectorUtils.setViewAutoSize(
            tipIcon,
            radius,
            radius,
            5
        )
    }

    override fun onBind(position: Int, item: Any?) {
        // Other payloads hide the row. A matching payload makes it visible again, since holders
        // are reused.
        if (item !is TipsItemData) {
            this.itemView.visibility = View.GONE
            return
        }

        this.itemView.visibility = View.VISIBLE
        // Looked up on each bind. If the layout has no such view, the text step is skipped.
        val tipsText: TextView? = this.itemView.findViewById(R.id.tips)
        // The string resource is the format pattern, and the supported item count is its only
        // argument.
        tipsText?.text =
            String.format(
                ResourceUtils.getString2(R.string.space_hardware_comprehensive_check_total_tips),
                HardwareSupportUtil.getHardwareSupportItemCount()
            )
    }
}
