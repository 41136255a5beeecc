/*
 * Handles a tap on a coupon row's button. An unclaimed coupon first stores the row position on the
 * dialog, then runs the "getCoupon" action through LoginHelper. A claimed coupon opens its use URL
 * as a web page and closes the dialog. Any other status returns before the report, so only the two
 * handled cases send a trace event.
 */
package com.vivo.space.live.fragment

import android.view.View
import com.torviria.widget.button.VButton
import app.stats.VivoDataReportUtils
import bridge.BridgeCenter
import account2.LoginHelper
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import live.dto.LiveCouponDto
import com.vivo.space.utils.CommonStartHelper

internal class CouponClickListener constructor(
    private val item: LiveCouponDto,
    private val dialog: LiveLandSpaceCouponDialogFragment,
    private val position: Int,
    private val holder: RecyclerViewQuickAdapter.VH,
    private val button: VButton
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (item.status) {
            LiveCouponReceivedStatus.COUPON_NO_RECEIVE_STATUS.status -> {
                dialog.position = position
                LoginHelper.getInstance()
                    .runWithoutTag(holder.itemView.context, dialog, "getCoupon", item)
            }
            LiveCouponReceivedStatus.COUPON_RECEIVED_STATUS.status -> {
                BridgeCenter.getBridge()
                CommonStartHelper.startClientRegionWebPage(dialog.requireContext(), item.useUrl)
                // Called after the page start, so the dialog closes only once the coupon page has
                // been launched.
                dialog.dismiss()
            }
            else -> return
        }
        //点击上报
        val buttonType = button.r().text.toString()
        val mUuId = item.uuid
        val video_id = dialog.roomId
        val mLiveId  = dialog.sessionId
        // Null uuid, room id or session id are sent as empty strings, so the map never holds a
        // null value.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|021|01|077",
            hashMapOf(
                "button_name" to buttonType,
                "uuid" to (mUuId ?: ""),
                "video_id" to (video_id ?: ""),
                "id" to (mLiveId ?: ""),
            )
        )
    }
}
