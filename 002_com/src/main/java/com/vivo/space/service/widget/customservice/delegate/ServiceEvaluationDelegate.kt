/*
 * Adapter delegate for the evaluation item in the customer-service list. onCreateViewHolder
 * inflates the evaluation layout, and the holder looks up its ServiceEvaluationItemView once.
 * onBindViewHolder hands each CtsDataItem to that view's bind with the fixed arguments 0 and true,
 * so all display logic lives in the view.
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
import com.vivo.space.service.widget.customservice.ServiceEvaluationItemView

class ServiceEvaluationDelegate : CtsBaseDelegate() {
    override fun onCreateViewHolder(context: Context, group: ViewGroup): RecyclerView.ViewHolder {
        return ServiceEvaluationHolder(
            LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_evaluation, group, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        (holder as ServiceEvaluationHolder).evaluationView!!.bind(data as CtsDataItem, 0, true)
    }

    /**
     * The layout must contain evaluation_layout; otherwise this field is null and the !! in
     * onBindViewHolder throws.
     */
    class ServiceEvaluationHolder(view: View) : CtsViewHolder(view) {
        var evaluationView: ServiceEvaluationItemView? = view.findViewById(R.id.evaluation_layout)
    }
}
