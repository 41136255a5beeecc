/*
 * Frame that inflates a back-button layout and shows a white icon in night mode and a black one
 * otherwise. It picks again after inflation, on configuration changes and on applyTheme. After
 * lockIcon_deleteFunctionIfNecessary it shows the white icon and never switches again.
 */
package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import app.anim.BackIconResolver

/**
 * Space 原生风格的返回图标容器，封装深浅色模式下返回图标的自动切换逻辑。
 */
class SpaceBackIcon : FrameLayout {
    private var backIcon: SpaceImageView? = null
    /**
     * While true, updateIcon follows night mode. Once lockIcon_deleteFunctionIfNecessary sets it
     * to false, nothing sets it back.
     */
    private var isSupportIconModeLock = true

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.space_lib_back_icon_layout, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.space_lib_back_icon_layout, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If no back_os4 view is found, backIcon stays null and every later setImageResource call
        // does nothing.
        val view: SpaceImageView? = findViewById<SpaceImageView>(R.id.back_os4)
        backIcon = view
        if (view != null) {
            LibExtendHelper.setViewNightMode(0, view)
        }
        updateIcon()
    }

    private fun updateIcon() {
        if (!isSupportIconModeLock) {
            return
        }

        if (LibExtendHelper.isContextNightMode(getContext())) {
            backIcon?.setImageResource(BackIconResolver.getWhiteBackIcon())
        } else {
            backIcon?.setImageResource(BackIconResolver.getBlackBackIcon())
        }
    }

    /**
     * Picks the day or night icon now, for a page that changes theme without a configuration
     * change.
     */
    fun applyTheme() {
        updateIcon()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateIcon()
    }

    fun lockIcon_deleteFunctionIfNecessary() {
        isSupportIconModeLock = false
        // Sets the white icon directly, because updateIcon now returns early.
        backIcon?.setImageResource(BackIconResolver.getWhiteBackIcon())
    }
}
