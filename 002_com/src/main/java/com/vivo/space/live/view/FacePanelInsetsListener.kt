/*
 * Keeps the landscape face panel clear of the navigation bar: when NavigationUtils says layout
 * room is needed, the panel's right margin becomes the bar's right inset, and the insets are
 * returned as received.
 */
package com.vivo.space.live.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils

class FacePanelInsetsListener(
    val context: Context,
    val panelView: LiveLandScapeFacePanel
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        if (NavigationUtils.isNavigationBarLayoutNeeded(context)) {
            (panelView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = navigationInsets.right
            // Assigning the params back requests a new layout so the changed margin takes effect.
            panelView.layoutParams = panelView.layoutParams
        }
        return insets
    }

}
