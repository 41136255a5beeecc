/*
 * Supplies a chat-list row that inflates a placeholder layout and binds no data, so the row's look
 * comes only from its layout.
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.widget.customservice.delegate.CtsBaseDelegate
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.CtsViewHolder

class AiLlmBottomPlaceDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, any: CtsDataItem) {
        // Throws ClassCastException if this delegate is handed another holder type.
        holder as ItemHolder
        any as CtsDataItem
        LogUtils.d("AiLlmBottomPlaceDelegate", "onBindViewHolder")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // With attachToRoot false, RecyclerView attaches the view itself; parent only supplies
        // layout params.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.space_service_cts_ai_placeholder_view, parent, false)
        return ItemHolder(view)
    }

    class ItemHolder(view: View) : CtsViewHolder(view)
}
