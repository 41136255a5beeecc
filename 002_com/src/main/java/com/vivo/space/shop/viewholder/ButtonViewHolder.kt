/*
 * Shows a ButtonUiBean's name as tappable text in a recycler list and handles the tap. The nested
 * factory inflates the button layout and reports ButtonUiBean as its data class, linking such
 * items to this holder. On bind, the holder sets the text and a click listener. A click opens the
 * bean's url through CommonStartHelper and reports an event carrying the bean's partName.
 */
package com.vivo.space.shop.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.shop.R
import com.vivo.space.shop.uibean.ButtonUiBean
import com.vivo.space.utils.CommonStartHelper
import logging.LogHelper
import app.stats.VivoDataReportUtils

class ButtonViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.btn_text)

    override fun onBind(position: Int, data: Any) {
        // Items of any other type are skipped, which leaves the previous text and listener in
        // place.
        if (data !is ButtonUiBean) {
            return
        }
        LogHelper.debug(position, "onBindData and position = ", "ButtonViewHolder")

        val text = data.name
        val textView = this.textView

        textView.setText(text)
        // The listener captures this bound item, so a rebind replaces it with the new item.
        textView.setOnClickListener { handleButtonClick(this@ButtonViewHolder, data) }
    }

    companion object {
        fun handleButtonClick(holder: ButtonViewHolder, data: Any?) {
            val context: Context = holder.context
            // This cast needs a ButtonUiBean; onBind only passes data it has already checked.
            val bean = data as ButtonUiBean
            CommonStartHelper.startByForwardType(context, bean.url, null)

            val hashMap = HashMap<String, Any?>()
            hashMap.put("tab_name", bean.partName)
            VivoDataReportUtils.reportEvent(1, "022|010|01|077", hashMap)
        }
    }

    class ButtonViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(group: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ButtonViewHolder(
                LayoutInflater
                    .from(group.getContext())
                    .inflate(R.layout.vivoshop_classify_button_floor, group, false)
            )
        }

        override fun getDataClass(): Class<*> {
            return ButtonUiBean::class.java
        }
    }
}
