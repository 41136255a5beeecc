/*
 * Shows the forum push settings screen: a global follow-message switch, plus a list of followed
 * authors where each author has a push switch. The global switch is tied to an app preference and
 * to the system notification permission. PushSettingViewModel feeds author pages and per-author
 * shield changes through LiveData into the shared authorList, which the adapter renders. Listener
 * objects are given this activity and reach its private state through the companion's static
 * helpers. listActivity sets isFromSettings before opening the system settings, and onResume reads
 * and clears that flag to sync the preference, the switch and the follow-info section with the
 * permission.
 */
package com.vivo.space.forum.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.common.bean.Author
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityPushSettingsBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.PushSettingViewModel
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.NoticeItemContentView
import com.vivo.space.service.utils.CtsCommonUtil
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import common.once.OneTimeValue
import com.vivo.space.branotro.activity.ResultDispatchFunction1
import app.push.SystemNotifyUtils
import app.stats.VivoDataReportUtils

@Route(path = "/forum/forumPushSettings")
class ForumPushSettingsActivity : ForumBaseActivity() {
    /**
     * Assigned in onCreate before setContentView; every later view access goes through it.
     */
    lateinit var binding: SpaceForumActivityPushSettingsBinding
    /**
     * Assigned in onCreate; onConfigurationChanged checks isInitialized before using it.
     */
    private lateinit var adapter: RecyclerViewQuickAdapter<Any>
    private val viewModel by viewModels<PushSettingViewModel>()
    /**
     * Page type passed to getFollowInfoList; listener code reads and writes it through getType and
     * setType.
     */
    private var type = 1
    /**
     * True only between listActivity opening the system settings and the next onResume, which
     * clears it.
     */
    private var isFromSettings = false
    /**
     * Shared by reference with the adapter, so the indices in setShieldStatus and the bind
     * positions refer to the same rows.
     */
    private val authorList = arrayListOf<Author>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setImmersionStatusBar2(this, true)
        binding = SpaceForumActivityPushSettingsBinding.inflate(layoutInflater)
        val rootView = binding.root
        binding.simpleTitleBar.B0(ForumPushSettingsBackListener(this))
        markNeedBackToForum()

        setContentView(rootView)

        // The preference defaults to true, so the section is hidden only after it has been
        // explicitly set to false.
        if (!SettingPreferences.getInstance()
                .getBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_FOLLOW_MSG_NOTIFY", true)
        ) {
            // “关注信息”App层面被关闭，不显示推送设置中的“关注信息”推送开关
            binding.followInfoLayout.visibility = View.GONE
        }

