/*
 * Shows a routed settings screen with two privacy switches, one for likes and one for collections,
 * plus an entry for shielded users. The router injects the initial statuses into the public
 * fields, and onCreate copies them into the view model before setting each switch's checked state.
 * updateLikePrivacy and updateCollectPrivacy send a change to the view model and mirror it in the
 * fields, so onDestroy reports the final state. Horizontal padding is recomputed on creation and
 * again on each configuration change.
 */
package com.vivo.space.forum.activity

import account2.UserInfoManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityPrivacySettingBinding
import com.vivo.space.forum.entity.PrivacyType
import com.vivo.space.forum.viewmodel.ForumPrivateSettingsViewModel
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.service.utils.CtsCommonUtil
import app.device.StatusBarUtils
import route.RouterHelper

/**
 * 喜欢私密设置页面
 */
@Route(path = "/forum/privateSettings")
class ForumPrivateSettingsActivity : ForumBaseActivity() {

    private lateinit var viewBinding: SpaceForumActivityPrivacySettingBinding

    /**
     * Filled from the route extra "isLike"; a value of 1 shows the switch as checked.
     */
    @Autowired(name = "isLike")
    @JvmField
    var likeStatus = 0

    @Autowired(name = "isCollect")
    @JvmField
    var collectStatus = 0

    private val viewModel: ForumPrivateSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumActivityPrivacySettingBinding.inflate(layoutInflater)
        RouterHelper.getInstance()
        // Injection fills likeStatus and collectStatus, so it must run before the view model is
        // seeded below, or the 0 defaults would be copied instead.
        RouterHelper.inject(this)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)

        viewModel.collectPrivacyValue.value = collectStatus
        viewModel.likePrivacyValue.value = likeStatus

        viewBinding.simpleTitleBar.B0(ForumPageClickListener(this, 0))
        viewBinding.simpleTitleBar.E0(ResourceUtils.getString2(R.string.space_forum_person_privacy_settings))
        viewBinding.likeSettingTitle.getSwitch()?.apply {
            // Only the exact value 1 checks the switch; 0 or any other number leaves it off.
            isChecked = viewModel.likePrivacyValue.value == 1
            f0(MoveButtonCheckListener(this@ForumPrivateSettingsActivity))
        }
        viewBinding.likeSettingTitle.applyStyle(2)

        viewBinding.collectSettingTitle.getSwitch()?.apply {
            isChecked = viewModel.collectPrivacyValue.value == 1
            f0(PrivateSettingsSwitchListener(this@ForumPrivateSettingsActivity))
        }
        viewBinding.collectSettingTitle.applyStyle(3)
        viewBinding.layoutShieldUser.applyStyle(1)
        viewBinding.layoutShieldUser.setOnClickListener(ShieldUserNavClickListener())
        updateBottomPadding()
    }

    fun updateLikePrivacy(isChecked: Boolean) {
        viewModel.editPrivacy(PrivacyType.LIKE_PRIVACY, isChecked)
        // Keeps the field in step with the switch, so turning it on makes onDestroy report
        // isno_thumbs as "1".
        likeStatus = if(isChecked) 1 else 0
    }

    fun updateCollectPrivacy(isChecked: Boolean) {
        viewModel.editPrivacy(PrivacyType.COLLECT_PRIVACY, isChecked)
        collectStatus = if(isChecked) 1 else 0
    }

    /**
     * On OS version 15.0 or later, unless the grid indent is shown, sets equal left and right
     * padding from the free-form padding and keeps top and bottom; below 15.0 nothing changes.
     */
    private fun updateBottomPadding() {
        if (AppInfoUtils.getOsVersion() >= 15.0f) {
            if (viewBinding.layoutSwitch.isGridIndentShown()) {
                return
            }
            val paddingSpace = CtsCommonUtil.getFreeFormPadding(this)
            viewBinding.layoutSwitch.setPadding(
                paddingSpace,
                viewBinding.layoutSwitch.paddingTop,
                paddingSpace,
                viewBinding.layoutSwitch.paddingBottom
            )
        }
    }

    /**
     * The window can change size here, so the free-form padding is recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomPadding()
    }

    data class PrivateSetInfoBus(val tab: Int, val status: Int)


    /**
     * Reports the last like and collect statuses as "0" or "1" strings together with the user's
     * openid.
     */
    override fun onDestroy() {
        super.onDestroy()
        val params = HashMap<String, String>()
        params["openid"] = UserInfoManager.getInstance().openId
        params["isno_thumbs"] = likeStatus.toString()
        params["isno_collect"] = collectStatus.toString()
        VivoDataReportUtils.reportTraceImmediateEvent(1, "240|001|98|077", params)
    }

    /**
     * Sends a page event with the openid on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        val params = HashMap<String, String>()
        params["openid"] = UserInfoManager.getInstance().openId
        VivoDataReportUtils.reportTraceImmediateEvent(1, "240|001|55|077", params)
    }

    companion object{
        const val DEFAULT_STATUS = 0
    }
}
