/*
 * Inflates the no-network tip layout into itself and holds no state or behaviour beyond that,
 * serving as a static notice.
 */
package com.vivo.space.fenlalin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.vivo.space.alsavex.R

class CheckDynamicNoNetTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.space_hardware_dynamic_no_net_tip_view, this, true)
    }
}