        ForumExtend.disableChangeAnimations(binding.recyclerList)
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter = object : RecyclerViewQuickAdapter<Any>(authorList) {
            override fun getLayoutId(index: Int): Int {
                return R.layout.space_forum_push_setting_item
            }

            override fun bindData(holder: VH, obj: Any, index: Int) {
                // Only addAuthorList fills the list, so every element is an Author.
                val mData: Author = obj as Author
                val name = holder.getView<TextView>(R.id.nick_name)
                name.text = mData.bbsName
                val signature = holder.getView<TextView>(R.id.signature)
                signature.text = mData.signature
                val avatar = holder.getView<ImageView>(R.id.avatar)
                val middleIcon = holder.getView<ImageView>(R.id.official_icon_middle)
                val item = holder.getView<NoticeItemContentView>(R.id.item_root)
                item.setOnClickListener(
                    NavigationClickListener(
                        mData,
                        0
                    )
                )
                val btn = holder.getView<VMoveBoolButton>(R.id.set_btn)
                // The switch is the inverse of shield, so a shielded author shows as off.
                btn.setChecked(!mData.shield)

                btn.f0(
                    PushSwitchListener(
                        mData,
                        this@ForumPushSettingsActivity,
                        index
                    )
                )

                // The avatar is loaded only when the URL is non-null.
                if (mData.avatar != null) {
                    ForumExtend.loadStaticImage(
                        mData.avatar!!,
                        this@ForumPushSettingsActivity,
                        avatar, true
                    )
                }
                // This local type shadows the activity's type field. A null icon hides the badge;
                // 1 shows the official icon and 2 shows the gold star.
                val type = mData.designationTypeIcon
                if (type == null) {
                    middleIcon.visibility = View.GONE
                } else {
                    middleIcon.visibility = View.VISIBLE
                    when (mData.designationTypeIcon) {
                        1 -> {
                            middleIcon.setImageResource(R.drawable.space_forum_official_icon_large)
                        }

                        2 -> {
                            middleIcon.setImageResource(R.drawable.space_forum_gold_start)
                        }
                    }
                }
                item.setHeights(
                    ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp74,
                        this@ForumPushSettingsActivity
                    ),
                    ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp70,
                        this@ForumPushSettingsActivity
                    )
                )
                // A null style falls back to 0; addAuthorList assigns a style to every row before
                // each refresh.
                item.setStyle(mData.cardStyle ?: 0)
                item.setDividerLeftMargin(
                    ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp74,
                        this@ForumPushSettingsActivity
                    )
                )
                item.updateBackground()
            }
        }

        binding.recyclerList.adapter = adapter
        // Loading more rows is handed to a listener that holds this activity.
        binding.pushSettingRefreshLayout.setOnLoadMoreListener(PushSettingCountListener(this))
        val followBtn = binding.followMsgBtn
        var followChecked = false
        // The switch starts checked only when the preference is true and the system allows
        // notifications. A failed permission query leaves sysNotifyEnabled true.
        if (SettingPreferences.getInstance()
                .getBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_FOLLOW_MSG_NOTIFY", true)
        ) {
            var sysNotifyEnabled = true
            try {
                sysNotifyEnabled = NotificationManagerCompat.from(
                    BaseApplication.getInstance()
                ).areNotificationsEnabled()
                LogUtils.d(
                    "SystemNotifyUtils",
                    "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled"
                )
            } catch (e: Exception) {
                LogUtils.e(
                    "SystemNotifyUtils", "getSystemPushSwitch error = ",
                    e
                )
            }
            followChecked = sysNotifyEnabled
        }
        followBtn.setChecked(followChecked)

        followBtn.f0(FollowMsgSwitchListener(this))
        followBtn.setOnTouchListener(
            PushSwitchTouchListener(
                followBtn,
                this
            )
        )
        // The direct-transfer state is reset before the first page of type 1 is requested.
        viewModel.resetDirectTrans()
        type = 1
        viewModel.getFollowInfoList(type)
        // The handlers act only when take() returns non-null, so a value that was already taken
        // does not append or update twice.
        viewModel.authorList.observe(this) {
            addAuthorList(it)
        }
        viewModel.shieldStatus.observe(
            this
        ) {
            //关注信息开关状态
            setShieldStatus(it)
        }
        // shieldResult carries the follow list's hasNext, which ends the load-more.
        viewModel.shieldResult.observe(
            this
        ) { ResultDispatchFunction1(this, 1).invoke(it) }

        // The account row gets a dp58 value and 0 as its heights and style 1, then redraws its
        // background.
        binding.accountNotifyItem.setHeights(
            ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp58, this), 0
        )
        binding.accountNotifyItem.setStyle(1)
        binding.accountNotifyItem.updateBackground()
        // top hint
        binding.followHint.setContentPadding(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp0, this))

        // Insets are applied before the padding is computed, so the list padding runs after the
        // layout is set up.
        replaceSystemWindowInsets(binding.root)
        updateListPadding()
    }

    /**
     * Sets the flag before leaving, so the onResume that follows the return from system settings
     * can react to a newly granted permission.
     */
    fun listActivity() {
        isFromSettings = true
        SystemNotifyUtils.openNotifySettings(this)//**打开系统推送设置界面
    }

    /**
     * pair.first is a row index into authorList and pair.second is its new shield value. Rebinding
     * that one row flips its switch to !shield.
     */
    fun setShieldStatus(value: OneTimeValue<Pair<Int, Boolean>>) {
        val pair = value.take()
        if (pair != null) {
            authorList[pair.first].shield = pair.second
            adapter.notifyItemChanged(pair.first)
        }
    }

    /**
     * Every append restyles the whole list, because the earlier last row stops being last. That is
     * why every row is refreshed, not only the inserted range. Example: growing from 2 to 4
     * authors changes the styles from 2,3 to 2,4,4,3.
     */
    fun addAuthorList(value: OneTimeValue<List<Author>>) {
        val author = value.take()
        if (author != null) {
            authorList.addAll(author)
            // card style by position: 1 single, 2 first, 4 middle, 3 last
            if (authorList.isNotEmpty()) {
                if (authorList.size == 1) {
                    authorList[0].cardStyle = 1
                } else if (authorList.size == 2) {
                    authorList[0].cardStyle = 2
                    authorList[1].cardStyle = 3
                } else {
                    authorList[0].cardStyle = 2
                    for (i in 1 until authorList.size - 1) {
                        authorList[i].cardStyle = 4
                    }
                    authorList[authorList.size - 1].cardStyle = 3
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateListPadding() {
        // Below OS version 15.0 the padding is left alone; for example, 14.0 returns right away.
        if (AppInfoUtils.getOsVersion() < 15.0f) {
            return
        }
        // When the grid indent is not shown, the left and right padding become the free-form
        // padding and the top and bottom padding stay as they were.
        if (!binding.pushContentLayout.isGridIndentShown()) {
            val padding = CtsCommonUtil.getFreeFormPadding(this)
            binding.pushContentLayout.setPadding(
                padding, binding.pushContentLayout.paddingTop,
                padding, binding.pushContentLayout.paddingBottom
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // All rows are rebound after a configuration change, and the padding is recomputed after
        // that.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
        updateListPadding()
    }

    /**
     * Static entry points that let listener classes read and change private members of a given
     * activity instance.
     */
    companion object {
        const val INITIAL_INDEX = 0
        const val INIT_FLAG = 0

        @JvmStatic
        fun getActivityViewModel(activity: ForumPushSettingsActivity): PushSettingViewModel = activity.viewModel

        @JvmStatic
        fun getType(activity: ForumPushSettingsActivity): Int = activity.type

        @JvmStatic
        fun setType(activity: ForumPushSettingsActivity, type: Int) {
            activity.type = type
        }

        /** The dialog's go-to-settings button opens the system notification settings. */
        @JvmStatic
        fun markReturnedFromSettings(activity: ForumPushSettingsActivity) {
            // Delegates to listActivity, which sets isFromSettings before the settings screen
            // opens.
            activity.listActivity()
        }

        @JvmStatic
        fun appendAuthors(activity: ForumPushSettingsActivity, value: OneTimeValue<List<Author>>): Any {
            activity.addAuthorList(value)
            return Unit
        }
    }

    /**
     * The permission can change while the app is in the background, so it is read again on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (isFromSettings) {
            var sysNotifyEnabled = true
            try {
                sysNotifyEnabled = NotificationManagerCompat.from(
                    BaseApplication.getInstance()
                ).areNotificationsEnabled()
                LogUtils.d(
                    "SystemNotifyUtils",
                    "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled"
                )
            } catch (e: Exception) {
                LogUtils.e(
                    "SystemNotifyUtils", "getSystemPushSwitch error = ",
                    e
                )
            }
            // Only when the user has just returned from settings with notifications on: the
            // preference is set to true, the switch is checked, an event is reported with
            // msg_remind and click_Pos set to 1, the section is shown, and the early return skips
            // the check below.
            if (sysNotifyEnabled) {
                SettingPreferences.getInstance()
                    .putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_FOLLOW_MSG_NOTIFY", true)
                binding.followMsgBtn.setChecked(true)
                val map = hashMapOf<String, String>()
                map["msg_remind"] = "1"
                map["click_Pos"] = "1"
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "269|001|01|077",
                    map
                )
                binding.followInfoLayout.visibility = View.VISIBLE
                isFromSettings = false
                return
            }
        }
        // Reached when the user is not returning from settings, or returned with notifications
        // still off. As in onCreate, a failed query counts as enabled.
        var sysNotifyEnabled = true
        try {
            sysNotifyEnabled = NotificationManagerCompat.from(
                BaseApplication.getInstance()
            ).areNotificationsEnabled()
            LogUtils.d(
                "SystemNotifyUtils",
                "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled"
            )
        } catch (e: Exception) {
            LogUtils.e(
                "SystemNotifyUtils", "getSystemPushSwitch error = ",
                e
            )
        }
        // This path only turns the preference and the switch off; it never turns them back on.
        if (!sysNotifyEnabled) {
            SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_FOLLOW_MSG_NOTIFY", false)
            binding.followMsgBtn.setChecked(false)
            binding.followInfoLayout.visibility = View.GONE
        }
        // Cleared here too, so a failed return from settings does not cause a later resume to be
        // treated as a return.
        isFromSettings = false
    }
}
