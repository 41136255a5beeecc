/*
 * Custom view that inflates the private retain layout into itself and exposes its two text views.
 * It keeps the inner layout's horizontal padding matched to the screen type, at construction and
 * after each configuration change.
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

class PrivateRetainView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var retainLayout: LinearLayout? = null
    private var firstText: SpaceTextView? = null
    private var secondText: SpaceTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.space_lib_private_retain, this)
        retainLayout = findViewById(R.id.layout_private_retain)
        firstText = findViewById(R.id.text1)
        secondText = findViewById(R.id.text2)
        updatePadding()
    }

    private fun updatePadding() {
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context,true)
        val paddingStart: Int = if(screenType == 0) resources.getDimensionPixelSize(R.dimen.dp20) else resources.getDimensionPixelSize(R.dimen.dp28)
        // Screen type 0 gives dp20 per side and other types dp28. The vertical padding is copied
        // from this view's own paddingTop and paddingBottom, not the inner layout's.
        retainLayout?.setPadding(paddingStart, paddingTop, paddingStart, paddingBottom)
    }

    /**
     * This returns null when the inflated layout lacks the text1 id.
     */
    fun getFirstText(): SpaceTextView?{
        return firstText
    }

    fun getSecondText(): SpaceTextView?{
        return secondText
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePadding()
    }
}
