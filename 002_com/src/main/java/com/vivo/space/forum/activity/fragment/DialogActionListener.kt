/*
 * When invoked, closes the dialog held in first if it is still showing, reports a privacy click,
 * then calls the agreement callback's onPositive.
 */
package com.vivo.space.forum.activity.fragment

import com.torviria.widget.dialog.VDialog
import com.torviria.widget.dialog.u_2
import com.vivo.space.lib.utils.AgreementDialogUtil
import kotlin.jvm.internal.Ref
import privacy.PrivacyReporter

/**
 * The agreement dialog's positive button: [first] holds the dialog reference and [second] the
 * callback.
 */
class DialogActionListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : VDialog.f_2 {
    public override fun a() {
        // A null or non-ObjectRef first throws here, before anything is dismissed or reported.
        val dialogRef = first as Ref.ObjectRef<*>
        // Checking isShowing skips a null or already closed dialog.
        if (((dialogRef.element as u_2?)?.isShowing() == true)) {
            (dialogRef.element as u_2?)?.dismiss()
        }

        // A null second skips the callback silently.
        PrivacyReporter.reportPrivacyClick("3", "5")
        (second as AgreementDialogUtil.AgreementCallback?)?.onPositive()
    }
}
