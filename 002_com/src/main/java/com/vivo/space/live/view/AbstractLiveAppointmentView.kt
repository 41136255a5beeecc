package com.vivo.space.live.view

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.R
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.TabWindowBean
import kotlinx.coroutines.launch
import live.dto.PrizedInfo

/**
 * The appointment banner of the live room (portrait, landscape and fold views). When the viewer
 * comes back from making an appointment, doGetAppointmentResult fetches its result, marks the
 * appointment as made and shows the prize it won.
 */
interface AbstractLiveAppointmentView {

    fun getHostContext(): Context

    /** Fetches the result of the shown appointment in the host page's scope. */
    fun doGetAppointmentResult() {
        val owner = getHostContext() as? LifecycleOwner ?: return
        owner.lifecycleScope.launch { refreshAppointmentResult() }
    }

    // Each view keeps its beans under one of the two names and overrides that one.
    fun getAppointment(): AppointmentBean? = getAppointmentBean()

    fun getAppointmentBean(): AppointmentBean? = getAppointment()

    fun getTabWindow(): TabWindowBean? = getTabWindowBean()

    fun getTabWindowBean(): TabWindowBean? = getTabWindow()

    /** Shows the beans; the banner view does it through showBanner. */
    fun updateViewStatus(appointment: AppointmentBean?, tabWindow: TabWindowBean?) {
        showBanner(appointment, tabWindow)
    }

    fun showBanner(appointmentBean: AppointmentBean?, tabWindowBean: TabWindowBean?) {
        updateViewStatus(appointmentBean, tabWindowBean)
    }

    /** The style the banner is shown in: 1 when the host is in landscape, else 0. */
    fun getDisplayStyle(): Int =
        if (getHostContext().resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) 1 else 0

    /** Shows the changed appointment with the current tab window. */
    fun updateAppointmentState(appointment: AppointmentBean?, displayStyle: Int) {
        updateViewStatus(appointment, getTabWindow())
    }

    /** A live-room appointment was made: the room pushes its start to the viewer. */
    fun onLiveRoomAppointed() {
        hideViews()
    }

    fun hideViews() {
        updateViewStatus(null, getTabWindow())
    }

    /** The button's text: the done text once the appointment is made, else the button text. */
    fun getAppointmentButtonText(): String {
        val bean = getAppointment()
        val text = if (bean?.recordFlag == 1) bean?.btnDoneText else bean?.btnText
        return if (text.isNullOrEmpty()) {
            getHostContext().getString(R.string.space_live_appointment_click_to_appointment)
        } else {
            text
        }
    }

    fun defaultButtonText(): String = getAppointmentButtonText()

    /** Makes the appointment: its request returns the result that is then shown. */
    fun showAppointmentDialog() {
        doGetAppointmentResult()
    }

    /** A click on the banner's button, after its stats: an appointment not made yet is made. */
    fun reportClick() {
        if (getAppointment()?.recordFlag != 1) {
            showAppointmentDialog()
        }
    }

    /** Takes the banner away. */
    fun releaseBanner() {
        updateViewStatus(null, null)
    }

    /** The page shows another appointment result: its prize is shown. */
    fun onPageChanged(prizedInfo: PrizedInfo?) {
        showAppointmentPrize(prizedInfo)
    }

    fun onRecycle() {
        releaseBanner()
    }

    /** Shows the prize that the appointment won, when there is one. */
    fun showAppointmentPrize(prizedInfo: PrizedInfo?) {
        if (prizedInfo == null) return
        val activity = getHostContext() as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        AppointmentDialog(activity, this, prizedInfo).show()
    }
}
