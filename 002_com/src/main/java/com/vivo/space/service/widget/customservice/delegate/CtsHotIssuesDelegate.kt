/*
 * Renders a hot-issues row: onCreateViewHolder inflates the question-list layout, the holder finds
 * the ServiceQuestionListItemView in it once, and onBindViewHolder passes each item straight to
 * that view.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.CtsViewHolder
import com.vivo.space.service.widget.customservice.ServiceQuestionListItemView


class CtsHotIssuesDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // Any holder not of this class throws ClassCastException here.
        val viewHolder = holder as HotIssuesViewHolder
        val item = obj as CtsDataItem
        viewHolder.getItemView().bind(item, 0, true)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val questionItemView = LayoutInflater.from(context)
                .inflate(R.layout.space_service_custom_service_category_questionlist, viewGroup, false)
        return HotIssuesViewHolder(questionItemView)
    }

    class HotIssuesViewHolder(private val rootView: View) : CtsViewHolder(rootView) {
        /**
         * Resolved at construction so every rebind of a recycled holder reuses it; the non-null
         * assertion throws if the inflated layout has no such id.
         */
        private val itemView: ServiceQuestionListItemView = rootView.findViewById<ServiceQuestionListItemView>(R.id.service_question_list_item_view)!!

        fun getItemView(): ServiceQuestionListItemView = itemView
    }
}
