/*
 * Asks the server for the result of the view's current appointment and updates the view. The
 * appointment is read before the suspending call, and the view is changed afterwards only if its
 * appointment still has the same id, so a result for a replaced appointment is dropped. On success
 * it marks the appointment as recorded, adds one to the count, refreshes the display, and for type
 * 1 reports exposure and shows any prize. On error it shows the message, and code 70000 marks the
 * appointment as recorded without adding to the count.
 */
package com.vivo.space.live.view

import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.utils.LiveStatHelper
import live.dto.AppointmentResponseBean
import liveroom.LiveManager

suspend fun AbstractLiveAppointmentView.refreshAppointmentResult() {
    val bean = getAppointmentBean()
    // With no appointment, an empty id is still sent.
    val id = bean?.appointmentId ?: ""
    val dto = LiveApiService.ServiceFactory.createLiveService().getAppointmentResult(id)
    if (dto.isSuccess) {
        val newDto: AppointmentResponseBean? = dto.data
        if (newDto != null) {
            LogUtils.verbose("AbstractLiveAppointmentView", "getAppointmentResult result:$newDto")
            // The view may have switched appointments while the request was suspended.
            if (bean?.appointmentId == getAppointmentBean()?.appointmentId) {
                getAppointmentBean()?.recordFlag = 1
                if (getAppointmentBean()?.type == 1) {
                    onLiveRoomAppointed()
                }
                // A null count is treated as 0, so it becomes 1.
                getAppointmentBean()?.appointmentNum = (getAppointmentBean()?.appointmentNum ?: 0L) + 1
                updateAppointmentState(getAppointmentBean(), getDisplayStyle())
                // Checks the type of the appointment read before the call, while the line above
                // checks the current one.
                if (bean?.type == 1) {
                    LiveStatHelper.reportActivityExposure(
                        getAppointmentBean()?.name,
                        (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.getRoomInfo()?.roomId,
                        (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.getRoomInfo()?.liveTimes,
                        if (newDto.prizedInfo == null) "2" else "1", getAppointmentBean()?.appointmentId, false
                    )
                    showAppointmentPrize(newDto.prizedInfo)
                }
            }
        }
    }
    // Runs apart from the success branch and only when the response reports an error.
    dto.error?.takeIf { dto.hasError() }?.let {
        if (!it.message.isNullOrEmpty()) {
            it.message?.let { message ->
                ForumExtend.showToast(
                    null, message
                )
            }
        }
        // Code 70000 marks the appointment as recorded but neither adds to the count nor shows a
        // prize.
        if (it.code == 70000) {
            if (getAppointmentBean()?.appointmentId == bean?.appointmentId) {
                getAppointmentBean()?.recordFlag = 1
                updateAppointmentState(getAppointmentBean(), getDisplayStyle())
                if (getAppointmentBean()?.type == 1) {
                    onLiveRoomAppointed()
                }
            }
        }
        LogUtils.error(
            "AbstractLiveAppointmentView",
            "getAppointmentResult error ${it.code} ${it.message} ${it.toast}"
        )
    }
}
