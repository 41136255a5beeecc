/*
 * Custom view that inflates the private benefit layout with three text views and adapts it to the
 * screen type. It sets the inner layout's horizontal padding, limits each text's width in ems, and
 * spaces the middle text with side margins. Both steps run after inflation, so the texts from the
 * layout are present, and run again on every configuration change.
 */
package com.vivo.space.lib.privacy

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.screen.ScreenSizeUtil
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView

class PrivateBenefitView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var benefitLayout: RelativeLayout? = null
    private var firstText: SpaceTextView? = null
    private var secondText: SpaceTextView? = null
    private var thirdText: SpaceTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.space_lib_private_benifit, this)
        benefitLayout = findViewById(R.id.layout_private_benefit)
        firstText = findViewById(R.id.one)
        secondText = findViewById(R.id.two)
        thirdText = findViewById(R.id.three)
        updatePadding()
        updateTextLayout()
    }

    private fun updateTextLayout() {
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        // Type 0 caps each text at 2 ems. Otherwise the cap is the text's current length: a
        // 6-character text gets maxEms 6, and the cap is 4 when getText returns null.
        if (screenType == 0) {
            firstText?.maxEms = 2
            secondText?.maxEms = 2
            thirdText?.maxEms = 2
        } else {
            firstText?.maxEms = firstText?.getText()?.length ?: 4
            secondText?.maxEms = secondText?.getText()?.length ?: 4
            thirdText?.maxEms = thirdText?.getText()?.length ?: 4
        }

        secondText?.apply {
            var margin: Int = this@PrivateBenefitView.context.resources.getDimensionPixelSize(R.dimen.dp44)
            val secondMargin: Int = this@PrivateBenefitView.context.resources.getDimensionPixelSize(R.dimen.dp8)
            // The middle text gets margins of dp8 on type 0 and dp44 otherwise, on both sides.
            if (screenType == 0) {
                margin = secondMargin
            }
            val layoutParams = layoutParams as? LinearLayout.LayoutParams
            layoutParams?.leftMargin = margin
            layoutParams?.rightMargin = margin
            // Only LinearLayout params are adjusted, so with any other parent type the margins
            // stay unchanged. setLayoutParams re-applies the params so the next layout pass picks
            // up the new margins.
            if (layoutParams != null) {
                setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * Screen type 0 gives dp20 per side and other types dp28. The vertical padding is copied from
     * this view's own padding.
     */
    private fun updatePadding() {
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        LogUtils.d("PrivateBenefitView", "setViewPaddingSize screenType $screenType")
        val paddingStart: Int =
            if (screenType == 0) resources.getDimensionPixelSize(R.dimen.dp20) else resources.getDimensionPixelSize(
                R.dimen.dp28
            )
        benefitLayout?.setPadding(paddingStart, paddingTop, paddingStart, paddingBottom)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePadding()
        updateTextLayout()
    }


}
