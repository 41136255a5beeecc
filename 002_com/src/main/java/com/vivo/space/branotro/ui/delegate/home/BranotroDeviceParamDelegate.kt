/*
 * Binds one ParamSpec row of a device-parameter floor, showing the spec name and its value in two
 * text views of a view-binding layout. The text colours are chosen on each bind from the
 * night-mode state of the item's context. The name gets a dimmer colour and the value a stronger
 * one.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.data.uibean.ParamSpec
import com.vivo.space.branotro.databinding.SpaceBranotroDeviceParamsItemBinding
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper

/**
 * 设备参数楼层
 */
class BranotroDeviceParamDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as ViewHolder
        val paramSpec = item as ParamSpec
        viewHolder.binding.specView.text = paramSpec.spec
        viewHolder.binding.specValueView.text = paramSpec.specVal

        // Both views first go through setViewNightMode with 0. The setTextColor calls below come
        // after it, so their colours are the ones finally applied.
        LibExtendHelper.setViewNightMode(
            0,
            viewHolder.binding.specView
        )
        LibExtendHelper.setViewNightMode(
            0,
            viewHolder.binding.specValueView
        )
        // Night mode is read from the item's own context, while the colour values come from the
        // application resources.
        val isNightMode = LibExtendHelper.isContextNightMode(viewHolder.itemView.context)

        viewHolder.binding.specView
            .setTextColor(
                BaseApplication.getInstance().resources.getColor(
                    if (isNightMode) R.color.color_73ffffff else R.color.color_ff666666
                )
            )
        viewHolder.binding.specValueView
            .setTextColor(
                BaseApplication.getInstance().resources.getColor(
                    if (isNightMode) R.color.color_e6ffffff else R.color.black
                )
            )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val root: View = LayoutInflater.from(context)
            .inflate(com.vivo.space.branotro.R.layout.space_branotro_device_params_item, parent, false)
        return ViewHolder(root)
    }

    inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The binding is created once per holder, so each bind only sets text and colours without
         * looking up the views again.
         */
        val binding = SpaceBranotroDeviceParamsItemBinding.bind(rootView)
    }
}
