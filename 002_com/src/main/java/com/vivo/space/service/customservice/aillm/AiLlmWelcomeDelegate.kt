/*
 * Renders the welcome bubble at the top of the AI chat list. onCreateViewHolder inflates the
 * welcome layout, ItemHolder caches its views, and onBindViewHolder fills them from an
 * AiLlmWelcomeItem. The item's isFromQuickMenu flag picks one of two modes. In quick-menu mode the
 * question row shows serveQuestion and gets a click listener. Otherwise the row is hidden and the
 * keyboard of the hosting CustomServiceActivity may be dismissed once. Binding writes two flags
 * back onto the item, so rebinding the same item does not repeat the keyboard hiding or the
 * exposure report.
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exposure.ServiceReporter
import com.vivo.space.forum.activity.ForumClickListener
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import com.vivo.space.service.widget.customservice.delegate.CtsBaseDelegate

class AiLlmWelcomeDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        // The cast assumes the holder came from this delegate's onCreateViewHolder; a holder of
        // another class throws ClassCastException here.
        val viewHolder = holder as ItemHolder
        val item = data as CtsDataItem
        LogUtils.d("AiLlmWelcomeDelegate", "onBindViewHolder")
        // Items that are not AiLlmWelcomeItem are skipped, so the recycled holder keeps whatever
        // it showed before.
        if (item is AiLlmWelcomeItem) {
            val context = viewHolder.itemView.context
            val welcomeItem = item as AiLlmWelcomeItem
            if (welcomeItem.isFromQuickMenu) {
                // 从快捷菜单入口过来的
                viewHolder.welcomeText.text =
                    context.resources.getString(R.string.space_service_cts_ai_welcome_with_question)
                // Visibility is set in both branches because holders are recycled. Without the
                // GONE calls below, a holder last bound in quick-menu mode would keep showing its
                // question row.
                viewHolder.questionLayout.visibility = View.VISIBLE
                viewHolder.welcomeLine.visibility = View.VISIBLE
                viewHolder.questionText.text = welcomeItem.serveQuestion
                viewHolder.questionLayout.setOnClickListener(ForumClickListener(item, 4))
            } else {
                // 从正常路径过来的
                viewHolder.welcomeText.text =
                    context.resources.getString(R.string.space_service_cts_ai_welcome)
                viewHolder.questionLayout.visibility = View.GONE
                viewHolder.welcomeLine.visibility = View.GONE
                // Clearing the flag after the first bind makes the keyboard hiding happen once per
                // item. The hide runs only when the view's context is the activity itself, but the
                // flag is cleared either way.
                if (welcomeItem.isHideSoftKeyboard) {
                    if (context is CustomServiceActivity) {
                        context.getInputBarView().hideKeyboard()
                        context.getInputBarView().refreshInputBar()
                    }
                    welcomeItem.isHideSoftKeyboard = false
                }
            }
            // The width is recomputed on every bind and overrides whatever width the layout
            // declared.
            viewHolder.contentLayout.layoutParams.width = ServiceImageUtils.getImageWidth(context)
            // The exposure flag lives on the item, not the holder, so scrolling away and back
            // reports once per item, not once per bind.
            if (!welcomeItem.isExposured) {
                item.setIsExposured(true)
                ServiceReporter.reportAiTopicExpose()
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(context).inflate(
            R.layout.space_service_cts_ai_llm_welcome_view,
            parent,
            false
        )
        return ItemHolder(view)
    }

    class ItemHolder(view: View) : CtsViewHolder(view) {
        /**
         * Each lookup uses !!, so a layout missing one of these ids throws NullPointerException
         * when the holder is created, not later during binding.
         */
        var contentLayout: ViewGroup = view.findViewById<ViewGroup>(R.id.ai_llm_welcome_content_layout)!!
        var welcomeText: TextView = view.findViewById<TextView>(R.id.ai_llm_welcome_text)!!
        var questionLayout: ViewGroup = view.findViewById<ViewGroup>(R.id.ai_llm_question_layout)!!
        var questionText: TextView = view.findViewById<TextView>(R.id.ai_llm_question_text)!!
        var welcomeLine = view.findViewById<View>(R.id.ai_llm_welcome_line)!!
    }

}
