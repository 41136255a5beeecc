/*
 * Tints the search field's cursor with one color chosen at construction. The choice depends on
 * whether the context is in night mode and on SystemInfoUtils.isIqooDeviceByModelName, so it is
 * fixed for the life of the view and does not follow a later theme change.
 */
package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import com.torviria.widget.search.VSearchView
import app.device.SystemInfoUtils
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper

/**
 * 搜索框，按深色模式与机型设置着色颜色
 *
 */
class SpaceVSearchView : VSearchView {

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        // One state set holding an empty array matches every view state, so the single color
        // applies whatever state the cursor is in.
        val states = arrayOfNulls<IntArray>(1)
        states[0] = intArrayOf()
        val colors = intArrayOf(
            if (LibExtendHelper.isContextNightMode(context)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    resources.getColor(R.color.color_F1BB30)
                } else {
                    resources.getColor(R.color.color_546fff)
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    resources.getColor(R.color.color_F0B419)
                } else {
                    resources.getColor(R.color.color_415fff)
                }
            }
        )
        val myList2 = ColorStateList(states, colors)
        setCursorTint(myList2, PorterDuff.Mode.SRC_IN)
    }
}
