/*
 * Builds a notification-subscription settings page with a back button and two rows, live notices
 * and account notices. Each row is titled from a string resource, given item style 2 and its own
 * click listener built with this activity and a numeric argument. Two public methods marked
 * @ReflectionMethod open other screens: one navigates by router path to the forum push settings,
 * and the other starts SettingLiveNoticeActivity directly.
 */
package com.vivo.space.service.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.activity.BackClickListener
import com.vivo.space.forum.activity.SubscribeClickListener
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceSubscribeNotifyLayoutBinding
import clicklistener.NotifyClickListener
import route.RouterHelper
import app.device.StatusBarUtils

/**
 * Registers this activity with ARouter under this path, so it can be opened by route rather than
 * by class.
 */
@Route(path = "/service/subscribe_notify")
class SubscribeNotifyActivity : ServiceBaseActivity() {

    companion object {
        const val  DEFAULT_TYPE = 0
    }

    private lateinit var binding: SpaceServiceSubscribeNotifyLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SpaceServiceSubscribeNotifyLayoutBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor3(Color.WHITE, this)
        binding.titleBar.setLeftClickListener(BackClickListener(this, 7))
        binding.liveNoticeItem.setTitle(resources.getString(R.string.space_service_live_notify_flag))
        binding.liveNoticeItem.setItemStyle(2)
        binding.liveNoticeItem.setOnClickListener(NotifyClickListener(this, 6))
        binding.accountNoticeItem.setTitle(resources.getString(R.string.space_service_account_notify_flag))
        binding.accountNoticeItem.setItemStyle(2)
        binding.accountNoticeItem.setOnClickListener(SubscribeClickListener(this, 8))
    }

    @ReflectionMethod
    fun goToFollowPushSettings() {
        // Goes through a router path rather than a class reference, so the target screen is
        // resolved at run time.
        RouterHelper.build("/forum/forumPushSettings").navigation(this)
    }

    @ReflectionMethod
    fun goToLiveNotice() {
        startActivity(Intent(this, SettingLiveNoticeActivity::class.java))
    }
}
