/*
 * Renders the anonymous-comment footer row of the comment list and keeps its radio button in step
 * with the shared adapter's isAnonymous flag. Binding reads isAnonymous, isShowTips and
 * productCount from CommentGoodsListAdapter. Tapping the row flips the radio and writes the new
 * state back to the adapter. Tapping the tips entry reports a click event and opens a dialog
 * filled from the adapter's tipsTitle and tipsContent, while the exposure event is sent on the
 * first bind and then suppressed through the reported field.
 */
package com.vivo.space.shop.comment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.databinding.VivoshopCommentFootAnonymousItemViewBinding
import commentbean.AnonymousItem
import app.ui.FastClickUtils as ClickUtils
import commenthelper.AnonymousTipsDialog
import app.stats.VivoDataReportUtils
import logging.ErrorLogger
import java.util.HashMap

/**
 * 匿名评价代理
 */
class CommentAnonymousDelegate(private val adapter: CommentGoodsListAdapter) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * Because this flag lives on the delegate rather than on the holder, rebinding or recycling
     * the row does not send the exposure event again.
     */
    private var reported = false
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = VivoshopCommentFootAnonymousItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder = viewHolder as ViewHolder
        val data = item as AnonymousItem
        val binding = holder.binding
        // The checked state is restored from the adapter on every bind, because a recycled holder
        // may still show the state of its earlier item.
        binding.anonymousRadio.isChecked = adapter.isAnonymous
        // Listeners are reassigned on each bind so that they capture the binding of the current
        // holder.
        binding.anonymousLayout.setOnClickListener {
            onAnonymousCheckClick(binding)
        }
        binding.tipsEntry.setOnClickListener {
            onTipsClick(binding)
        }
        binding.tipsView.visibility = if (adapter.isShowTips) View.VISIBLE else View.GONE
        // The tips exposure is reported only once per delegate
        if (!reported) {
            val productCount = adapter.productCount
            val map = HashMap<String, String>()
            // Reporting errors are caught and logged, so a failing analytics call cannot abort the
            // bind.
            try {
                map["product_qty"] = productCount.toString()
                LogUtils.log("CommentReportUtils", "reportTipsExposure() map=$map")
                VivoDataReportUtils.reportEvent(1, "103|011|02|077", map)
            } catch (e: Exception) {
                ErrorLogger.log(e, StringBuilder("reportTipsExposure: "), "CommentReportUtils")
            }
            // The flag is set even when the report threw, so a failed exposure is not retried.
            reported = true
        }
    }

    private fun onAnonymousCheckClick(binding: VivoshopCommentFootAnonymousItemViewBinding) {
        // The radio's toggled state is the source of truth, and the adapter flag simply mirrors
        // it.
        binding.anonymousRadio.isChecked = !binding.anonymousRadio.isChecked
        adapter.isAnonymous = binding.anonymousRadio.isChecked
    }

    private fun onTipsClick(binding: VivoshopCommentFootAnonymousItemViewBinding) {
        // A second tap within 600 ms is ignored, so it produces neither a duplicate click event
        // nor a second dialog.
        if (ClickUtils.isFastClickWithin(600L)) {
            return
        }
        val productCount = adapter.productCount
        val map = HashMap<String, String>()
        try {
            map["product_qty"] = productCount.toString()
            LogUtils.log("CommentReportUtils", "reportTipsClick() map=$map")
            VivoDataReportUtils.reportEvent(1, "103|011|01|077", map)
        } catch (e: Exception) {
            ErrorLogger.log(e, StringBuilder("reportTipsClick: "), "CommentReportUtils")
        }

        // A new dialog is built on every accepted tap, using the row's context.
        val tipsDialog = AnonymousTipsDialog(binding.root.context)
        tipsDialog.setTitleText(adapter.tipsTitle)
        tipsDialog.setContentText(adapter.tipsContent)
        tipsDialog.show()
    }

    class ViewHolder(view: RelativeLayout, val binding: VivoshopCommentFootAnonymousItemViewBinding) : RecyclerView.ViewHolder(view)
}
