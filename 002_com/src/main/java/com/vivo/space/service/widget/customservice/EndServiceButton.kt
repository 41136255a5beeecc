/*
 * Shows a single button that either ends a human service session or leaves the waiting queue,
 * depending on the connection state. showState makes it visible with the matching label only for
 * INSERVICE and INWAIT, and leaves visibility alone for any other state. Both a click and
 * handleAbandonQueue end the service through the activity passed to setServiceActivity, so nothing
 * happens until one is set. Colors follow the night-mode setting at creation and on each
 * configuration change.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsMessageManager
import com.vivo.space.service.customservice.CtsMessageManager.ConnectState
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.databinding.SpaceServiceEndServiceButtonBinding
import com.vivo.space.service.utils.CtsSkinStyleUtil
import app.dimen.ResourceUtils

/**
 * 退出服务按钮
 */
class EndServiceButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated into this layout in init; every method reaches the button through it.
     */
    private val binding: SpaceServiceEndServiceButtonBinding

    /**
     * The chat screen that finishes the service; null until setServiceActivity.
     */
    private var serviceActivity: CustomServiceActivity? = null

    init {
        orientation = VERTICAL
        binding = SpaceServiceEndServiceButtonBinding.inflate(
            LayoutInflater.from(context), this
        )
        // The service is finished only when an activity is set; otherwise the click does nothing.
        binding.endService.setOnClickListener(OnClickListener { v: View? ->
            serviceActivity?.finishService()
        })
        // Applies colors once at creation; later theme switches are picked up in
        // onConfigurationChanged.
        updateTheme()
    }

    fun hide() {
        LogUtils.d(TAG, "hide")
        binding.endService.visibility = GONE
    }

    /**
     * Title color comes from the skin style; the background is a dark tint in night mode and a
     * light gray otherwise.
     */
    fun updateTheme() {
        binding.endService.setTextColor(CtsSkinStyleUtil.getTitleColor(context))
        binding.root.setBackgroundColor(if (ThemeUtils.isNightMode(context)) ResourceUtils.getColor2(
            com.vivo.space.lib.R.color.color_e6000000
        ) else ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f8f8f8))
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateTheme()
    }

    fun setServiceActivity(serviceActivity: CustomServiceActivity?) {
        this.serviceActivity = serviceActivity
    }

    /**
     * Does not hide the button for other states; callers use hide for that.
     */
    fun showState(state: ConnectState?) {
        LogUtils.i(TAG, "show state = $state")
        if (ConnectState.INSERVICE == state || ConnectState.INWAIT == state) {
            val btn = binding.endService
            btn.visibility = VISIBLE
            // INSERVICE gets the end-human-service label and INWAIT the abandon-queue label.
            val text: String = if (ConnectState.INSERVICE == state) {
                ResourceUtils.getString2(R.string.space_service_ctservice_end_people_service)
            } else if (ConnectState.INWAIT == state) {
                ResourceUtils.getString2(R.string.space_service_cts_abandon_queue)
            } else {
                ""
            }
            btn.text = text
            btn.setTextColor(CtsSkinStyleUtil.getTitleColor(btn.context))
        }
    }

    /**
     * Example: a successful abandon arriving after the session has already moved into service
     * returns early, so the live session is not ended; a failed abandon, or success while not in
     * service, finishes the service and hides the button.
     */
    fun handleAbandonQueue(success: Boolean) {
        if (success && CtsMessageManager.getInstance().isInService()) {
            LogUtils.d(TAG, "abandon queue callback, but already in service, skip")
            return
        }
        serviceActivity?.finishService()
        hide()
    }

    companion object {
        private const val TAG = "EndServiceButton"
    }
}
