/*
 * Smooth scroller that stops when the target's end edge meets the list's end, moving at
 * 300/densityDpi ms per pixel, e.g. 0.625 ms per pixel at 480 dpi.
 */
package com.vivo.space.forum.contact

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class ContactSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_END
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 300f / displayMetrics.densityDpi
    }
}
