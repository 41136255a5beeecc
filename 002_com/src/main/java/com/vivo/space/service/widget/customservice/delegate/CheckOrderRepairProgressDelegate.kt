/*
 * Binds a repair-progress card in the custom-service list and handles its two buttons.
 * onBindViewHolder sends an exposure event, sizes the progress layout, sets the title and button
 * labels from the bean's orderIdentifyListCardInfos, then attaches new click listeners to both
 * button layouts. The companion click methods resolve a tap to a cardInfos entry and pass it to
 * handleOptionClick. That method may send the entry's optionDesc as a chat action and report the
 * click, then opens either the order list or the other-repair dialog depending on the entry's
 * optionCode. Binding and clicking are linked only through the button text, which is set from
 * desText and later matched against desText.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.customservice.CtsItemListener
import app.exposure.ServiceReporter
import app.stats.VivoDataReportUtils
import com.vivo.ic.dm.ReportParams
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.databinding.SpaceServiceCustomCheckOrderRepairBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.OrderIdentifyCardBean
import com.vivo.space.service.jsonparser.customservice.OrderIdentifyCardInfos
import com.vivo.space.service.jsonparser.customservice.carditem.CheckOrderRepairProgressBean
import com.vivo.space.service.utils.QueryOrderUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import customservice.ui.CheckOrderRepairProgressClickListener
import customservice.ui.CheckOrderRepairStatusClickListener

/**
 * Repair-progress card with at most two buttons, built from cardInfos entries 0 and 1. A click is
 * matched back to its entry by comparing the button's current text with each entry's desText.
 */
class CheckOrderRepairProgressDelegate : CtsBaseDelegate() {
    companion object {
        private const val TAG = "CheckOrderRepairProgressDelegate"
        /**
         * Finds the first cardInfos entry whose desText equals the text now shown in
         * myRepairTv, then handles that entry. When cardInfos is null, nothing happens.
         */
        @JvmStatic
        fun onMyRepairClick(
            orderIdentifyCardBean: OrderIdentifyCardBean,
            delegate: CheckOrderRepairProgressDelegate,
            context: Context,
            itemClickListener: CtsItemListener?,
            binding: SpaceServiceCustomCheckOrderRepairBinding
        ) {
            var optionCode: OrderIdentifyCardInfos? = null
            orderIdentifyCardBean.orderIdentifyListCardInfos?.let { list ->
                var clickIndex = -1
                // The first match wins, so if two entries share a desText the lower index is
                // always used.
                for (i in list.indices) {
                    val info = list.get(i)
                    if (binding.myRepairTv.text == info.desText) {
                        clickIndex = i
                        break
                    }
                }
                optionCode = list.get(clickIndex)
                LogUtils.d(
                    TAG,
                    "onBindViewHolder myRepairTv index = $clickIndex   optionCode = $optionCode "
                )
                handleOptionClick(
                    optionCode,
                    context,
                    itemClickListener
                )
            }
        }

        /**
         * Works like onMyRepairClick but matches the text of otherRepairTv. Because the search
         * starts at index 0, if both entries share a desText a tap here resolves to entry 0, and
         * both buttons then act the same.
         */
        @JvmStatic
        fun onOtherRepairClick(
            orderIdentifyCardBean: OrderIdentifyCardBean,
            delegate: CheckOrderRepairProgressDelegate,
            context: Context,
            itemClickListener: CtsItemListener?,
            binding: SpaceServiceCustomCheckOrderRepairBinding
        ) {
            var optionCode: OrderIdentifyCardInfos? = null
            orderIdentifyCardBean.orderIdentifyListCardInfos?.let { list ->
                var clickIndex = -1
                for (i in list.indices) {
                    val info = list.get(i)
                    if (binding.otherRepairTv.text == info.desText) {
                        clickIndex = i
                        break
                    }
                }
                optionCode = list.get(clickIndex)
                LogUtils.d(
                    TAG,
                    "onBindViewHolder otherRepairTv index = $clickIndex   optionCode = $optionCode "
                )
                handleOptionClick(
                    optionCode,
                    context,
                    itemClickListener
                )
            }
        }


        /**
         * Runs two independent steps for the resolved entry. First, a non-empty optionDesc is sent
         * through the listener as action 45 and reported, while a blank one sends and reports
         * nothing. Second, the entry's optionCode picks the follow-up: a match with the fixed code
         * requests the order list through QueryOrderUtil, and anything else, including a null
         * entry or null options, opens the other-repair dialog. So one tap can both send text and
         * open a screen.
         */
        private fun handleOptionClick(
            optionCode: OrderIdentifyCardInfos?,
            context: Context,
            itemClickListener: CtsItemListener?
        ) {
            LogUtils.d(TAG, "setOnClickListener optionCode = " + optionCode?.options?.optionCode + " ")
            if (!TextUtils.isEmpty(optionCode?.options?.optionDesc)) {
                LogUtils.d(TAG, "setOnClickListener optionDesc send ")
                // With a null itemClickListener the send is skipped without error, yet the report
                // below and the follow-up step still run.
                itemClickListener?.onItemAction(
                    45,
                    optionCode?.options?.optionDesc,
                    false,
                    null
                )
                reportOptionClick(optionCode?.options?.optionDesc)
            }

            // The elvis binds tighter than ==, so a null code becomes the empty string, compares
            // unequal, and sends control to the dialog branch.
            if (optionCode?.options?.optionCode ?: "" == "wodeweixiujindu") {
                LogUtils.d(TAG, "setOnClickListener my order")
                QueryOrderUtil.instance.value
                QueryOrderUtil.requestMyOrderList(context, itemClickListener)

            } else {
                LogUtils.d(TAG, "setOnClickListener other order")
                QueryOrderUtil.instance.value.showOtherRepairDialog(context, itemClickListener)
            }
        }

        /**
         * Builds the click-report payload. ReportParams.putParams fills the map with the app code,
         * using CtsConfig's appCode once the config is initialized and the literal fallback
         * otherwise. The button text is then added before the event is sent. The value passed in
         * is the entry's optionDesc, not the visible desText label.
         */
        private fun reportOptionClick(button: String?) {
            ServiceReporter.getInstance()
            val map = HashMap<String, String?>()
            ReportParams.putParams(
                "appCode",
                if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                "tag_content",
                map
            )
            map["button"] = button
            VivoDataReportUtils.reportEvent(1, "169|028|01|077", map)
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the view itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_check_order_repair,
            parent,
            false
        )
        return CheckOrderRepairProgressViewHolder(view)
    }


