/*
 * Base layout for custom share posters. The share dialog snapshots it and, when space is short,
 * passes a scale ratio to updateChildView, which subclasses override and which here only logs.
 */
package com.vivo.space.component.share.component.ui

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout

open class ShareBasePosterView : SpaceLinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 按海报缩放比例调整子 View
     */
    open fun updateChildView(ratio: Float) {
        LogUtils.debug("ShareBasePosterView", "updateChildView() ratio=$ratio")
    }
}
