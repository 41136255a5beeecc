/*
 * Hosts the screen for editing a personal brief. onCreate inflates the layout, injects routed
 * extras, applies theme colors and fills the field from briefInfo, then wires the confirm button
 * to BriefClickListener, which reads binding and briefInfo from this activity. Theme colors are
 * reapplied on each configuration change, and the accounts-change listener registered in onCreate
 * is removed in onDestroy.
 */
package com.vivo.space.forum.personal

import android.content.res.Configuration
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evmerel.account.base.OnAccountsChangeListener
import com.google.gson.annotations.SerializedName
import com.vivo.space.ewarranty.activity.SwitchClickListener
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.databinding.SpaceForumPersonalChangeBriefActivityBinding
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import account2.LoginHelper
import route.RouterHelper
import kotlin.jvm.JvmField

@Route(path = "/forum/changeBrief")
class NewChangeBriefActivity : ForumBaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    @Autowired(name = "briefInfo")
    @JvmField
    var briefInfo: String? = ""

    private var accountListener: OnAccountsChangeListener? = null

    /**
     * Public because BriefClickListener reads the edit field through it; it is usable only after
     * onCreate inflates it.
     */
    lateinit var binding: SpaceForumPersonalChangeBriefActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumPersonalChangeBriefActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // Must run before the with block below, which reads briefInfo for the initial text and
        // counter.
        RouterHelper.inject(this)
        applyThemeColors()
        with(binding) {
            toolbar.setBackClickListener(SwitchClickListener(this@NewChangeBriefActivity, 1))
            toolbar.setRightButtonVisible(false)
            confirmBtn.setOnClickListener(BriefClickListener(this@NewChangeBriefActivity))
            et.setText(if (briefInfo.isNullOrEmpty()) "" else briefInfo)
            if (!briefInfo.isNullOrEmpty()) {
                // The counter shows the length over a limit of 30, so a 12-character brief gives
                // 12/30; with an empty brief the layout's own text stays.
                numberTv.text = "${briefInfo?.length}/30"
            }
            et.addTextChangedListener(NewChangeBriefTextWatcher(this@NewChangeBriefActivity))
        }
        accountListener = LoginHelper.getInstance()
            .addAccountsChangeListener(NewChangeBriefLoginListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyThemeColors()
    }

    /**
     * Chooses one of two background, hint and text color sets, depending on what updateNightMode
     * returns for the current configuration.
     */
    private fun applyThemeColors() {
        LibExtendHelper.setViewNightMode(0, binding.et)
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.et.setEditBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_26ffffff_8_bg))
            binding.et.setHintTextColor(ResourceUtils.getColor2(R.color.color_80ffffff))
            binding.et.setTextColor(ResourceUtils.getColor2(R.color.color_e6ffffff))
        } else {
            binding.et.setEditBackground(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_et_change_brief_drawable))
            binding.et.setHintTextColor(ResourceUtils.getColor2(R.color.color_33000000))
            binding.et.setTextColor(ResourceUtils.getColor2(R.color.color_333333))
        }
    }

    override fun onDestroy() {
        // Removes the listener added in onCreate, so each registration is paired with its removal
        // when the activity is destroyed.
        LoginHelper.getInstance().removeAccountsChangeListener(accountListener)
        super.onDestroy()
    }

    /**
     * Request body for updateMyBrief; Gson writes the text under the key introduction.
     */
    data class BriefBean(@SerializedName("introduction") private val introduction: String? = "")
}
