/*
 * Handles clicks on the confirm button of an appointment notice dialog. When prizeType is "1", it
 * reports the click with the appointment name, the button text and the room data of container view
 * 0. It then opens the prize page from the room settings, or a built-in default address when that
 * setting is missing. Any other prize type only dismisses the dialog.
 */
package com.vivo.space.live.view

import android.view.View
import android.view.ViewGroup
import com.vivo.space.databinding.SpaceLiveCommentLotteryNoticeDialogBinding
import com.vivo.space.live.utils.LiveStatHelper
import com.vivo.space.service.utils.ServiceStartHelper
import kotlin.jvm.internal.Ref
import liveroom.LiveManager
import live.dto.PrizedInfo

class AppointmentNoticeClickListener(
    private val appointmentStatus: PrizedInfo,
    view: AbstractLiveAppointmentView,
    private val binding: Ref.ObjectRef<SpaceLiveCommentLotteryNoticeDialogBinding>,
    private val dialog: AppointmentDialog
) : View.OnClickListener {
    /**
     * Stored as a ViewGroup and cast back to AbstractLiveAppointmentView when the click is
     * reported.
     */
    private val viewGroup: ViewGroup = view as ViewGroup

    override fun onClick(v: View?) {
        if (appointmentStatus.prizeType == "1") {
            // binding is a Ref holder whose element is read only at click time, so it must be set
            // before the first click. A missing room id is reported as "".
            LiveStatHelper.reportActivityClick(
                (viewGroup as AbstractLiveAppointmentView).getAppointment()?.name,
                binding.element!!.confirmButton.textView.text.toString(),
                (LiveManager.getInstance()
                    .getContainerView(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
                    ?: "",
                (LiveManager.getInstance().getContainerView(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes,
                "1",
                "",
                false
            )
            val startHelper = ServiceStartHelper(dialog.context)
            // The dialog stays open on this path; only the else branch dismisses it.
            startHelper.startServiceWithOptions(
                1,
                (LiveManager.getInstance()
                    .getContainerView(0) as? LivePageCoverageCustomView)?.roomInfo?.settingsVO?.myPrizeUrl
                    ?: "https://portal.example/activity/link/myprize",
                true
            )
        } else {
            dialog.dismiss()
        }
    }


}
