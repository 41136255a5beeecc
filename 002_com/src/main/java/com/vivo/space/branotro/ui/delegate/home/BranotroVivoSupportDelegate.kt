/*
 * Binds a footer row from FloorFlags. isEnable chooses between the library's app service string
 * and the module's footer tip. Night mode together with isVisible chooses the line, text and
 * background styling. Both divider lines and the label go through setViewNightMode before their
 * colors are set explicitly.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.data.FloorFlags
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroVivoSupportItemBinding
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.R as LibR

class BranotroVivoSupportDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = SpaceBranotroVivoSupportItemBinding.bind(view)
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.space_branotro_vivo_support_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
    // ViewHolder is an inner class, so the cast names it through the delegate type.
    val viewHolder = holder as BranotroVivoSupportDelegate.ViewHolder
    val floorFlags = item as FloorFlags
    // An enabled floor shows the app service label; a disabled one shows the footer tip.
    if (floorFlags.isEnable) {
      viewHolder.binding.footerLabel.text = ResourceUtils.getString2(LibR.string.space_lib_app_service)
    } else {
      viewHolder.binding.footerLabel.text = ResourceUtils.getString2(R.string.space_branotro_footer_tips)
    }
    // Night mode is taken from the item view's context, while the colors below come from the
    // application's resources.
    val isDarkMode: Boolean = LibExtendHelper.isContextNightMode(holder.itemView.context)
    //夜间模式适配
    LibExtendHelper.setViewNightMode(0, viewHolder.binding.rightLine)
    LibExtendHelper.setViewNightMode(0, viewHolder.binding.leftLine)
    LibExtendHelper.setViewNightMode(0, viewHolder.binding.footerLabel)

    // Dark mode uses the 73ffffff color resource for both lines and the label; light mode uses the
    // ffbfbfbf one.
    if (isDarkMode) {
      viewHolder.binding.rightLine.r(BaseApplication.getInstance().resources.getColor(LibR.color.color_73ffffff))
      viewHolder.binding.leftLine.r(BaseApplication.getInstance().resources.getColor(LibR.color.color_73ffffff))
      viewHolder.binding.footerLabel.setTextColor(BaseApplication.getInstance().resources.getColor(LibR.color.color_73ffffff))

      // isVisible selects the card title drawable as background. Otherwise a solid color is used:
      // black in dark mode, f5f5f5 in light mode.
      if (floorFlags.isVisible) {
        viewHolder.binding.root.setBackgroundResource(R.drawable.space_branotro_vivo_care_title_dark_bg)
      } else {
        viewHolder.binding.root.setBackgroundResource(LibR.color.black)
      }
    } else {
      viewHolder.binding.rightLine.r(BaseApplication.getInstance().resources.getColor(LibR.color.color_ffbfbfbf))
      viewHolder.binding.leftLine.r(BaseApplication.getInstance().resources.getColor(LibR.color.color_ffbfbfbf))
      viewHolder.binding.footerLabel.setTextColor(BaseApplication.getInstance().resources.getColor(LibR.color.color_ffbfbfbf))

      if (floorFlags.isVisible) {
        viewHolder.binding.root.setBackgroundResource(R.drawable.space_branotro_vivo_care_title_bg)
      } else {
        viewHolder.binding.root.setBackgroundResource(LibR.color.color_f5f5f5)
      }
    }
  }
}
