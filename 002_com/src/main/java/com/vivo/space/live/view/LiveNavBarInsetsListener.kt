/*
 * Window-insets callback that pushes a panel away from a side navigation bar, and only when
 * NavigationUtils reports that navigation-bar layout is needed; the insets are returned unchanged,
 * so they keep propagating.
 */
package com.vivo.space.live.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils

class LiveNavBarInsetsListener(val context: Context, val panel: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        if (NavigationUtils.isNavigationBarLayoutNeeded(context)) {
            (panel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the right inset of the navigation-bar insets is used, despite the
                // variable's name; for example, a 96px bar on the right gives the panel a 96px
                // right margin, and reassigning layoutParams makes the panel lay out again.
                rightMargin = insetsBottom.right
                panel.layoutParams = this
            }
        }
        return insets
    }

}
