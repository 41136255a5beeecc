/*
 * Lets RecallDialogHelper hide and show again the dialog in the shared dialogRef; each time the
 * dialog is shown again, exposure "3" is reported again.
 */
package com.vivo.space.lib.utils

import com.torviria.widget.dialog.u_2
import kotlin.jvm.internal.Ref
import privacy.DialogListener
import privacy.PrivacyReporter

internal class DialogHolderListener(private val dialogRef: Ref.ObjectRef<u_2?>) : DialogListener {
        fun hideDialog() {
            dialogRef.element?.hide()
        }

        fun showDialog() {
            dialogRef.element?.show()
            PrivacyReporter.reportPrivacyEx("3")
        }
    }
