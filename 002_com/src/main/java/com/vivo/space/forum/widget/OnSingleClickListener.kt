package com.vivo.space.forum.widget

import android.view.View
import app.ui.FastClickUtils

/**
 * A click listener that lets one click through and drops the repeats that follow it within the
 * app's fast-click window, so a double tap submits once.
 */
abstract class OnSingleClickListener : View.OnClickListener {

    final override fun onClick(v: View?) {
        if (!FastClickUtils.isFastClick()) {
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View?)
}
