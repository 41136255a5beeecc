/*
 * Shows a bottom-sheet dialog that lists repair orders, each row with a title, a status and a few
 * detail lines. The constructor inflates the layout and binds the list through an inline
 * RecyclerViewQuickAdapter. For each row it calls setOrderDetailDesc, which builds the detail
 * lines through setSpanBlackString. Each line is a new SpaceTextView whose value part, after its
 * label, is drawn in a stronger color. The send button and the row itself get separate click
 * listeners; the send button's listener is also handed this dialog.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.d_2
import androidx.collection.e_2
import androidx.multidex.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.SpaceBottomSheetDialog
import app.centerpage.RepairOrderDialogClickListener
import app.customservice.CtsItemListener
import app.customservice.RepairOrderClickListener
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.OrderRepairData
import com.vivo.space.service.jsonparser.data.RepairOrderEnumStatus

class CtsSelectRepairOrderDialog(
    context: Context,
    list: List<OrderRepairData>,
    listener: CtsItemListener?,
    itemClickEnabled: Boolean
) : SpaceBottomSheetDialog(context) {

    /**
     * Everything is built here, so the dialog is complete once constructed; buildContent is called
     * only after the content view, title and behavior have been set.
     */
    init {
        val viewInflate = LayoutInflater.from(context).inflate(R.layout.space_service_cts_select_repair_dialog_view, null, false)
        val headerAndFooterRecyclerView = viewInflate.findViewById<HeaderAndFooterRecyclerView>(R.id.repair_order_rv)!!
        headerAndFooterRecyclerView.setLayoutManager(LinearLayoutManager(context))
        // Rows are bound by onBindData, and every row uses the single layout returned by
        // getLayoutId whatever the view type.
        val repairOrderAdapter = object : RecyclerViewQuickAdapter<OrderRepairData>(list) {
            override fun onBindData(vh: RecyclerViewQuickAdapter.VH, item: OrderRepairData?, position: Int) {
                val titleTextView: TextView = vh.itemView.findViewById<SpaceTextView>(R.id.title)
                val statusTextView = vh.itemView.findViewById<SpaceTextView>(R.id.status)!!
                val descLayout = vh.itemView.findViewById<SpaceLinearLayout>(R.id.desc_layout)!!
                // A null item skips all text binding, but it still reaches the click listeners
                // below, which then receive null.
                if (item != null) {
                    if (!TextUtils.isEmpty(item.type)) {
                        val statusEnum = RepairOrderEnumStatus.findByType(item.type)
                        // Rows are recycled and setOrderDetailDesc only appends views, so the old
                        // detail lines must be removed first or they would pile up.
                        descLayout.removeAllViews()
                        titleTextView.setText(statusEnum.title)
                        setOrderDetailDesc(context, descLayout, item, statusEnum)
                    }
                    val status = item.status
                    val statusName = if (status != null) status.statusName else null
                    // The status text and its color are applied only when this a_2.b call returns
                    // false; it is passed the log tag and the status name.
                    if (!a_2.b("init status = ", statusName, "CtsSelectRepairOrderDialog", statusName)) {
                        statusTextView.setText(statusName)
                        // Only the two status names listed here get the muted gray, chosen by
                        // night mode; any other status gets the brand color.
                        if (statusName != "已取消" && statusName != "已完成") {
                            statusTextView.applyBrandTextColor()
                        } else {
                            statusTextView.setTextColor(
                                ResourceUtils.getColor2(
                                    if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_73ffffff
                                    else LibR.color.color_666666
                                )
                            )
                        }
                    }
                }
                // The send button's listener gets the item, the value 1, the outer listener and
                // this dialog; the row's own click is governed by itemClickEnabled.
                vh.itemView.findViewById<SpaceVButton>(R.id.send_button)
                    .setOnClickListener(RepairOrderDialogClickListener(item, 1, listener, this@CtsSelectRepairOrderDialog))
                vh.itemView.setOnClickListener(RepairOrderClickListener(itemClickEnabled, item, context))
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_service_custom_order_repair_list_item
            }
        }
        headerAndFooterRecyclerView.setAdapter(repairOrderAdapter)
        // The list is given to the adapter both in its constructor and here.
        repairOrderAdapter.setDataList(list)
        setContentView(viewInflate)
        setCanceledOnTouchOutside(true)
        setTitle(R.string.space_service_consult_select_order_title)
        getBehavior().setSizeMode(2)
        setCanceledOnTouchOutside(true)
        buildContent()
        // The sheet background is one of two fixed colors, picked by the e_2.c check on the
        // context.
        setSheetBackgroundColor(
            context.resources.getColor(if (e_2.c(context)) LibR.color.color_282828 else LibR.color.color_f7f7f7, null)
        )
    }

    /**
     * Adds up to three detail lines in a fixed order: time, then model, then address. Each line is
     * added only if its value is non-empty. The label length is passed as fromIndex, so only the
     * value after the label is emphasised. For example, a label of 5 characters followed by "X200"
     * gives a span over indices 5 to 9.
     */
    private fun setOrderDetailDesc(
        context: Context,
        spaceLinearLayout: SpaceLinearLayout,
        orderRepairData: OrderRepairData,
        repairOrderEnumStatus: RepairOrderEnumStatus
    ) {
        LogUtils.debug("CtsSelectRepairOrderDialog", "setOrderDetailDesc cardInfoBean.type = " + orderRepairData.type)
        // The appointment time is used only when the status's time label equals this exact text.
        // Otherwise the creation time follows the same label, and if both are empty no time line
        // is added.
        if (!TextUtils.isEmpty(orderRepairData.appointTime) && repairOrderEnumStatus.timeDesc == "预约时间：") {
            setSpanBlackString(spaceLinearLayout, context, d_2.b(repairOrderEnumStatus.timeDesc, orderRepairData.appointTime), repairOrderEnumStatus.timeDesc.length, 1)
        } else if (!TextUtils.isEmpty(orderRepairData.createOnStr)) {
            setSpanBlackString(spaceLinearLayout, context, d_2.b(repairOrderEnumStatus.timeDesc, orderRepairData.createOnStr), repairOrderEnumStatus.timeDesc.length, 1)
        }
        if (!TextUtils.isEmpty(orderRepairData.model)) {
            val productLabel = ResourceUtils.getString2(R.string.space_service_cts_order_repair_detail_product)
            setSpanBlackString(spaceLinearLayout, context, d_2.b(productLabel, orderRepairData.model), productLabel.length, 1)
        }
        if (!TextUtils.isEmpty(orderRepairData.address)) {
            val shopLabel = ResourceUtils.getString2(R.string.space_service_cts_order_repair_detail_shop)
            // The address line is the only one allowed two lines before it is ellipsized.
            setSpanBlackString(spaceLinearLayout, context, d_2.b(shopLabel, orderRepairData.address), shopLabel.length, 2)
        }
    }

    // Adds a line whose text after fromIndex is drawn in the emphasised color.
    private fun setSpanBlackString(spaceLinearLayout: SpaceLinearLayout, context: Context, str: String, fromIndex: Int, maxLines: Int) {
        LogUtils.debug("CtsSelectRepairOrderDialog", "setSpanBlackString  fromIndex = $fromIndex")
        val spaceTextView = SpaceTextView(context)
        spaceTextView.setTextColor(ResourceUtils.getColor2(if (e_2.c(context)) LibR.color.color_73ffffff else LibR.color.color_666666))
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read from the dimension.
        spaceTextView.setTextSize(0, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp12, context).toFloat())
        spaceTextView.setEllipsize(TextUtils.TruncateAt.END)
        spaceTextView.setMaxLines(maxLines)
        // -1 for both width and height is MATCH_PARENT; each line sits 8dp below the previous one.
        val marginLayoutParams: ViewGroup.MarginLayoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-1, -1)
        marginLayoutParams.setMargins(0, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, context), 0, 0)
        spaceTextView.setLayoutParams(marginLayoutParams)
        LogUtils.debug("CtsSelectRepairOrderDialog", "setSpanBlackString textString = $str")
        // The span needs text past fromIndex. Text no longer than its label is shown plain, and
        // empty text is hidden.
        if (!TextUtils.isEmpty(str) && str.length > fromIndex) {
            val spannableString = SpannableString(str)
            spannableString.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor2(if (e_2.c(context)) LibR.color.color_e6ffffff else LibR.color.black)),
                fromIndex,
                str.length,
                18
            )
            spaceTextView.setText(spannableString)
        } else if (!TextUtils.isEmpty(str)) {
            spaceTextView.setText(str)
        } else {
            spaceTextView.setVisibility(View.GONE)
        }
        // The view is added even when hidden, so every call adds exactly one child to the layout.
        spaceLinearLayout.addView(spaceTextView)
    }
}
