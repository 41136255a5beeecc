/*
 * Skips the base prepare step. When an inset animation ends, it hides the face panel if the
 * keyboard is up without a panel switch. Otherwise it stops deferring insets by dispatching the
 * last insets again, then reports keyboard visibility to the host.
 */
package com.vivo.space.service.customservice.ctsinput.keyboard

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.vivo.space.component.widget.input.KeyboardWindowInsetCallback
import inputhelper.ButtonHelperBase

class CtsKeyboardWindowInsetCallback(
    private val host: ButtonHelperBase,
    context: Context
) : KeyboardWindowInsetCallback(host, context, null) {
    override fun onPrepare(animation: WindowInsetsAnimationCompat) = Unit
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // This early return skips both the deferral stop and setImeVisible for that animation.
        if (!host.isPanelSwitching() && getLastWindowInsets()?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            host.hideFacePanel()
            return
        }

        // Only animations that include the keyboard end the deferral. The last stored insets are
        // then reapplied to the insets view.
        if (isDeferringInsets() && (animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            stopDeferringInsets()
            if (getInsetsView() != null && getLastWindowInsets() != null) {
                ViewCompat.dispatchApplyWindowInsets(getInsetsView()!!, getLastWindowInsets()!!)
            }
        }

        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            val visible = getLastWindowInsets()?.isVisible(WindowInsetsCompat.Type.ime()) == true
            host.setImeVisible(visible)
        }
    }
}
