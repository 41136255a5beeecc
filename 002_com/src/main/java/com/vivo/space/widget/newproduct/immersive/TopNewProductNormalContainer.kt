/*
 * A BaseTopNewProductContainer whose only added behaviour is a debug log line in onPhaseBound. The
 * generated overloads default defStyleAttr to 0.
 */
package com.vivo.space.widget.newproduct.immersive

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.lib.utils.LogUtils

class TopNewProductNormalContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseTopNewProductContainer(context, attrs, defStyleAttr) {

    override fun onPhaseBound() {
        LogUtils.d("TopNewProductNormalContainer", "onPhaseBound")
    }
}
