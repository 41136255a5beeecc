/*
 * Builds the non-cancelable dialog shown when the user tries to leave during a check, and routes
 * its two buttons to a LeaveDialogListener.
 */
package com.vivo.space.fenlalin.view

import androidx.fragment.app.FragmentActivity
import com.vivo.space.alsavex.R
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.dimen.ResourceUtils

class CheckingLeaveDialogBuilder(activity: FragmentActivity?, listener: LeaveDialogListener?) :
    SpaceVDialogBuilder(activity, -1) {
    /**
     * Set from the constructor argument; when it is null the fire methods do nothing.
     */
    private var listener: LeaveDialogListener? = null

    interface LeaveDialogListener {
        fun positiveButtonClick()

        fun negativeButtonClick()
    }

    init {
        this.listener = listener
        setMessage(R.string.space_hardware_leave_content)
        setPositiveButton(
            ResourceUtils.getString2(R.string.space_hardware_leave_positive_button)
        ) { _, _ -> firePositiveClick(this) }
        setNegativeButton(
            ResourceUtils.getString2(R.string.space_hardware_leave_negative_button)
        ) { _, _ -> fireNegativeClick(this) }

        // Back presses and outside touches can't dismiss it, so one of the two buttons decides.
        setCancelable(false)
    }

    companion object {
        // The two buttons' actions, also for the Java listeners that reach the builder by
        // reference.
        @JvmStatic
        fun firePositiveClick(builder: CheckingLeaveDialogBuilder) {
            builder.listener?.positiveButtonClick()
        }

        @JvmStatic
        fun fireNegativeClick(builder: CheckingLeaveDialogBuilder) {
            builder.listener?.negativeButtonClick()
        }
    }
}
