/*
 * Shows a bottom sheet with a live host's profile and lets the viewer follow the host or open the
 * host's personal page and fans or follow lists. onCreate reads the room id from the arguments.
 * onCreateDialog inflates the sheet, subscribes to the view models and asks for the host info. The
 * host info then flows through bindHostInfo, which fills the views, stores the host's open id and
 * sets the follow state. A follow tap goes through login and real-name checks to the view model,
 * and its result comes back through onFollowStatusChanged, which may lead to the start-reminder
 * dialog and to liveVM.doPush.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.collection.e_2
import androidx.constraintlayout.core.a_2
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torviria.widget.dialog.u_2
import com.vivo.ic.dm.R
import com.vivo.space.databinding.SpaceLiveHostInfoLayoutBinding
import com.vivo.space.forum.activity.ContextMenuDialogClickListener
import com.vivo.space.forum.entity.LiveHostDetailInfo
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.SystemBarsChangeManager
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.live.utils.LiveCallback
import com.vivo.space.live.utils.LiveDialogHelper
import com.vivo.space.live.viewModel.LiveHostInfoViewModel
import com.vivo.space.service.settings.AnchorPushStatus
import com.vivo.space.service.viewmodel.LiveViewModel
import app.dimen.ResourceUtils
import app.image.ForumImageLoader
import app.realname.RealNameVerifier
import app.stats.VivoDataReportUtils as DataReportUtils
import app.ui.DialogUtils
import account2.LoginHelper
import account2.UserInfoManager
import app.device.GlobalTaskBarChangeManager
import app.device.NavigationUtils
import app.device.SystemInfoUtils
import live.dto.FollowStatusMapper
import live.dto.LiveFollowRelateDto

/**
 * Acts as the LiveCallback of the start-reminder dialog built in showPushNotifyDialog, so that
 * dialog's completion reaches onComplete here.
 */
class LiveHostInfoDialogFragment : DialogFragment(), LiveCallback {
    /**
     * Assigned in onCreateDialog; every method that touches views relies on that having run first.
     */
    private lateinit var viewBinding: SpaceLiveHostInfoLayoutBinding
    /**
     * Created only when immersive V2 navigation is supported, and only once per fragment.
     */
    private var immersiveHelper: SystemBarsChangeManager? = null
    /**
     * Created only on foldable or tablet devices with immersive V2 support; onDestroy unregisters
     * it.
     */
    private var rotate: GlobalTaskBarChangeManager? = null
    private var roomId: String? = null
    private var bottomDialog: u_2? = null
    private val liveHostInfoViewModel: LiveHostInfoViewModel by viewModels()
    private val liveVM: LiveViewModel by viewModels()

