/*
 * Renders a ServiceGroup as a card holding a nested two-column grid of its services.
 * onCreateViewHolder inflates the card and adds spacing decoration once for each holder.
 * onBindViewHolder then builds a new grid layout manager and a new MultiTypeAdapter on every bind,
 * with BranotroHomeVivoCareCardDelegate registered and the listener passed into it. Each
 * ServiceListItem is prepared before the list is handed to that adapter.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import applog.LogUtils
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.decoration.SimpleItemDecoration
import com.vivo.space.branotro.R
import com.vivo.space.branotro.activity.BranotroHomeActivity.VivoCareCallback
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareDoubleCardBinding
import com.vivo.space.lib.R.dimen

/**
 * 电子保卡首页 vivo care 双列卡片
 */
class BranotroHomeVivoCareDoubleCardDelegate(private val listener: VivoCareCallback) :
    ItemViewDelegate<ServiceGroup, BranotroHomeVivoCareDoubleCardDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_branotro_home_vivocare_double_card, parent, false)
        // The decoration is added here rather than in bind, so rebinding a recycled holder does
        // not stack extra offsets.
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        val dimensionId = dimen.dp4
        // The same dp4 pixel offset goes to the second and third arguments, and zero goes to the
        // first and last.
        recycler.addItemDecoration(
            SimpleItemDecoration(
                0,
                context.resources.getDimensionPixelOffset(dimensionId),
                context.resources.getDimensionPixelOffset(dimensionId),
                0
            )
        )
        return ViewHolder(view)
    }

    /**
     * One reference is shared by every holder this delegate binds, and each bind overwrites it, so
     * it only points to the adapter of the most recent bind.
     */
    private var adapter: MultiTypeAdapter? = null
    override fun onBindViewHolder(holder: ViewHolder, item: ServiceGroup) {
        val context = holder.itemView.context
        // A span count of 2 gives the two-column layout, and it is replaced on every bind.
        holder.binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2)
        // A fresh adapter on each bind keeps a recycled holder from showing the previous group's
        // services.
        adapter = MultiTypeAdapter()
        adapter!!.register(
            ServiceListItem::class.java,
            BranotroHomeVivoCareCardDelegate(
                listener
            )
        )

        LogUtils.logWithMethod(
            "onBindViewHolder list size = ${item.serviceList.size} ",
            "BranotroHomeVivoCareDoubleCardDelegate",
            "d"
        )
        // With an empty list no items are assigned, so the new adapter shows an empty grid.
        if (item.serviceList.isNotEmpty()) {
            for (items in item.serviceList) {
                // prepare() runs on every item before the adapter receives the list.
                items.prepare()
            }
            adapter?.items = item.serviceList
        }
        holder.binding.recyclerView.adapter = adapter
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: SpaceBranotroHomeVivocareDoubleCardBinding =
            SpaceBranotroHomeVivocareDoubleCardBinding.bind(view)
    }
}
