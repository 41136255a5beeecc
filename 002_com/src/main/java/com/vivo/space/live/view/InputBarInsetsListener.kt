/*
 * Gives the landscape input bar a right margin equal to the navigation bar's right inset whenever
 * NavigationUtils says layout room is needed, otherwise leaving the margin alone, and returns the
 * insets as received.
 */
package com.vivo.space.live.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils

class InputBarInsetsListener(val context: Context, val inputBar: LiveLandScapeInputBar) :
    OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        if (NavigationUtils.isNavigationBarLayoutNeeded(context)) {
            (inputBar.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = navigationInsets.right
            inputBar.layoutParams = inputBar.layoutParams
        }

        return insets
    }

}