    /**
     * Stays empty until bindHostInfo runs, so fans, follow and personal-page clicks made before
     * the host info arrives navigate with an empty id.
     */
    private var otherOpenId = ""
    /**
     * The last status shown by updateFollowButton; doFollow and the follow-click report both read
     * it.
     */
    private var followStatus: FollowStatus = FollowStatus.NO_FOLLOW
    private var isLiveRoomPg = true
    private var liveTimesId = ""
    /**
     * Missing arguments keep the defaults: no room id, an empty live-times id and the live-room
     * page flag set to true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            roomId = args.getString("room_id")
            liveTimesId = args.getString("liveTimesId", "")
            isLiveRoomPg = args.getBoolean("isLiveRoomPage", true)
        }
    }

    /**
     * Any configuration change closes the sheet instead of re-laying it out.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissAllowingStateLoss()
    }

    /**
     * The layout is inflated with the activity's inflater and set as the dialog content here, not
     * in onCreateView, so the binding exists before any observer below can fire.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        viewBinding = SpaceLiveHostInfoLayoutBinding.inflate(requireActivity().layoutInflater)
        dialog.setContentView(viewBinding.root)
        if (LibExtendHelper.isContextNightMode(dialog.context)) {
            viewBinding.root.setBackgroundResource(R.color.live_nav_bar_night)
        } else {
            viewBinding.root.setBackgroundResource(R.color.white)
        }

        // 订阅关注状态
        liveHostInfoViewModel.followData.observe(this, Observer { relate ->
            onFollowStatusChanged(relate = relate!!)
        })

        // 订阅用户信息
        liveHostInfoViewModel.hostDetailInfo.observe(this, Observer {
            bindHostInfo(hostInfo = it!!)
        })

        // The posted value is ignored; each emission opens a new start-reminder dialog.
        liveHostInfoViewModel.pushNoticeFlag.observe(this, Observer {
            showPushNotifyDialog()
        })

        // 直播推送的监听回调
        liveVM.pushSuccess.observe(this, Observer {
            LogUtils.debug("LiveHostInfoDialogFragment", "onPushChanged")
        })

        // With no room id in the arguments the host info is never requested, and the sheet stays
        // unbound.
        roomId?.run {
            liveHostInfoViewModel.getHostInfo(this)
        }

        viewBinding.image.setOnClickListener(ContextMenuDialogClickListener(dialog, 2))

        // 点击头像
        viewBinding.avatar.setOnClickListener { jumpToPersonalPage() }

        // 点击昵称
        viewBinding.descText.setOnClickListener { jumpToPersonalPage() }

        // 点击认证标签
        viewBinding.levelText.setOnClickListener { jumpToPersonalPage() }

        // 点击粉丝
        viewBinding.likeCount.setOnClickListener {
            // The fans label and fans count both open the list with followOrFans false and the
            // fans title; the follow label and follow count below pass true and the follow title.
            a_2.a("/forum/followandfans").withString("otherOpenId", otherOpenId)
                .withString("titleName", ResourceUtils.getString2(R.string.space_forum_fans_title))
                .withBoolean("followOrFans", false).navigation(dialog.context)
        }

        // 点击粉丝数
        viewBinding.fansCount.setOnClickListener {
            a_2.a("/forum/followandfans").withString("otherOpenId", otherOpenId)
                .withString("titleName", ResourceUtils.getString2(R.string.space_forum_fans_title))
                .withBoolean("followOrFans", false).navigation(dialog.context)
        }

        // 点击关注
        viewBinding.divider.setOnClickListener {
            a_2.a("/forum/followandfans").withString("otherOpenId", otherOpenId)
                .withString("titleName", ResourceUtils.getString2(R.string.space_forum_follow_title))
                .withBoolean("followOrFans", true).navigation(dialog.context)
        }

        // 点击关注数
        viewBinding.viewCount.setOnClickListener {
            a_2.a("/forum/followandfans").withString("otherOpenId", otherOpenId)
                .withString("titleName", ResourceUtils.getString2(R.string.space_forum_follow_title))
                .withBoolean("followOrFans", true).navigation(dialog.context)
        }

        // Applies only on API 26 and later; on older releases the decor view is left unchanged.
        if (Build.VERSION.SDK_INT >= 26) {
            this.dialog?.window?.decorView?.setSystemUiVisibility(16)
        }

        // Both system-bar listeners lead to onSysBarsChange, which refits the navigation bar to
        // this dialog's window.
        if (NavigationUtils.isImmersiveV2Supported()) {
            if (immersiveHelper == null) {
                immersiveHelper = SystemBarsChangeManager()
            }
            // Listens on the host activity's content view, not on the dialog, so bar changes seen
            // by the activity also refit the sheet.
            val navBarView = activity?.findViewById<View>(android.R.id.content)
            immersiveHelper?.registerSystemBarChangeListener(navBarView) { _, _ ->
                LogUtils.debug("LiveHostInfoDialogFragment", "onBottomChange")
                onSysBarsChange()
            }
            if ((SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) && rotate == null) {
                rotate = GlobalTaskBarChangeManager(context) { onSysBarsChange() }
            }
        }

        return dialog
    }

    /**
     * The start-reminder dialog is dismissed before the fragment tears down so it does not outlive
     * it.
     */
    override fun onDestroy() {
        DialogUtils.dismissDialog2(bottomDialog)
        super.onDestroy()
        rotate?.unregisterObservers()
    }