    /**
     * The view binding is made once per holder, so every bind reuses the same generated view
     * references.
     */
    class CheckOrderRepairProgressViewHolder(view: View) : CtsViewHolder(view) {
        val binding: SpaceServiceCustomCheckOrderRepairBinding =
            SpaceServiceCustomCheckOrderRepairBinding.bind(view)
    }

    /**
     * Only CheckOrderRepairProgressBean items are bound here, and any other CtsDataItem leaves the
     * recycled view unchanged.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: CtsDataItem
    ) {
        val myHolder = holder as CheckOrderRepairProgressViewHolder
        val ctsDataItem = item as CtsDataItem
        LogUtils.d(
            TAG,
            "onBindViewHolder"
        )
        val binding = myHolder.binding
        val context = myHolder.itemView.getContext()
        if (item is CheckOrderRepairProgressBean) {
            ServiceReporter.getInstance()
            val map = HashMap<String, String?>()
            ReportParams.putParams(
                "appCode",
                if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                "tag_content",
                map
            )
            // The exposure event fires on every bind, so a card that scrolls out and back in is
            // reported again.
            VivoDataReportUtils.reportEvent(1, "169|028|02|077", map)
            LogUtils.d(
                TAG,
                "adjustWidth"
            )
            // The card width comes from ServiceImageUtils.getImageWidth for this context and
            // overrides whatever width the layout declares.
            binding.progressLayout.layoutParams.width = ServiceImageUtils.getImageWidth(context)

            // May be null, in which case handleOptionClick skips the send but still opens the
            // order list or the dialog.
            val itemClickListener = item.getItemClickListener
            LogUtils.d(
                TAG,
                "onBindViewHolder  is CheckOrderRepairProgressBean"
            )
            // If ctsCardDataBean, data or orderIdentifyCard is null, nothing below runs, so the
            // title, labels and listeners keep whatever an earlier bind set on this holder.
            item.ctsCardDataBean?.let { bean ->


                bean.data?.let { content2 ->
                    content2.orderIdentifyCard?.let { orderIdentifyCardBean ->
                        LogUtils.d(
                            TAG,
                            "onBindViewHolder  orderIdentifyCard not null"
                        )
                        binding.title.setText(orderIdentifyCardBean.title)
                        // Entries after index 1 are ignored. With a single entry, otherRepairTv
                        // is hidden. An empty or null list leaves both buttons as they were.
                        if (!ArouterLogger.isListEmpty(orderIdentifyCardBean.orderIdentifyListCardInfos)) {
                            orderIdentifyCardBean.orderIdentifyListCardInfos?.let {
                                for ((index, cardInfo) in it.withIndex()) {
                                    // Example: entries [A with an optionDesc, B with an empty
                                    // optionDesc] show myRepairTv with A's desText and hide
                                    // otherRepairTv, so B has no visible button.
                                    if (index == 0 && !TextUtils.isEmpty(cardInfo.options?.optionDesc)) {
                                        // The label is desText, and click matching compares this
                                        // text with desText.
                                        binding.myRepairTv.text = cardInfo.desText
                                        binding.myRepairTv.visibility = View.VISIBLE
                                        LogUtils.d(
                                            TAG,
                                            "onBindViewHolder myRepairTv "
                                        )
                                    } else if (index == 0) {
                                        binding.myRepairTv.visibility = View.GONE
                                    }
                                    if (index == 1 && !TextUtils.isEmpty(cardInfo.options?.optionDesc)) {
                                        LogUtils.d(
                                            TAG,
                                            "onBindViewHolder otherRepairTv "
                                        )
                                        binding.otherRepairTv.text = cardInfo.desText
                                        binding.otherRepairTv.visibility = View.VISIBLE
                                    } else if (index == 1) {
                                        binding.otherRepairTv.visibility = View.GONE
                                    }
                                }
                                // The loop only touches otherRepairTv when an index 1 exists, so a
                                // single-entry list needs this check to hide a second button left
                                // visible by a previous bind.
                                if (it.size < 2) {
                                    binding.otherRepairTv.visibility = View.GONE
                                }
                            }


                        }

                        // A fresh listener pair is set each time this runs, replacing the old
                        // pair, so a recycled holder stops acting on the previous card's bean. The
                        // listeners sit on the enclosing layouts, while the entry match uses the
                        // text views inside them.
                        binding.myRepairLayout.setOnClickListener(
                            CheckOrderRepairProgressClickListener(
                                orderIdentifyCardBean,
                                this,
                                context,
                                itemClickListener,
                                binding
                            ))
                        binding.otherRepairLayout.setOnClickListener(
                            CheckOrderRepairStatusClickListener(
                                orderIdentifyCardBean,
                                this,
                                context,
                                itemClickListener,
                                binding
                            ))
                    }
                }
            }


        }
    }

}
