/*
 * Binds the backend-app result card in a multitype list. onCreateViewHolder inflates the card
 * layout and wraps it in a ViewHolder that keeps its view binding. onBindViewHolder then attaches
 * two click listeners and reports an exposure.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.fenlalin.main.FenlaLinClickListener
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean
import com.vivo.space.forum.activity.ForumMenuClickListener
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareDynamicResultBackendAppDelegateBinding
import fenlalin.FenlaLinReportHelper

class CheckResultBackendAppDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mVBinding: SpaceHardwareDynamicResultBackendAppDelegateBinding = SpaceHardwareDynamicResultBackendAppDelegateBinding.bind(view)
        val binding: SpaceHardwareDynamicResultBackendAppDelegateBinding
            get() = mVBinding
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.space_hardware_dynamic_result_backend_app_delegate, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        // Both casts are unchecked, so a holder from elsewhere, or data that is not a
        // PowerRankingBean, throws ClassCastException.
        val viewHolder = holder as ViewHolder
        val checkItem = data as PowerRankingBean

        val context = viewHolder.itemView.context
        viewHolder.binding.clearText.setOnClickListener(FenlaLinClickListener(context, 4))
        viewHolder.binding.goSeeLayout.setOnClickListener(ForumMenuClickListener(context, 3))
        // The exposure is sent on every bind, under the power-ranking title string with an empty
        // value, so a card scrolled back into view reports again.
        FenlaLinReportHelper.reportDynamicModuleExposure(ResourceUtils.getString2(R.string.space_hardware_power_ranking_check_title), "")
    }
}