    override fun onStart() {
        // Window setup runs in onStart because the dialog's window only takes these layout
        // parameters once the dialog is shown; any failure is logged instead of crashing the
        // sheet.
        try {
            super.onStart()
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // 设置宽度为屏宽、靠近屏幕底部。
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    // Sits at the bottom, spanning the screen's width, with the area behind it
                    // dimmed at 0.4.
                    val wlp = window.attributes
                    wlp.gravity = Gravity.BOTTOM
                    wlp.dimAmount = 0.4f
                    window.attributes = wlp
                    if (NavigationUtils.isImmersiveV2Supported() && dialog.window != null) {
                        // Adds navigation bar padding to the root through the inset listener, only
                        // in immersive V2 mode.
                        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, NavigationBarPaddingListener())
                    }
                    onSysBarsChange()
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("LiveHostInfoDialogFragment", "onStart failed ", e)
        }
    }

    /**
     * 展示对话框
     * @param manager
     * @param tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Commits allowing state loss, so showing the sheet after the host has saved its state
        // does not throw; the sheet may simply not be restored.
        val tf = manager.beginTransaction()
        tf.add(this, tag)
        tf.commitAllowingStateLoss()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * Every dismiss goes through the state-loss-tolerant path, for the same reason as show.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * 跳转主播个人页
     */
    private fun jumpToPersonalPage() {
        // The personal-page hook runs only while the fragment is attached; the navigation below
        // runs either way.
        context?.let {
            ForumExtend.onEnterPersonalPage(it)
        }
        a_2.a("/forum/newpersonal").withString("otherOpenId", otherOpenId).navigation()
    }

    /**
     * 开播提醒弹窗，确认后回调 onComplete
     */
    private fun showPushNotifyDialog() {
        // Passes this fragment as the callback, which links the confirmation to onComplete.
        val notifyDialog = LiveDialogHelper.buildConfirmDialog(requireContext(), "", "", this)
        bottomDialog = notifyDialog
        if (notifyDialog != null) {
            // Both showing and dismissing the reminder refit the system bars, since the reminder's
            // window changes what overlays the sheet.
            notifyDialog.setOnDismissListener { onSysBarsChange() }
            notifyDialog.setOnShowListener { onSysBarsChange() }
            notifyDialog.show()
        }
    }

    /**
     * 绑定主播信息
     * @param hostInfo
     */
    private fun bindHostInfo(hostInfo: LiveHostDetailInfo) {
        // A null open id becomes empty; the click handlers and the follow action all use this
        // stored value.
        otherOpenId = hostInfo.openId ?: ""
        viewBinding.cover.setOutlineWidth(ResourceUtils.dpToPx(R.dimen.dp2, context))
        viewBinding.descText.text = hostInfo.nickName
        ForumImageLoader.getInstance().displayImage(
            requireContext(), hostInfo.avatar, viewBinding.avatar, ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR
        )
        viewBinding.viewCount.text = hostInfo.followsNum.toString()
        viewBinding.fansCount.text = hostInfo.fansNum.toString()
        ForumExtend.setOfficialIcon(viewBinding.cover.getContentImageView(), hostInfo.designationIcon)
        viewBinding.titleText.text = hostInfo.signature

        val locationView: ComCompleteTextView = viewBinding.levelText
        // A null or empty designation hides the tag; otherwise designation icon 1 gets one text
        // colour and drawable pair and any other value gets the other pair.
        if (hostInfo.designationName.isNullOrEmpty()) {
            locationView.visibility = View.GONE
        } else {
            locationView.visibility = View.VISIBLE
            if (hostInfo.designationIcon == 1) {
                // 黄V
                locationView.text = hostInfo.designationName
                locationView.setTextColor(ResourceUtils.getColor2(R.color.color_806F00))
                locationView.setBackgroundResource(
                    context?.run {
                        if (e_2.c(this)) {
                            R.drawable.space_forum_list_case_v_night
                        } else {
                            R.drawable.space_forum_list_case_v
                        }
                    } ?: R.drawable.space_forum_list_case_v
                )
            } else {
                // 认证用户
                locationView.text = hostInfo.designationName
                locationView.setTextColor(ResourceUtils.getColor2(R.color.color_5F707A))
                locationView.setBackgroundResource(
                    context?.run {
                        if (e_2.c(this)) {
                            R.drawable.space_forum_list_case_blue_v_night
                        } else {
                            R.drawable.space_forum_list_case_blue_v
                        }
                    } ?: R.drawable.space_forum_list_case_blue_v
                )
            }
        }

        // 关注状态
        updateFollowButton(FollowStatusMapper.resolveRelateFollowStatus(LiveFollowRelateDto(hostInfo.interRelated, hostInfo.related)))
        // The report entry shows only when AppInfoUtils.isVivoPhone() is false, Build.MANUFACTURER
        // equals the checked string and the cached switch is on; the switch defaults to true when
        // never stored.
        if (!AppInfoUtils.isVivoPhone() && Build.MANUFACTURER == "HUAWEI"
            && CachePreferences.getInstance().getBoolean("space_cc_huawei_live_open", true)
        ) {
            viewBinding.nickname.visibility = View.VISIBLE
            viewBinding.nickname.setOnClickListener(LiveHostInfoReportClickListener(this))
        } else {
            viewBinding.nickname.visibility = View.GONE
        }
        // 更新关注状态
        LiveDataBus.getInstance().getChannel("LIVE_HOST_FOLLOW_MSG")
            .setValue(LiveFollowRelateDto(hostInfo.interRelated, hostInfo.related))

        // 本人，不显示
        if (UserInfoManager.getInstance().openId == hostInfo.openId) {
            viewBinding.followButton.visibility = View.INVISIBLE
            viewBinding.tagText.visibility = View.INVISIBLE
            viewBinding.badge.visibility = View.INVISIBLE
        } else {
            // 点击关注按钮
            viewBinding.followButton.setOnClickListener {
                // The report's type is "2" when the host is already followed or mutual and "1"
                // otherwise; the page value depends on the isLiveRoomPage argument.
                val type = if (followStatus != FollowStatus.NO_FOLLOW) "2" else "1"
                val page = if (isLiveRoomPg) "233" else "234"
                DataReportUtils.reportImmediateEvent(
                    "00043|077", hashMapOf(
                        "tab_name" to "",
                        "page" to page,
                        "type" to type,
                        "video_id" to (roomId ?: ""),
                        "id" to liveTimesId,
                        "openid" to otherOpenId
                    )
                )
                // Login is checked before following; this fragment and the method name doFollow
                // are handed to the check.
                LoginHelper.getInstance().checkLoginAndInvoke(requireContext(), this, "doFollow")
            }
        }
    }

    /**
     * 关注按钮更新
     * @param relate FollowStatus
     */
    private fun updateFollowButton(relate: FollowStatus) {
        // Whatever the status, the follow button's night-mode handling is reapplied before its
        // look changes.
        LibExtendHelper.setViewNightMode(View.LAYOUT_DIRECTION_LTR, viewBinding.followButton)
        // Stored before the views change, so a later tap reports and sends the status now on
        // screen.
        followStatus = relate
        when (relate) {
            FollowStatus.NO_FOLLOW -> {
                viewBinding.tagText.text = ResourceUtils.getString2(R.string.space_forum_follow)
                viewBinding.followButton.background = ResourceUtils.getDrawable3(R.drawable.space_forum_creator_con_no_follow)
                viewBinding.badge.visibility = View.GONE
            }
            FollowStatus.FOLLOW_STATUS -> {
                viewBinding.tagText.text = ResourceUtils.getString2(R.string.space_forum_followed)
                viewBinding.followButton.background = ResourceUtils.getDrawable3(R.drawable.space_forum_creator_con_followed)
                viewBinding.badge.visibility = View.GONE
            }
            // Mutual follow shares the followed background but adds the badge, which is the only
            // visual difference between the two states.
            FollowStatus.FOLLOW_EACH_OTHER -> {
                viewBinding.tagText.text = ResourceUtils.getString2(R.string.space_forum_follow_each_other)
                viewBinding.followButton.background = ResourceUtils.getDrawable3(R.drawable.space_forum_creator_con_followed)
                viewBinding.badge.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 关注
     */
    @ReflectionMethod
    fun doFollow() {
        // Its name is the string handed to checkLoginAndInvoke in bindHostInfo, so the two must
        // stay in step; the follow action itself waits for the real-name check.
        RealNameVerifier.getInstance().checkRealName(requireContext(), {
            // Sends the current status, not the wished one, so the view model decides whether this
            // tap follows or unfollows.
            liveHostInfoViewModel.doFollowAction(otherOpenId, followStatus, roomId ?: "")
        }, 0)
    }

    // Handles follow status results from the view model
    private fun onFollowStatusChanged(relate: LiveFollowRelateDto) {
        // Followed or mutual results fetch the push notice and add one fan; any other result takes
        // one fan away.
        updateFollowButton(FollowStatusMapper.resolveRelateFollowStatus(relate))
        if (FollowStatusMapper.resolveRelateFollowStatus(relate) == FollowStatus.FOLLOW_EACH_OTHER
            || FollowStatusMapper.resolveRelateFollowStatus(relate)== FollowStatus.FOLLOW_STATUS
        ) {
            // This request is what can set pushNoticeFlag, whose observer opens the start-reminder
            // dialog.
            liveHostInfoViewModel.getPushNotice(otherOpenId)
            updateFansCount(true)
        } else {
            updateFansCount(false)
        }

        // 更新关注状态
        LiveDataBus.getInstance().getChannel("LIVE_HOST_FOLLOW_MSG").setValue(relate)
    }

    /**
     * 更新粉丝数
     * @param isAdd Boolean
     */
    private fun updateFansCount(isAdd: Boolean) {
        // Reads the count back from the text view rather than from the host info; text that fails
        // to parse counts as 0, so "12" becomes "13" on a follow and "11" on an unfollow.
        val fansNum = try {
            viewBinding.fansCount.text.toString().toLong()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("LiveHostInfoDialogFragment", "updateFansNumberByFollowResult fansLong error", e)
            0L
        }
        viewBinding.fansCount.text = if (isAdd) "${fansNum + 1}" else "${fansNum - 1}"
    }

    override fun onComplete() {
        // Runs when the start-reminder confirmation completes and asks for pushes from this host
        // with the follow push status.
        liveVM.doPush(otherOpenId, AnchorPushStatus.FOLLOW.status)
    }

    /**
     * Does nothing without immersive V2 support, so every listener that calls it is harmless on
     * other devices.
     */
    private fun onSysBarsChange() {
        if (!NavigationUtils.isImmersiveV2Supported()) {
            return
        }
        LogUtils.debug("LiveHostInfoDialogFragment", "onSysBarsChange")
        NavigationUtils.applyNavigationBarImmersion(activity, dialog?.window, true)
    }

    /**
     * Static bridges for Java callers: each forwards to the matching private member of the given
     * fragment.
     */
    companion object {
        /** A task bar change told by the fragment's Java listener: the bars are refitted. */
        @JvmStatic
        fun relayOnSysBarsChange(fragment: LiveHostInfoDialogFragment) {
            fragment.onSysBarsChange()
        }

        /** A system bar change (the bottom bar came or went): the bars are refitted. */
        @JvmStatic
        fun onBottomChange(fragment: LiveHostInfoDialogFragment) {
            fragment.onSysBarsChange()
        }

        // The avatar, name and tag clicks open the host's personal page.
        @JvmStatic
        fun onAvatarClick(fragment: LiveHostInfoDialogFragment) {
            fragment.jumpToPersonalPage()
        }

        @JvmStatic
        fun onNameClick(fragment: LiveHostInfoDialogFragment) {
            fragment.jumpToPersonalPage()
        }

        /** A tap on the host's info (ForumSwitchClickListener kind 1) opens the personal page too. */
        @JvmStatic
        fun onHostInfoViewClick(fragment: LiveHostInfoDialogFragment) {
            fragment.jumpToPersonalPage()
        }

        @JvmStatic
        fun onPersonalPageClick(fragment: LiveHostInfoDialogFragment) {
            fragment.jumpToPersonalPage()
        }

        // The fans and follow counts open the host's fans or follow list, as the sheet's own
        // count clicks do.
        @JvmStatic
        fun navigateToFansList(fragment: LiveHostInfoDialogFragment, dialog: Dialog) {
            openFollowAndFans(fragment, dialog, false)
        }

        @JvmStatic
        fun navigateToFansPage(fragment: LiveHostInfoDialogFragment, dialog: Dialog) {
            openFollowAndFans(fragment, dialog, false)
        }

        @JvmStatic
        fun navigateToFollowList(fragment: LiveHostInfoDialogFragment, dialog: Dialog) {
            openFollowAndFans(fragment, dialog, true)
        }

        @JvmStatic
        fun navigateToFollowListFromDialog(fragment: LiveHostInfoDialogFragment, dialog: Dialog) {
            openFollowAndFans(fragment, dialog, true)
        }

        /**
         * true gives the follow list with the follow title, false the fans list with the fans
         * title, the same routes the sheet's own count clicks use.
         */
        private fun openFollowAndFans(fragment: LiveHostInfoDialogFragment, dialog: Dialog, follow: Boolean) {
            val title = if (follow) R.string.space_forum_follow_title else R.string.space_forum_fans_title
            a_2.a("/forum/followandfans").withString("otherOpenId", fragment.otherOpenId)
                .withString("titleName", ResourceUtils.getString2(title))
                .withBoolean("followOrFans", follow).navigation(dialog.context)
        }

        /** The real-name check passed: the follow action runs with the current follow status. */
        @JvmStatic
        fun refreshFollowStatus(fragment: LiveHostInfoDialogFragment) {
            // Runs the follow action directly with the fragment's stored open id, status and room
            // id, with no login or real-name check of its own.
            fragment.liveHostInfoViewModel.doFollowAction(fragment.otherOpenId, fragment.followStatus, fragment.roomId ?: "")
        }

        /** The push-notice flag's observer: the start-reminder dialog shows. */
        @JvmStatic
        fun showHostDialog(fragment: LiveHostInfoDialogFragment): Any {
            // Returns Unit typed as Any so callers expecting a value get one.
            fragment.showPushNotifyDialog()
            return Unit
        }

        /** The host detail's observer: the sheet binds the host. */
        @JvmStatic
        fun bindHostInfo(fragment: LiveHostInfoDialogFragment, hostInfo: LiveHostDetailInfo): Any {
            // Same binding as the host-detail observer; it also stores the open id and resets the
            // follow state.
            fragment.bindHostInfo(hostInfo)
            return Unit
        }
    }
}
