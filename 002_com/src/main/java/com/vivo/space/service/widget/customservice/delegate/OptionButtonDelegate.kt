/*
 * Renders one secondary-menu option as a tappable text row. Each bind sets the option's text and a
 * new OptionClickListener that carries the card item, the option, this delegate and the holder.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.service.databinding.SpaceServiceCustomServiceMinorMenuBinding

/**
 * 次级菜单选项按钮
 */

class OptionButtonDelegate : ItemViewDelegate<OptionButtonItem, OptionButtonDelegate.ViewHolder>() {

    class ViewHolder(val binding: SpaceServiceCustomServiceMinorMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = SpaceServiceCustomServiceMinorMenuBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OptionButtonItem) {
        val option = item.option
        val cardItem = item.cardItem

        // A null option text becomes an empty string, so a recycled row never keeps the previous
        // option's label.
        holder.binding.optionText.text = option.text ?: ""
        // A new listener is built on each bind, and setting it replaces the one from the row's
        // earlier item.
        val optionClickListener = OptionClickListener(cardItem, option, this,  holder)
        holder.binding.optionText.setOnClickListener(optionClickListener)
    }
}
