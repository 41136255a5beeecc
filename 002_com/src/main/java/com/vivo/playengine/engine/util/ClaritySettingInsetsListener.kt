/*
 * Sets the clarity setting dialog's right margin to the navigation bar's right inset. binding must
 * be a SpaceLiveClaritySettingDialogViewBinding, or the cast throws. No ConnectListener method is
 * overridden here.
 */
package com.vivo.playengine.engine.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils
import com.vivo.space.databinding.SpaceLiveClaritySettingDialogViewBinding
import player.listeners.ConnectListener

class ClaritySettingInsetsListener(val binding: Any) : ConnectListener, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) : WindowInsetsCompat {
        val insetType = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val t = binding as SpaceLiveClaritySettingDialogViewBinding
        // The margin changes only when NavigationUtils asks for it. In every case the insets are
        // returned unconsumed.
        if (NavigationUtils.isNavigationBarLayoutNeeded(t.root.context)) {
            val param = t.root.layoutParams as ViewGroup.MarginLayoutParams
            param.rightMargin = insetType.right
            t.root.layoutParams = param
        }
        return insets
    }
}
