/*
 * DialogFragment that builds its dialog as an anonymous VOperationDialog and passes configuration
 * changes on to it, so the close button follows screen orientation.
 */
package com.torviria.widget.voperationdialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.vivo.space.lib.widget.torviria.SpaceVOperationDialogFragment

abstract class VOperationDialogFragment : DialogFragment(), OperationDialogCallback {

    /**
     * Final, so subclasses cannot skip the forwarding; the safe cast ignores dialogs of any other
     * type.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (dialog as? VOperationDialog)?.updateLayoutForOrientation(newConfig) // 横竖屏切换时调整布局
    }

    /**
     * No layout id and no custom view are supplied, so the dialog's container stays empty.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : VOperationDialog(requireContext()) {
        override fun getText(): String {
            this@VOperationDialogFragment as SpaceVOperationDialogFragment
            throw NullPointerException()
        }

        override fun onCloseButtonBound(button: ImageButton) {}

        override fun getCustomView(): View? = null
    }
}
