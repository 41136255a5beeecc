/*
 * Forces its height to the status bar height from AppInfoUtils and passes the parent's width spec
 * through unchanged.
 */
package com.vivo.space.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.vivo.space.lib.utils.AppInfoUtils

class VStatusBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // EXACTLY fixes the height whatever height spec the parent passed in.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(AppInfoUtils.getStatusBarHeight(context), MeasureSpec.EXACTLY)
        )
    }
}
