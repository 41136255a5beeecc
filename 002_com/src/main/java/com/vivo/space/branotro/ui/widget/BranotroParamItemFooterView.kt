/*
 * Inflates a footer layout into this LinearLayout, finds its spec name and spec value text views,
 * gives both font weight 0 and colors them for the current day or night mode. Both constructors
 * run the same setup. updateTextColors runs again from onConfigurationChanged, so the colors
 * follow a mode switch without rebuilding the view.
 */
package com.vivo.space.branotro.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.vivo.space.branotro.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.CommonConstants
import com.vivo.space.lib.widget.torviria.SpaceTextView

class BranotroParamItemFooterView : LinearLayout {
    /**
     * Set once in the constructors; it stays null if the inflated layout has no view with this id,
     * so every later use checks for null first.
     */
    private var specNameView: SpaceTextView? = null
    private var specValueView: SpaceTextView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating with this as root adds the layout's views as children, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext())
            .inflate(R.layout.space_branotro_device_params_footer_activity, this)
        specNameView = findViewById<SpaceTextView>(R.id.tv_spec_name)
        specValueView = findViewById<SpaceTextView>(R.id.tv_spec_val)
        if (specNameView != null) {
            CommonConstants.applyFontWeight(0, specNameView)
        }
        if (specValueView != null) {
            CommonConstants.applyFontWeight(0, specValueView)
        }
        // Colors are applied only after the lookups, since updateTextColors skips any view that is
        // still null.
        updateTextColors()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.space_branotro_device_params_footer_activity, this)
        specNameView = findViewById<SpaceTextView>(R.id.tv_spec_name)
        specValueView = findViewById<SpaceTextView>(R.id.tv_spec_val)
        if (specNameView != null) {
            CommonConstants.applyFontWeight(0, specNameView)
        }
        if (specValueView != null) {
            CommonConstants.applyFontWeight(0, specValueView)
        }
        updateTextColors()
    }

    private fun updateTextColors() {
        // Night mode selects one color resource per view and day mode another; the name and value
        // views use different resources in each mode.
        val isNightMode: Boolean = CommonConstants.isNightMode(context)
        if (specNameView != null) {
            specNameView!!.setTextColor(
                BaseApplication.a().getResources().getColor(
                    (if (isNightMode) com.vivo.space.lib.R.color.color_73ffffff else com.vivo.space.lib.R.color.color_ff333333).toInt()
                )
            )
        }
        if (specValueView != null) {
            specValueView!!.setTextColor(
                BaseApplication.a().getResources().getColor(
                    (if (isNightMode) com.vivo.space.lib.R.color.color_e6ffffff else com.vivo.space.lib.R.color.black).toInt()
                )
            )
        }
    }

    /**
     * Whenever a configuration change reaches this view, the mode is read again and both text
     * colors are reset.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateTextColors()
    }
}
