package com.vivo.space.forum.activity.fragment

import com.torviria.widget.dialog.VDialog
import com.torviria.widget.dialog.u_2
import com.vivo.space.lib.utils.AgreementDialogUtil
import kotlin.jvm.internal.Ref
import picker.OptionPicker.ResultCallback
import privacy.PrivacyReporter

/**
 * Shared listener: [first] and [second] hold the dialog reference and callback
 * for [a], or the action holder and fragment for [onResult].
 */
class DialogActionListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : VDialog.f_2, ResultCallback {
    public override fun a() {
        // Throws ClassCastException unless first is a Ref.ObjectRef.
        val dialogRef = first as Ref.ObjectRef<*>
        // Dismisses only while showing; a null element skips dismissal.
        if (((dialogRef.element as u_2?)?.isShowing() == true)) {
            (dialogRef.element as u_2?)?.dismiss()
        }

        // The report runs before onPositive, even when second is null.
        PrivacyReporter.reportPrivacyClick("3", "5")
        (second as AgreementDialogUtil.AgreementCallback?)?.onPositive()
    }

    public override fun onResult(i: Int) {
        // Both casts throw unless first and second are the holder and fragment.
        CommentBaseFragment.handleActionResult(first as ForumActionHolder, second as CommentBaseFragment)
    }
}
