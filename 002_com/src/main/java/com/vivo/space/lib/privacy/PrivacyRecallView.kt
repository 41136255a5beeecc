/*
 * Custom view that inflates the privacy recall layout into itself and caches its inner layout and
 * two text views for callers. It sets the inner layout's horizontal padding from the screen type,
 * both at construction and on every configuration change.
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
import com.vivo.space.lib.widget.torviria.SpaceTextView

class PrivacyRecallView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var recallLayout: LinearLayout? = null
    private var firstText: SpaceTextView? = null
    private var secondText: SpaceTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.space_lib_privacy_recall, this)
        recallLayout = findViewById(R.id.layout_privacy_recall)
        firstText = findViewById(R.id.text1)
        secondText = findViewById(R.id.text2)
        updatePadding()
    }

    private fun updatePadding() {
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        val paddingStart: Int =
            if (screenType == 0) resources.getDimensionPixelSize(R.dimen.dp20) else resources.getDimensionPixelSize(
                R.dimen.dp28
            )
        // Screen type 0 gives dp20 on both sides and any other type gives dp28. Top and bottom
        // padding come from this view's own padding, not the inner layout's.
        recallLayout?.setPadding(paddingStart, paddingTop, paddingStart, paddingBottom)
    }

    /**
     * This is null when the inflated layout has no view with that id.
     */
    fun getFirstText(): SpaceTextView? {
        return firstText
    }

    fun getSecondText(): SpaceTextView? {
        return secondText
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePadding()
    }
}
