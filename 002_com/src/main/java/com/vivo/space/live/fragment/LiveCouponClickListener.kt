/*
 * Handles taps on one coupon row's button in the landscape live coupon dialog. An unreceived
 * coupon starts the login-gated "getCoupon" action on the dialog, and a received coupon opens its
 * use page and closes the dialog. Either case then reports a trace event. Coupons in any other
 * status ignore the tap, and no report is sent for them.
 */
package com.vivo.space.live.fragment

import android.view.View
import com.torviria.widget.button.VButton
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import app.stats.VivoDataReportUtils
import account2.LoginHelper
import bridge.BridgeCenter
import com.vivo.space.utils.CommonStartHelper
import live.dto.LiveCouponDto

class LiveCouponClickListener(
    private val couponEntity: LiveCouponDto,
    private val dialog: LiveLandSpaceCouponDialogFragment,
    private val position: Int,
    private val holder: RecyclerViewQuickAdapter.VH,
    private val button: VButton
) : View.OnClickListener {

    override fun onClick(v: View?) {
        couponEntity.let { it ->
            if (it.status == LiveCouponReceivedStatus.COUPON_NO_RECEIVE_STATUS.status
                || it.status == LiveCouponReceivedStatus.COUPON_RECEIVED_STATUS.status
            ) {
                if (it.status == LiveCouponReceivedStatus.COUPON_NO_RECEIVE_STATUS.status) {
                    // The position is written to the dialog before the login-gated call, because
                    // that call receives the dialog and the coupon but not the row index.
                    dialog.position = position
                    LoginHelper.getInstance()
                        .runWithoutTag(holder.itemView.context, dialog, "getCoupon", it)
                } else if (it.status == LiveCouponReceivedStatus.COUPON_RECEIVED_STATUS.status) {
                    BridgeCenter.getBridge()
                    CommonStartHelper.startWebPage(dialog.context, it.useUrl)
                    dialog.dismiss()
                }
                // The report names the button by its current text. A null uuid, room id or session
                // id is sent as an empty string, and the room id goes under the "video_id" key.
                val buttonName = button.r().text.toString()
                val couponId = couponEntity.uuid
                val videoId = dialog.roomId
                val sessionId = dialog.sessionId
                val paramMap = HashMap<String, String>()
                paramMap["button_name"] = buttonName
                paramMap["uuid"] = couponId ?: ""
                paramMap["video_id"] = videoId ?: ""
                paramMap["id"] = sessionId ?: ""
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "233|021|01|077", paramMap
                )
            }
        }
    }
}
