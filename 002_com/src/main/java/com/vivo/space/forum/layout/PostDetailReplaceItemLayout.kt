/*
 * An empty layout with no children: measuring keeps the size already in place and layout places
 * nothing, so it only takes up space.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.component.widget.SmartCustomLayout

class PostDetailReplaceItemLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }
}
