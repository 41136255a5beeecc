/*
 * Inflates the quick-question card layout for a customer-service list row and forwards each bound
 * data item to the QuickQuestionItemView inside it. onBindViewHolder expects the
 * QuickQuestionHolder that onCreateViewHolder made. The holder finds the view once, so recycled
 * rows bind without another lookup.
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
import com.vivo.space.service.widget.customservice.QuickQuestionItemView

class QuickQuestionDelegate : CtsBaseDelegate() {

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Passing attachToRoot false keeps the parent's layout params but leaves attachment to the
        // RecyclerView.
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_quickquestion, viewGroup, false)
        return QuickQuestionHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, dataItem: CtsDataItem) {
        // The cast throws if the holder came from another delegate.
        val quickQuestionHolder: QuickQuestionHolder = holder as QuickQuestionHolder
        val itemList: CtsDataItem = dataItem as CtsDataItem
        // Rendering is delegated fully, with 0 and true passed for every item.
        quickQuestionHolder.getQuickQuestionItemView().bind(itemList, 0, true)
    }

    class QuickQuestionHolder(quickQuestionView: View) : CtsViewHolder(quickQuestionView) {

        /**
         * The non-null assertion fails holder creation at once if quick_question_layout is missing
         * from the layout.
         */
        private val quickQuestionItemView: QuickQuestionItemView =
            quickQuestionView.findViewById<QuickQuestionItemView>(R.id.quick_question_layout)!!

        fun getQuickQuestionItemView(): QuickQuestionItemView {
            return quickQuestionItemView
        }
    }
}
