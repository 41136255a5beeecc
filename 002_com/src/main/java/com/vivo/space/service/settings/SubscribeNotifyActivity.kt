/*
 * Shows a settings screen with two rows, one for live notices and one for followed-account pushes,
 * styled by OS version and night mode. onCreate inflates the binding, wires the toolbar and both
 * rows, styles them, then sizes the content. adjustLayoutForScreen runs again on every
 * configuration change, so the padding and width follow the current screen. The follow row routes
 * to the forum push settings path, while goToLiveNotice starts SettingLiveNoticeActivity by
 * explicit intent.
 */
package com.vivo.space.service.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.activity.fragment.NavigationClickListener
import com.vivo.space.forum.zone.ZoneClickDispatcher
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceSubscribeNotifyLayoutBinding
import com.vivo.space.service.utils.CtsCommonUtil
import app.device.StatusBarUtils
import route.RouterHelper

@Route(path = "/service/subscribe_notify")
class SubscribeNotifyActivity : ServiceBaseActivity() {
    private lateinit var viewBinding: SpaceServiceSubscribeNotifyLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, so the lateinit field is already set
        // before any base-class code runs.
        viewBinding = SpaceServiceSubscribeNotifyLayoutBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.rootLayout)

        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding.toolbar.setNavigationClickListener(ZoneClickDispatcher(this, 1))

        viewBinding.liveMsgLayout.setTitle(getString(R.string.space_service_live_notify_flag))
        viewBinding.liveMsgLayout.setAccessoryType(2)
        viewBinding.liveMsgLayout.setOnClickListener(NavigationClickListener(this, 5))
        viewBinding.followMsgLayout.setTitle(getString(R.string.space_service_account_notify_flag))
        viewBinding.followMsgLayout.setAccessoryType(2)
        viewBinding.followMsgLayout.setOnClickListener { goToFollowPushSettings() }
        // On OS version 15 or later the rows get style codes 2 and 3. Below that the background
        // depends on night mode: for example, version 14 with night mode on gets the dark
        // selector.
        if (AppInfoUtils.getOsVersion() >= 15f) {
            viewBinding.liveMsgLayout.applyStyle(2)
            viewBinding.followMsgLayout.applyStyle(3)
        } else if (LibExtendHelper.updateNightMode(resources.configuration)) {
            viewBinding.liveMsgLayout.setBackgroundResource(R.drawable.space_service_settings_selector_dark_bg)
            viewBinding.followMsgLayout.setBackgroundResource(R.drawable.space_service_settings_selector_dark_bg)
        } else {
            viewBinding.liveMsgLayout.setBackgroundResource(R.drawable.space_service_settings_selector_bg)
            viewBinding.followMsgLayout.setBackgroundResource(R.drawable.space_service_settings_selector_bg)
        }
        replaceSystemWindowInsets(viewBinding.rootLayout)
        adjustLayoutForScreen()
    }

    /**
     * Pads the notify layout and stretches it to the full width when it is not adapted yet
     */
    private fun adjustLayoutForScreen() {
        // Runs only on OS version 15 or later and only while the grid indent is not shown;
        // otherwise the layout keeps its current padding and width.
        if (AppInfoUtils.getOsVersion() >= 15f) {
            if (!viewBinding.notifyLayout.isGridIndentShown()) {
                val padding = CtsCommonUtil.getFreeFormPadding(this)
                // Only the left and right padding change; top and bottom keep their current
                // values.
                viewBinding.notifyLayout.setPadding(padding, viewBinding.notifyLayout.paddingTop, padding, viewBinding.notifyLayout.paddingBottom)
                val layoutParams = viewBinding.notifyLayout.layoutParams
                // Width is forced only when the params are LinearLayout params; any other type
                // leaves the width as it is, though the padding above is still applied.
                val layoutParams1 = if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams
                } else {
                    null
                }
                if (layoutParams1 != null) {
                    layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT
                    // Assigning the params back makes the view pick up the new width.
                    viewBinding.notifyLayout.layoutParams = layoutParams1
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applied again so the padding and width follow the screen after a configuration change
        // such as a window resize.
        adjustLayoutForScreen()
    }

    @ReflectionMethod
    fun goToLiveNotice() {
        startActivity(Intent(this, SettingLiveNoticeActivity::class.java))
    }

    @ReflectionMethod
    fun goToFollowPushSettings() {
        RouterHelper.build("/forum/forumPushSettings").navigation(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
