/*
 * Binds one after-sale record into a dialog row: its name, formatted time, a description whose
 * braced part becomes a clickable span, and a status icon chosen by status text, record type and
 * night mode. Tapping the row posts an AfterSaleItemClickEvent. When the record has a url, the tap
 * also sends a report and opens the url through the holder's UrlJumpHelper. Rows with data that is
 * not ItemData, or with a null bean, are hidden.
 */
package com.vivo.space.service.ui.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bean.AfterSaleResponse.Data.Record.AfterSaleBean
import org.greenrobot.eventbus.EventBus
import com.amap.api.col._2sl.y4_2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.service.R
import commonutil.DateFormats as DateUtils
import event.AfterSaleItemClickEvent
import com.vivo.space.component.jsonparser.BaseItem
import jump.UrlJumpHelper
import report.ReportTracker

class AfterSaleDialogItemViewHolder(v: View) : SmartRecyclerViewBaseViewHolder(
    v
) {

    /**
     * Set only in onBind, before getIcon reads it; reading it before a bind with a non-null bean
     * throws.
     */
    private lateinit var bean: AfterSaleBean

    private val itemRoot: View = v

    /**
     * Looked up on first use from the row root, unlike the text views, which are looked up in the
     * constructor.
     */
    private val iconView: ImageView by lazy {
        getView().findViewById<ImageView>(R.id.after_sale_icon)!!
    }

    private val notifyNameView: TextView = v.findViewById<TextView>(R.id.single_after_sale_service_notify_name)!!
    private val notifyDateView: TextView = v.findViewById<TextView>(R.id.single_after_sale_service_notify_date)!!
    private val notifyDesView: TextView = v.findViewById<TextView>(R.id.single_after_sale_service_notify_des)!!

    private val actionHandler = UrlJumpHelper(itemRoot.context)

    override fun onBind(position: Int, data: Any?) {
        if(data is ItemData){
            val bean = data.bean
            if(null != bean){
                this.bean = bean
                notifyNameView.text = bean.name
                notifyDateView.text = DateUtils.DATE_FORMAT.format(bean.time)
                // Only the first "{" splits the text. For "Order ready {Details}", startIndex is
                // 12, normal is "Order ready " and span is "Details", so characters 12 to 19
                // become clickable; any text after the "}" joins the span, and every brace is
                // removed.
                val startIndex = bean.content.indexOf("{")
                if (startIndex != -1) {
                    val normal = bean.content.substring(0, startIndex)
                    val span = bean.content.substring(startIndex).replace("{", "").replace("}", "")
                    val res = getContext().resources
                    // "{}" with nothing inside gives an empty span, so only the text before the
                    // brace is shown and nothing is clickable.
                    if (span.isEmpty()) {
                        notifyDesView.text = normal
                    } else {
                        val builder = SpannableStringBuilder(normal + span)
                        y4_2.c("AfterSaleDialogItemViewHolder", "normal = $normal  span =$span  normal.length = ${normal.length}  span.length = ${span.length} ")
                        // ClickSpan receives the resources and this holder, and covers exactly the
                        // span text at the end of the builder.
                        builder.setSpan(ClickSpan(res, this), normal.length, normal.length + span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        notifyDesView.text = builder
                    }
                } else {
                    notifyDesView.text = bean.content
                }
                iconView.setImageResource(getIcon())
                // The listener captures this bind's bean, and each rebind replaces it.
                itemRoot.setOnClickListener { onItemClicked(bean, this) }
                // Set back to VISIBLE because a recycled holder may have been hidden by an earlier
                // bind.
                itemRoot.visibility = View.VISIBLE
                return
            }
        }
        // Reached for data that is not ItemData or has a null bean; the views keep whatever an
        // earlier bind put in them.
        itemRoot.visibility = View.GONE
    }

    fun getView(): View{
        return itemRoot
    }

    private fun getIcon(): Int {
        y4_2.e("AfterSaleDialogItemViewHolder", "getIcon")
        val nightMode = ThemeUtils.isNightMode(context)
        // In-progress records pick the send-repair icon when type is 2 and the subscribe icon
        // otherwise. Any status text not listed also falls to the subscribe icon, and every branch
        // has a dark variant for night mode.
        return when (bean.status) {
            "已取消" -> if(nightMode) R.drawable.space_service_after_sale_status_cancel_dark else R.drawable.space_service_after_sale_status_cancel
            "已完成" -> if(nightMode) R.drawable.space_service_after_sale_status_complete_dark else R.drawable.space_service_after_sale_status_complete
            "已过期" -> if(nightMode) R.drawable.space_service_after_sale_status_over_time_dark else R.drawable.space_service_after_sale_status_over_time
            "进行中" -> {
                when {
                    bean.type == 2 && nightMode -> R.drawable.space_service_after_sale_status_send_repair_dark
                    bean.type == 2 && !nightMode -> R.drawable.space_service_after_sale_status_send_repair
                    nightMode -> R.drawable.space_service_after_sale_status_subscribe_dark
                    else -> R.drawable.space_service_after_sale_status_subscribe
                }
            }
            else -> if(nightMode) R.drawable.space_service_after_sale_status_subscribe_dark else R.drawable.space_service_after_sale_status_subscribe
        }
    }

    class ItemData(val bean: AfterSaleBean?) : BaseItem() {


    }

    class ItemViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun createViewHolder(
            parent: ViewGroup
        ): SmartRecyclerViewBaseViewHolder {
            return AfterSaleDialogItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.space_service_after_sale_dialog_item_view,
                    parent,
                    false
                )
            )
        }

        override fun getPayloadClass(): Class<*> {
            return ItemData::class.java
        }
    }

    companion object {
        @JvmStatic
        fun onItemClicked(bean: AfterSaleBean, holder: AfterSaleDialogItemViewHolder) {
            EventBus.getDefault().post(AfterSaleItemClickEvent())
            if (!TextUtils.isEmpty(bean.url)) {
                ReportTracker.getInstance().report(0, "012|019|01|077")
                holder.actionHandler.handle(bean.title, bean.url)
            }
        }
    }

}
