/*
 * Renders a service FAQ block made of a title row, a more-terms link and a list of up to 20
 * question rows built as FaqItemView children of common_list. Each bind rebuilds the list, expands
 * the first row, collapses the others and hands every row this delegate. collapseQuestion closes
 * the row recorded in lastIndex and records the new index, so only one row stays open at a time.
 * commonListLayout and lastIndex live on the delegate, so they always describe the most recently
 * bound item. trackItemClick opens the clause page when a URL is set and reports the click.
 */
package com.vivo.space.branotro.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.forum.activity.fragment.DispatchingClickListener
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import app.branotro.FaqItemView
import app.forum.key.ServiceFaqClauseData
import app.recycle.QaItem
import app.router.PageNavigator
import app.stats.VivoDataReportUtils
import app.url.UrlUtils
import java.util.HashMap
import kotlin.math.min

class ServiceFaqClauseDelegate : ItemViewDelegate<ServiceFaqClauseData, ServiceFaqClauseDelegate.ViewHolder>() {
    private var context: Context? = null
    /**
     * Held on the delegate, not the holder. It always points to the list inside the most recently
     * bound item view.
     */
    private var commonListLayout: LinearLayout? = null
    /**
     * Index of the row currently expanded in commonListLayout; every rebuild resets it to 0.
     */
    private var lastIndex = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        LogUtils.d(TAG, "onCreateViewHolder")
        this.context = context
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_branotro_service_faq_explain, parent, false)
                .also {
                    commonListLayout = it.findViewById(R.id.common_list)
                }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, data: ServiceFaqClauseData) {
        LogUtils.d(TAG, "onBindViewHolder")
        // Re-read from the holder because the field may still point to the list of another item
        // view that was created or bound earlier.
        commonListLayout = holder.itemView.findViewById(R.id.common_list)
        // More-terms clicks go to a DispatchingClickListener built with id 1, this item's data and
        // the delegate.
        holder.moreTermsView.setOnClickListener(DispatchingClickListener(1, data, this))

        // A null or empty qaList hides both the title row and the list, so no rows from a previous
        // bind stay visible.
        data.qaList?.takeIf { it.isNotEmpty() }?.let {
            holder.titleLayout.visibility = View.VISIBLE
            commonListLayout?.visibility = View.VISIBLE
            dealQuestionItem(data, it.toMutableList())
        } ?: let {
            holder.titleLayout.visibility = View.GONE
            commonListLayout?.visibility = View.GONE
        }
    }

    private fun dealQuestionItem(data: ServiceFaqClauseData, qaList: MutableList<QaItem>) {
        LogUtils.d(TAG, "dealQuestionItem")
        // Caps the list at 20 rows. A list of 25 yields indices 0 to 19, and only index 19 hides
        // its divider; a list of 1 gives one row that is both expanded and without a divider.
        val count = min(20, qaList.size)
        // Old children are cleared first, so rebinding a recycled holder does not append duplicate
        // rows.
        commonListLayout?.removeAllViews()
        for (i in 0..<count) {
            // The context!! requires onCreateViewHolder to have run on this delegate before any
            // bind.
            val detailItem =
                FaqItemView(context!!, i, data.status, data.code,
                    data.productName)
            detailItem.delegate = this
            detailItem.bind(qaList[i])
            if (i == 0) {
                detailItem.expand()
                lastIndex = 0
            } else {
                detailItem.collapse()
            }
            if (i == count - 1) {
                detailItem.hideDivider()
            } else {
                detailItem.showDivider()
            }
            commonListLayout!!.addView(detailItem)
        }
    }

    /**
     * Closes the row at lastIndex by hiding its answer and switching its arrow to the down
     * drawable, then stores clickedIndex; nothing here opens the clicked row. Without a context
     * the call does nothing, and lastIndex is not updated either.
     */
    fun collapseQuestion(clickedIndex: Int) {
        context?.let {
            commonListLayout?.getChildAt(lastIndex)?.findViewById<View>(R.id.answer)?.apply {
                visibility = View.GONE
            }
            commonListLayout?.getChildAt(lastIndex)?.findViewById<ImageView>(R.id.question_detail_arrow)!!
                .setImageDrawable(ResourceUtils.getDrawable3(R.drawable.space_branotro_service_faq_arrow_down))
            lastIndex = clickedIndex
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moreTermsView: TextView = itemView.findViewById(R.id.ew_more_service_terms)
        val titleLayout: RelativeLayout = itemView.findViewById(R.id.common_question_title)
    }

    companion object {
        private const val TAG: String = "ServiceFaqClauseDelegate"

        @JvmStatic
        fun trackItemClick(data: ServiceFaqClauseData, delegate: ServiceFaqClauseDelegate) {
            // The web page opens only for a non-empty clauseUrl on a delegate that has a context;
            // the report below is sent either way.
            if (!data.clauseUrl.isNullOrEmpty()) {
                delegate.context?.let {
                    PageNavigator.openWeb(it, UrlUtils.appendShowTitle(data.clauseUrl))
                }
            }
            val params = HashMap<String, String>()
            params["product_code"] = data.code.toString()
            // A null product name is reported as an empty string, and button is always 4.
            params["product_name"] = data.productName ?: ""
            params["type"] = data.status.toString()
            params["button"] = "4"
            VivoDataReportUtils.reportTraceImmediateEvent(
                2,
                "024|005|01|077", params
            )
        }
    }
}
