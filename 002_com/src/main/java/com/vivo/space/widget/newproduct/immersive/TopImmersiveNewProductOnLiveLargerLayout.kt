/*
 * Larger immersive live layout for the top new-product area: on bind it tints its gradient
 * background with the base class's text colour, ignores null data, and logs any failure instead of
 * propagating it.
 */
package com.vivo.space.widget.newproduct.immersive

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.R
import com.vivo.space.jsonparser.data.TopNewProductOnLiveData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.widget.newproduct.live.widget.GradientBackgroundView

class TopImmersiveNewProductOnLiveLargerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : BaseTopNewProductOnLiveLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val gradientView by lazy {
        findViewById<GradientBackgroundView>(R.id.gradient_view)
    }


    override fun onBindData(productOnLiveData: TopNewProductOnLiveData?) {
        LogUtils.d("TopImmersiveNewProductOnLiveLargerLayout", "bindData")
        productOnLiveData ?: return
        try {
            // A textColor of 0 leaves the gradient's colour unchanged.
            if (textColor != 0) {
                gradientView.setColor(textColor)
            }
        } catch (error: Exception) {
            LogUtils.e("TopImmersiveNewProductOnLiveLargerLayout", "bindData error", error)
        }
    }
}
