/*
 * Shows an after-sale notification card in a recycler list and, when several entries exist, a
 * dialog listing them. onBind shows the single layout for one entry and the multi layout for more,
 * and wires the tap handlers. A tap on the multi card calls showDialog, which builds the holder's
 * dialog and adapter on first use and fills them through setDialogData. Factory keeps the last
 * holder it created and, as an observer of new data, refreshes or dismisses that holder's dialog.
 * setDialogData does nothing until showDialog has set the adapter field, so the dialog must be
 * built first.
 */
package com.vivo.space.service.ui.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.amap.api.col._2sl.y4_2
import com.torviria.widget.dialog.j_2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.activity.DialogDismissClickListener
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.service.R
import dialogs.DialogBuilder
import entity.aftersale.response.AfterSaleData
import event.AfterSaleNotifyClickEvent
import helper.NotifyHelper
import model.BaseUiBean
import report.ReportTracker
import app.dimen.ResourceUtils
import commonutil.DateFormats
import app.stats.VivoDataReportUtils

class ServiceAfterSaleNotifyViewHolder(val view: View) :
    SmartRecyclerViewBaseViewHolder(view) {
    /**
     * Views are looked up lazily on first use; the non-null assertion throws if the inflated
     * layout lacks the id.
     */
    private val singleLayout: ConstraintLayout by lazy { view.findViewById(R.id.single_after_sale_service_notify)!! }
    private val multiLayout: ConstraintLayout by lazy { view.findViewById(R.id.multi_after_sale_service_notify)!! }
    private val multiTitle: TextView by lazy { view.findViewById(R.id.multi_after_sale_notify_title)!! }
    private val singleNotifyNameView: TextView by lazy { view.findViewById(R.id.single_after_sale_service_notify_name)!! }
    private val singleNotifyIconView: ImageView by lazy { view.findViewById(R.id.after_sale_icon)!! }
    private val singleNotifyDateView: TextView by lazy { view.findViewById(R.id.single_after_sale_service_notify_date)!! }
    private val singleNotifyDesView: TextView by lazy { view.findViewById(R.id.single_after_sale_service_notify_des)!! }
    /**
     * Set in onBind only after the payload and its wrapped data are confirmed non-null; reading it
     * earlier throws.
     */
    private lateinit var notifyBean: AfterSaleData
    private val notifyHelper: NotifyHelper = NotifyHelper(view.context)
    /**
     * Built at most once per holder by showDialog and reused afterwards; Factory.onChanged reads
     * it to refresh or dismiss.
     */
    private var dialog: j_2? = null
    /**
     * Assigned when showDialog builds the dialog; while null, setDialogData returns early.
     */
    private var adapter: SmartRecyclerViewBaseAdapter? = null

    override fun onBind(position: Int, data: Any?) {
        y4_2.c(TAG, "onBindData")
        val context = context
        // Both card backgrounds are reset on every bind, because a recycled holder may have been
        // bound under a different theme.
        if (ThemeUtils.isNightMode(context)) {
            multiLayout.setBackgroundResource(R.drawable.space_service_my_page_item_card_bg_night)
            singleLayout.setBackgroundResource(R.drawable.space_service_my_page_item_card_bg_night)
        } else {
            multiLayout.setBackgroundResource(R.drawable.space_service_my_page_item_card_bg)
            singleLayout.setBackgroundResource(R.drawable.space_service_my_page_item_card_bg)
        }
        // A payload that is not a NotifyUiBean, or one wrapping null, hides the whole item view;
        // this method never makes it visible again.
        var notifyUiBean: NotifyUiBean? = null
        if (data is NotifyUiBean) {
            notifyUiBean = data
        }
        if (notifyUiBean == null) {
            view.visibility = View.GONE
            return
        }
        val nBean = notifyUiBean.bean
        if (nBean == null) {
            view.visibility = View.GONE
            return
        }
        notifyBean = nBean
        // An empty or missing list hides both cards but leaves the root view visible.
        if (notifyBean.list == null || notifyBean.list.isEmpty()) {
            singleLayout.visibility = View.GONE
            multiLayout.visibility = View.GONE
            return
        }
        val bean = notifyBean.list
        if (bean.isNullOrEmpty()) {
            return
        }
        if (bean.size > 1) {
            singleLayout.visibility = View.GONE
            multiLayout.visibility = View.VISIBLE
            // The list size is both the plural quantity and the format argument, so 3 entries
            // select the plural form for 3 and show "3".
            multiTitle.text = context.resources.getQuantityString(
                R.plurals.space_service_you_have_multi_notify, bean.size, bean.size
            )
            // The listener captures this bind's list, so the dialog opens with the entries from
            // the latest bind.
            multiLayout.setOnClickListener {
                //show dialog
                showDialog(bean, this)
            }
        } else {
            singleLayout.visibility = View.VISIBLE
            multiLayout.visibility = View.GONE
            singleNotifyNameView.text = bean[DEFAULT_INT].name
            singleNotifyDateView.text = DateFormats.DATE_FORMAT.format(bean[DEFAULT_INT].time)
            // The description is split at its first "{". For example, "Call {hotline}" gives the
            // plain part "Call " and the span part "hotline". The braces are removed from the tail
            // wherever they occur.
            val dex = bean[DEFAULT_INT].description.indexOf("{")
            if (dex != -1) {
                val normal = bean[DEFAULT_INT].description.substring(0, dex)
                val span = bean[DEFAULT_INT].description.substring(dex).replace("{", "")
                    .replace("}", "")
                setContactOperatorsDes(normal, span)
            } else {
                singleNotifyDesView.text = bean[DEFAULT_INT].description
            }
            // getIcon receives the whole data object and picks the icon from its first entry.
            singleNotifyIconView.setImageResource(getIcon(context, notifyBean))
            singleLayout.setOnClickListener {
                handleItemClick(bean, this)
            }
            // A single-entry bind closes a dialog still showing from an earlier multi-entry state.
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    private fun setContactOperatorsDes(
        normalInfo: String, span: String
    ) {
        y4_2.c(TAG, "setContactOperatorsDes")
        val resources = getContext().resources
        // An empty span part, such as from a description ending in "{}", leaves plain text with no
        // span.
        if (span.isEmpty()) {
            singleNotifyDesView.text = normalInfo
            return
        }
        val clickSpan = ClickSpan(resources, this)
        val newText = SpannableStringBuilder(normalInfo + span)
        y4_2.c(
            TAG,
            "normal = $normalInfo  span =$span  normal.length = ${normalInfo.length}  span.length = ${span.length} "
        )
        // The span covers exactly the span text. With a plain part of 5 characters and a span part
        // of 7, it covers indices 5 to 12. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // outside it.
        newText.setSpan(
            clickSpan, normalInfo.length, normalInfo.length + span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        singleNotifyDesView.text = newText
    }

    /**
     * 获取dialog item adapter
     */
    private fun getDialogLayout(context: Context): RecyclerView.Adapter<*> {
        y4_2.c(TAG, "getDialogLayout")
        // The item and divider factories match the two bean types that getUIBeans produces.
        val mData: MutableList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> = ArrayList()
        mData.add(AfterSaleDialogItemViewHolder.ItemViewHolderFactory())
        mData.add(AfterSaleDialogDividerHolder.DividerHolderFactory())
        // The new adapter is also stored in the field as a side effect, so showDialog's later
        // assignment stores the same object.
        return SmartRecyclerViewBaseAdapter(mData).also { adapter = it }
    }

    private fun setDialogData(bean: List<AfterSaleData.AfterSaleBean>) {
        y4_2.c(TAG, "setDialogData")
        // Before showDialog has built the adapter there is nowhere to put data, so the call is
        // ignored.
        val adapter = adapter ?: return
        val mDataList = getUIBeans(bean)
        // The entry count is reported only for a non-empty list. A reporting exception is caught
        // so the adapter is still updated.
        if (bean.isNotEmpty()) {
            val count = bean.size
            try {
                val params = HashMap<String, String>()
                params["count"] = count.toString()
                VivoDataReportUtils.reportEvent(1, "012|019|02|077", params)
            } catch (e: Exception) {
                y4_2.f("ServiceReporter", "reportAfterSaleNotifyExp: ", e)
            }
        }
        // The whole list is replaced and fully redrawn, not diffed.
        adapter.setData(mDataList)
        adapter.notifyDataSetChanged()
    }

    private fun getUIBeans(bean: List<AfterSaleData.AfterSaleBean>): MutableList<BaseUiBean> {
        y4_2.c(TAG, "getUIBeans")
        val mDataList = ArrayList<BaseUiBean>()
        // Items alternate with dividers and no divider follows the last item. For example, 3
        // entries give item, divider, item, divider, item, which is 5 beans; an empty list gives
        // no beans.
        for (i in bean.indices) {
            mDataList.add(AfterSaleDialogItemViewHolder.ItemUiBean(bean[i]))
            // divider only between items
            if (i < bean.size - 1) {
                mDataList.add(AfterSaleDialogDividerHolder.DividerUiBean())
            }
        }
        return mDataList
    }

    private fun getIcon(context: Context, notifyBean: AfterSaleData): Int {
        y4_2.e(TAG, "getIcon")
        val isDark = ThemeUtils.isNightMode(context)
        // The subscribe icon is the default, returned when the list is empty or its first entry is
        // null, and also used for unknown statuses.
        var mResId = if (isDark) {
            R.drawable.space_service_after_sale_status_subscribe_dark
        } else {
            R.drawable.space_service_after_sale_status_subscribe
        }
        if (notifyBean.list == null || notifyBean.list.isEmpty()) {
            y4_2.e(TAG, "getIcon error bean is null!")
            return mResId
        }
        if (notifyBean.list[DEFAULT_INT] == null) {
            y4_2.e(TAG, "getIcon error bean is null!")
            return mResId
        }
        val mSaleBean = notifyBean.list[DEFAULT_INT]
        // Only the first entry's status string is matched. The in-progress status ("进行中") with
        // serviceType 2 uses the send-repair icon; any other serviceType uses the subscribe icon.
        // Each branch uses the night variant in dark mode.
        mResId = when (mSaleBean.status) {
            "进行中" -> {
                if (mSaleBean.serviceType == 2) {
                    if (isDark) {
                        R.drawable.space_service_after_sale_status_send_repair_dark
                    } else {
                        R.drawable.space_service_after_sale_status_send_repair
                    }
                } else {
                    if (isDark) {
                        R.drawable.space_service_after_sale_status_subscribe_dark
                    } else {
                        R.drawable.space_service_after_sale_status_subscribe
                    }
                }
            }

            "已完成" -> {
                if (isDark) {
                    R.drawable.space_service_after_sale_status_complete_dark
                } else {
                    R.drawable.space_service_after_sale_status_complete
                }
            }

            "已取消" -> {
                if (isDark) {
                    R.drawable.space_service_after_sale_status_cancel_dark
                } else {
                    R.drawable.space_service_after_sale_status_cancel
                }
            }

            "已过期" -> {
                if (isDark) {
                    R.drawable.space_service_after_sale_status_over_time_dark
                } else {
                    R.drawable.space_service_after_sale_status_over_time
                }
            }

            else -> {
                if (isDark) {
                    R.drawable.space_service_after_sale_status_subscribe_dark
                } else {
                    R.drawable.space_service_after_sale_status_subscribe
                }
            }
        }
        return mResId
    }

    /**
     * A single factory instance keeps only the most recently created holder. Data changes observed
     * here reach the dialog of that holder only.
     */
    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory, Observer<BaseUiBean?> {
        private lateinit var viewHolder: ServiceAfterSaleNotifyViewHolder

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.space_service_my_page_after_sale_notify_item_view, parent, false
            )
            val n_viewHolder = ServiceAfterSaleNotifyViewHolder(view)
            viewHolder = n_viewHolder
            return n_viewHolder
        }

        /**
         * Declares NotifyUiBean as the payload type of this factory.
         */
        override fun getPayloadClass(): Class<*> {
            return NotifyUiBean::class.java
        }

        /**
         * A payload that is not a NotifyUiBean, or one without a list, closes any open dialog.
         * Nothing happens before a holder exists. A showing dialog with a non-empty list is
         * refreshed in place; an empty list, or a dialog that is not showing, is dismissed
         * instead.
         */
        override fun onChanged(value: BaseUiBean?) {
            val bean: NotifyUiBean = value as? NotifyUiBean ?: kotlin.run {
                dismissDialog()
                return
            }
            val list = bean.bean?.list
            if (list == null) {
                dismissDialog()
                return
            }
            if (!::viewHolder.isInitialized) {
                return
            }
            val mVh = viewHolder

            val dialog = mVh.dialog
            // With no dialog built, dismissDialog finds nothing to dismiss, so this branch only
            // returns.
            if (dialog == null) {
                dismissDialog()
                return
            }
            if (dialog.isShowing && list.isNotEmpty()) {
                refreshDialog(mVh, list)
            } else {
                dialog.dismiss()
                y4_2.c(TAG, "onChanged  empty dialog.dismiss  ")
            }
        }

        /**
         * Stored as a lambda property and invoked as dismissDialog(). It checks that the holder
         * exists and that its dialog is showing before dismissing.
         */
        private val dismissDialog = {
            if (::viewHolder.isInitialized) {
                val dialog = viewHolder.dialog
                if (dialog != null && dialog.isShowing) {
                    y4_2.c(TAG, "onChanged  dialog.dismiss  ")
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Wraps nullable data. A null value hides the item in onBind and closes the dialog in
     * onChanged.
     */
    class NotifyUiBean(val bean: AfterSaleData?) : BaseUiBean()

    companion object {
        const val DEFAULT_INT = 0
        private const val TAG = "ServiceAfterSaleViewHolder"

        private fun showDialog(
            bean: List<AfterSaleData.AfterSaleBean>, viewHolder: ServiceAfterSaleNotifyViewHolder
        ) {
            // Reports the number of entries each time the multi card is tapped, before the dialog
            // is built or reused.
            ReportTracker.getInstance().report(bean.size, "012|018|01|077")
            // The first tap builds the dialog; later taps reuse it and only replace its data.
            if (viewHolder.dialog == null) {
                viewHolder.dialog = DialogBuilder(viewHolder.getContext(), -1).also {
                    it.setTitle(ResourceUtils.getString2(R.string.space_service_apply_after_sale_dialog_title))
                    // The adapter must be assigned before setDialogData below runs, or that call
                    // would return without filling the list.
                    viewHolder.adapter =
                        viewHolder.getDialogLayout(viewHolder.getContext()) as? SmartRecyclerViewBaseAdapter
                    val dialogView =
                        LayoutInflater.from(viewHolder.getContext()).inflate(
                            R.layout.space_service_my_page_after_sale_dialog, null, false
                        )
                    // If the inflated dialog layout lacks the RecyclerView, the dialog still
                    // opens, but with no list.
                    dialogView.findViewById<RecyclerView>(R.id.after_sale_dialog_rv)?.let { recycler ->
                        recycler.adapter = viewHolder.adapter
                        val manager = LinearLayoutManager(viewHolder.getContext())
                        manager.orientation = LinearLayoutManager.VERTICAL
                        recycler.layoutManager = manager
                    }
                    it.setView(dialogView)
                    viewHolder.setDialogData(bean)
                    it.setPositiveButton(com.vivo.space.lib.R.string.space_lib_ok, DialogDismissClickListener())
                }.create().also {
                    // Outside taps do not close the dialog, so it is closed through its OK button
                    // or by code.
                    it.setCanceledOnTouchOutside(false)
                }
            } else {
                viewHolder.setDialogData(bean)
            }

            viewHolder.dialog?.show()
        }

        private fun refreshDialog(
            mVh: ServiceAfterSaleNotifyViewHolder,
            list: List<AfterSaleData.AfterSaleBean>
        ) {
            mVh.setDialogData(list)
        }

        /**
         * The click event is posted on every tap. Navigation and its report, which always uses a
         * count of 1, happen only when the first entry has a non-empty jumpUrl.
         */
        private fun handleItemClick(
            bean: List<AfterSaleData.AfterSaleBean>, viewHolder: ServiceAfterSaleNotifyViewHolder
        ) {
            EventBus.getDefault().post(AfterSaleNotifyClickEvent())
            if (!bean[DEFAULT_INT].jumpUrl.isNullOrEmpty()) {
                ReportTracker.getInstance().report(1, "012|018|01|077")
                viewHolder.notifyHelper.handleClick(
                    bean[DEFAULT_INT].jumpType, bean[DEFAULT_INT].jumpUrl
                )
            }
            // The single card's state is refreshed after every tap, whether or not navigation
            // happened.
            ViewUtils.refreshState(viewHolder.singleLayout, true)
        }
    }
}
