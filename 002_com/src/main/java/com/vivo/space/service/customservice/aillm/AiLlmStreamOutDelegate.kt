/*
 * Renders the AI answer row of the service chat. onCreateViewHolder inflates one layout holding
 * every possible section: streamed text, loading, product banner, post list, tips, error, boundary
 * questions, recommended questions and a function area. ItemHolder looks up each of these views
 * once. onBindViewHolder hands the holder and an AiLlmContentItem to AiLlmUtil.bindItemView, which
 * decides what to show; any other item is only logged.
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.widget.customservice.delegate.CtsBaseDelegate
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.QuickViewBanner
import com.vivo.space.service.widget.customservice.CtsViewHolder

class AiLlmStreamOutDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, any: CtsDataItem) {
        // Throws ClassCastException if the adapter pairs this delegate with another holder type.
        holder as ItemHolder
        any as CtsDataItem
        val context = holder.itemView.context
        // Only AiLlmContentItem carries answer state. Other items and a null context fall through
        // to the error log, and a recycled row keeps whatever was last bound to it.
        if (any is AiLlmContentItem && context != null) {
            LogUtils.d("AiRecommendDelegate", "onBindViewHolder: ${context is CustomServiceActivity}")
            // The context is the row view's own, which the log line above checks for being a
            // CustomServiceActivity.
            AiLlmUtil.bindItemView(holder, any, context, null)
        } else {
            LogUtils.d("AiRecommendDelegate", "onBindViewHolder is error")
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.space_service_cts_ai_llm_recommend_view, parent, false)
        return ItemHolder(view)
    }

    /**
     * Every lookup ends in !!, so a layout missing any of these ids fails with
     * NullPointerException when the holder is built, not later during binding. Resolving all views
     * up front lets bindItemView toggle sections without calling findViewById on each bind.
     */
    class ItemHolder(view: View) : CtsViewHolder(view) {
        val rootLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_root)!!
        val textView: TextView = itemView.findViewById<TextView>(R.id.ai_llm_text)!!

        val streamOutLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_stream_out_layout)!!

        val loadingLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_loading_layout)!!
        val loadingText: TextView = itemView.findViewById<TextView>(R.id.ai_llm_loading_tv)!!
        val loadingIcon: ImageView = itemView.findViewById<ImageView>(R.id.ai_llm_loading_iv)!!

        /**
         * If the layout has a different view class at any of these ids, the typed assignment fails
         * with ClassCastException when the holder is created.
         */
        val commodityOutLayout: SpaceLinearLayout = itemView.findViewById<SpaceLinearLayout>(R.id.ai_llm_commodity_out_layout)!!
        val commodityBanner: QuickViewBanner = itemView.findViewById<QuickViewBanner>(R.id.ai_llm_commodity_simple_banner)!!
        val commodityByNowButton: SpaceVButton = itemView.findViewById<SpaceVButton>(R.id.ai_llm_commodity_by_now)!!

        val postLine: View = itemView.findViewById<View>(R.id.ai_llm_post_line)!!
        val postMoreRoot: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_post_more_root)!!
        val moreLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_more_layout)!!
        val postRecyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.ai_llm_post_rv)!!

        val tipsLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_tips_layout)!!
        val tipsText: TextView = itemView.findViewById<TextView>(R.id.ai_llm_tips_tv)!!

        val exceptionLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_exception_layout)!!
        val exceptionText: TextView = itemView.findViewById<TextView>(R.id.ai_llm_exception_tv)!!
        val exceptionConnectLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_exception_connect_people_layout)!!

        val boundaryLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_boundary_layout)!!
        /**
         * The two fixed slots line up with the two questions that the item's boundaryQuestionArray
         * note describes.
         */
        val boundaryQuestion1Layout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_boundary_question_1)!!
        val boundaryQuestion2Layout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_boundary_question_2)!!
        val boundaryQuestion1Text: TextView = itemView.findViewById<TextView>(R.id.ai_llm_boundary_question_1_tv)!!
        val boundaryQuestion2Text: TextView = itemView.findViewById<TextView>(R.id.ai_llm_boundary_question_2_tv)!!

        val recommendQuestionLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_recommend_question_layout)!!
        val recommendQuestionRecyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.ai_llm_recommend_question_recyclerView)!!

        val funcLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.ai_llm_func_layout)!!
        val funcTitle: TextView = itemView.findViewById<TextView>(R.id.ai_llm_func_title)!!

    }
}
