/*
 * A constraint layout for after-sale service items that reports no overlapping rendering, so
 * Android can apply alpha to it directly without an offscreen buffer.
 */
package com.vivo.space.service.widget

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout

class AfterSaleServiceItemContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    SpaceConstraintLayout(context, attrs, defStyleAttr) {
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
