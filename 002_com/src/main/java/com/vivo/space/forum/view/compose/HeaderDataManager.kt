package com.vivo.space.forum.view.compose

import android.app.Activity
import android.view.WindowManager

/**
 * Keyboard handling of a compose screen with a text field: the window resizes when the soft
 * keyboard shows, so the field can be brought into view above it.
 */
object HeaderDataManager {
    @JvmStatic
    fun attach(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
