/*
 * Base activity for picker screens that keeps the status bar and navigation bar colours in step
 * with day or night mode. The style is applied again on every start and every configuration
 * change, so switching theme while the screen is open recolours both bars. Subclasses call
 * replaceSystemWindowInsets with their root view to install an insets listener when edge-to-edge
 * applies. On other systems that call does nothing. onDestroy also clears the drag manager's
 * remembered down view.
 */
package com.vivo.space.imagepicker.picker.activity

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.vivo.playengine.engine.MultiActionCallback
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.device.NavigationUtils
import app.media4.MediaUtils

/**
 * 基类activity
 * 设置沉浸式状态栏和导航栏
 */
open class PickerBaseActivity : AppCompatActivity() {

    protected fun updateStatusBarStyle() {
        LogUtils.debug("NavigationUtils", "isFitNavigationBarImmersion")
        // On API 33 or later, with both immersion features supported, the bars are left as they
        // are and nothing below runs.
        if (Build.VERSION.SDK_INT >= 33 && NavigationUtils.isImmersiveV2Supported() && NavigationUtils.isNavigationBarImmersiveSupported()) {
            return
        }

        // Only the light-status-bar bit is set or cleared, so every other flag already on the
        // decor view is kept.
        val orignVisibility = window.decorView.systemUiVisibility
        val nightMode = LibExtendHelper.updateNightMode(resources.configuration)
        if (!nightMode) {
            // 将状态栏文本设置为黑色（强制设置前景色为深色）
            window.decorView.systemUiVisibility = orignVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // 将导航栏颜色设置为白色
            NavigationUtils.setNavigationBarColor2(MediaUtils.getColor(R.color.white), this)
        } else {
            // 将状态栏文本设置为白色（取消强制设置前景色为深色）
            window.decorView.systemUiVisibility = orignVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            // 将导航栏颜色设置为黑色
            NavigationUtils.setNavigationBarColor2(MediaUtils.getColor(R.color.black), this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateStatusBarStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        LibExtendHelper.clearDragManagerLastDownView()
    }

    /**
     * Declared final, so subclasses cannot override it and drop the style refresh that runs on
     * each start.
     */
    final override fun onStart() {
        super.onStart()
        updateStatusBarStyle()
    }

    /*
     * [replaceSystemWindowInsets] 可防止状态栏和导航栏重叠问题
     */
    fun replaceSystemWindowInsets(view: ViewGroup?, drawBehindCutout: Boolean) {
        // Returns at once unless isAndroid15OrAbove holds, and also returns when the view is null,
        // so no listener is installed in either case.
        if (!NavigationUtils.isAndroid15OrAbove()) {
            LogUtils.debug(TAG, "replaceSystemWindowInsets but not supportEdgeToEdge")
            return
        }
        view ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.preference.b_2.c(window)
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, MultiActionCallback(3, view, this))
    }

    companion object {

        const val DEFAULT_VALUE = 0
        private const val TAG = "PickerBaseActivity"
    }

}
