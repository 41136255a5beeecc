/*
 * Binds DeviceClassUi items as title rows in a multitype RecyclerView list. onCreateViewHolder
 * inflates the title floor binding and wraps its root LinearLayout as the item view.
 * onBindViewHolder sets the content's top margin from the item type, writes the title text and
 * attaches a click listener to the icon.
 */
package com.vivo.space.service.devices

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.lib.R
import com.vivo.space.service.databinding.SpaceServiceDeviceClassTitleFloorBinding
import welratia.DeviceClassUi

class DeviceClassTitleDelegate : ItemViewDelegate<DeviceClassUi, DeviceClassTitleDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: DeviceClassUi) {
        // Type 0 gets a 24dp top margin and type 1 gets 12dp. Any other type keeps whatever margin
        // the recycled view last had.
        when (item.type) {
            0 -> {
                var params =
                    holder.binding.content.layoutParams as? RecyclerView.LayoutParams
                // If the content view's params are not RecyclerView.LayoutParams, the cast yields
                // null and the margin is left as it was.
                if (params != null) {
                    params.topMargin = holder.itemView.context.resources
                        .getDimensionPixelSize(R.dimen.dp24)
                    // The params are assigned back so the view requests a layout with the changed
                    // margin.
                    holder.binding.content.layoutParams = params
                }
            }

            1 -> {
                var params =
                    holder.binding.content.layoutParams as? RecyclerView.LayoutParams
                if (params != null) {
                    params.topMargin = holder.itemView.context.resources
                        .getDimensionPixelSize(R.dimen.dp12)
                    holder.binding.content.layoutParams = params
                }
            }
        }
        holder.binding.deviceClassTitle.text = item.title

        // A new listener is made on every bind, so it captures this bind's holder and item rather
        // than those of an earlier row that reused the view.
        holder.binding.deviceClassIcon.setOnClickListener(
            DeviceClassTitleClickListener(
                this,
                0,
                holder,
                item
            )
        )

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = SpaceServiceDeviceClassTitleFloorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        // The binding is kept on the holder so onBindViewHolder can reach its child views without
        // looking them up again.
        return ViewHolder(binding.rootLayout, binding)
    }

    class ViewHolder(
        itemView: LinearLayout,
        val binding: SpaceServiceDeviceClassTitleFloorBinding
    ) : RecyclerView.ViewHolder(itemView)

}
