/*
 * Shows the list row naming the sensor checks, and hides each sensor line the device lacks. The
 * adapter gets this row from ContentViewHolderFactory, which inflates the layout and declares
 * ContentItemData as its payload. onBind then sets each line's visibility from
 * HardwareSupportUtil.
 */
package com.vivo.space.fenlalin.autocheck

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.alsavex.R
import com.vivo.space.lib.widget.ComCompleteTextView
import cyravex.HardwareSupportUtil

class AutoCheckListContentViewHolder(private val rootView: View) :
    SmartRecyclerViewBaseViewHolder(
        rootView
    ) {

    /**
     * Empty marker type. The fragment adds one instance, so this row appears once in the list.
     */
    class ContentItemData

    /**
     * The private constructor leaves contentViewHolderFactory as the only instance, and the
     * fragment registers that instance with the adapter.
     */
    class ContentViewHolderFactory private constructor() :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun createViewHolder(parentContainer: ViewGroup): SmartRecyclerViewBaseViewHolder {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without attaching it, so the recycler can attach it later.
            val itemView =
                LayoutInflater.from(parentContainer.context).inflate(
                    R.layout.space_hardware_fault_check_auto_list_content,
                    parentContainer,
                    false
                )
            return AutoCheckListContentViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<out Any> =
            ContentItemData::class.java

        companion object {
            @JvmField
            val contentViewHolderFactory: ContentViewHolderFactory =
                ContentViewHolderFactory()
        }
    }

    private val gravitySensorText: ComCompleteTextView =
        rootView.findViewById(R.id.tv_gravity_sensor)
    private val proximitySensorText: ComCompleteTextView =
        rootView.findViewById(R.id.tv_proximity_sensor)

    override fun onBind(position: Int, item: Any?) {
        // Any other payload hides the whole row instead of leaving earlier content on screen.
        if (item !is ContentItemData) {
            this.itemView.visibility = View.GONE
            return
        }

        // Made visible again because a reused holder may have been hidden by an earlier bind.
        this.itemView.visibility = View.VISIBLE
        // Support is queried on every bind, so the two lines follow whatever HardwareSupportUtil
        // reports at that moment.
        gravitySensorText.visibility =
            if (HardwareSupportUtil.isSupportGravitySensor()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        proximitySensorText.visibility =
            if (HardwareSupportUtil.isSupportProximitySensor()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
