package com.vivo.space.live.view

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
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

    /** Shows the prize that the appointment won, when there is one. */
    fun showAppointmentPrize(prizedInfo: PrizedInfo?) {
        if (prizedInfo == null) return
        val activity = getHostContext() as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        AppointmentDialog(activity, this, prizedInfo).show()
    }
}
