/*
 * Handles the negative button. With agreed true, it reports click "3"/"5" and then dismisses the
 * dialog. With agreed false, it dismisses first, calls callback.onPositive and then reports the
 * click.
 */
package com.vivo.space.lib.utils

import android.content.DialogInterface
import com.torviria.widget.dialog.u_2
import com.vivo.space.lib.utils.AgreementDialogUtil.AgreementCallback
import kotlin.jvm.internal.Ref
import privacy.PrivacyReporter

internal class DisagreeClickListener(
    private val agreed: Boolean,
    private val dialogRef: Ref.ObjectRef<u_2?>,
    private val callback: AgreementCallback?,
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        if (agreed) {
            PrivacyReporter.reportPrivacyClick("3", "5")
            dialogRef.element?.dismiss()
        } else {
            dialogRef.element?.dismiss()
            callback?.onPositive()
            PrivacyReporter.reportPrivacyClick("3", "5")
        }
    }
}
