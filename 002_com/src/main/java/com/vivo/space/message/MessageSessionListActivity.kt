/*
 * Shows one list that mixes forum sessions, service message-center entries and group chats, with
 * an optional notification-permission banner above it. Three sources feed the list:
 * functionMessageList, sessionList and groupListState. Each is turned into MessageSessionModel
 * objects and passed to messageCenterViewModel, and user info from forumSessionViewModel is merged
 * in as well. The merged sessionListLiveData then drives updateListState and the adapter. Reloads
 * start from onCreate, from EventBus events, from a local broadcast and from adapter callbacks,
 * and feed back through these observers. The companion object holds static entry points that take
 * the activity as their first argument; they cover item clicks, the long-press menu, toolbar icons
 * and event reports.
 */
package com.vivo.space.message

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.push.a0_2
import com.vivo.space.R
import com.vivo.space.component.forumauth.ForumJumpGroupChatBean
import com.vivo.space.component.messagecenter.MessageCenterInfo
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.component.outpush.OutPushMessageHandler
import com.vivo.space.component.outpush.OutPushMessageHelper
import com.vivo.space.component.outpush.RedDotCount
import com.vivo.space.databinding.VivospaceMessageSessionListActivityBinding
import com.vivo.space.fenlalin.callcheck.CallCheckClickHandler
import com.vivo.space.branotro.activity.ClickDispatchListener
import com.vivo.space.forum.activity.CommentEventFunction
import com.vivo.space.forum.activity.DispatchClickListener
import com.vivo.space.forum.activity.ForumNavClickDispatcher
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.entity.ForumUpdateGroupChatEventModel
import com.vivo.space.forum.forummsg.ForumMsgResponse
import com.vivo.space.forum.forummsg.ForumMsgViewModel
import com.vivo.space.forum.topic.TopicClickListener
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.BlockListQueryCallback
import com.vivo.space.forum.viewmodel.ForumGroupMsgListViewModel
import com.vivo.space.forum.viewmodel.ForumMsgSessionListViewModel
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.service.widget.message.NotifyRecallView
import com.vivo.space.ui.base.AppBaseActivity
import com.vivo.space.utils.JumpUtils
import account2.LoginHelper
import account2.UserInfoManager
import blur.navigation.BlurEffectManager
import bridge.BridgeCenter
import app.device.DisplayUtil
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.ui.DialogUtils
import events.NotifySwitchEvent
import app.service.event.LoginStateEvent
import groupchat.GroupChatDataProvider
import helper.LazyHelper
import logging.LogFormatter
import messagecenter.MessageCenterHelper
import messagecenter.MessageCenterManager
import messagecenter.UnreadMsgNumManager
import model.LoginEventModel
import net.welrolor.TimestampHolder
import app.componentutil.BaseNotificationHelper
import space.db.UserMessageRecord
import app.notify2.NotifyRecallHelper
import app.notify2.NotifyUtil
import app.dimen.ForumLinkUtils
import app.dimen.ResourceUtils
import app.anim.DeleteRingtonePlayer
import route.RouterHelper
import app.screen.ScreenSizeUtil
import app.im2.IMManager
import app.lifecycle.ActivityStack
import app.stats.VivoDataReportUtils
import app.threading.AppThreadPool
import app.util.AppUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap
import com.vivo.space.service.R as ServiceR

/**
 * Registered under this router path. It implements the banner's RecallCallback, so the banner's
 * own button can hide the banner and report that.
 */
@Route(path = "/app/message_session_list_activity")
class MessageSessionListActivity : AppBaseActivity(), NotifyRecallView.RecallCallback {

    private lateinit var binding: VivospaceMessageSessionListActivityBinding
    /**
     * Both lateinit fields are set inside onCreate: binding first, and listAdapter after the
     * observers are registered. LiveData only delivers values once the activity is STARTED, so
     * listAdapter exists before any observer runs updateListState.
     */
    private lateinit var listAdapter: ForumMessageListAdapter
    /**
     * Not created during onCreate; the first read through getItemHelper creates the LazyHelper.
     */
    private val helperLazy = lazy {
        LazyHelper(this)
    }

    private val forumMsgViewModel by viewModels<ForumMsgViewModel>()
    private val forumSessionViewModel by viewModels<ForumMsgSessionListViewModel>()
    private val sessionListViewModel by viewModels<MessageSessionListViewModel>()
    private val groupMsgViewModel by viewModels<ForumGroupMsgListViewModel>()
    /**
     * Holds the merged sessionListLiveData that the adapter shows. All list changes from the other
     * view models arrive here through the companion handlers.
     */
    private val messageCenterViewModel by viewModels<ForumMessageCenterViewModel>()

    private lateinit var newMessageReceiver: NewMessageReceiver
    /**
     * Read from the intent in onCreate. When true, back navigation opens the tab activity before
     * finishing.
     */
    private var skipToManage = false
    /**
     * Holds the last long-press menu. While it is showing, updateListState only sets
     * pendingListRefresh.
     */
    private var menuWindow: MessageSessionListMenuWindow? = null
    /**
     * Scroll listener on the RecyclerView, resumed and paused with the activity. It also supplies
     * the service id used in reportMessageClick.
     */
    private val exposure: MessageSessionListExposure = MessageSessionListExposure()
    /**
     * Created on the first startItemHelper call and stopped in onDestroy.
     */
    private var permissionHelper: DeleteRingtonePlayer? = null
    private var toolbarHelper: BlurEffectManager? = null
    /**
     * Created on demand by requestRecallPermission. onResume releases it once a permission change
     * is seen, and onDestroy always releases it.
     */
    private var recallPermissionHelper: NotifyRecallHelper? = null
    /**
     * Built once by showClearUnreadDialog and reused for later calls. It is dismissed in
     * onDestroy.
     */
    private var clearUnreadDialog: com.torviria.widget.dialog.u_2? = null
    /**
     * Set by setServiceId and setName, then read by reportNotifyExposure. A null id is reported as
     * the text "null", because Int?.toString() gives that.
     */
    private var serviceId: Int? = 0
    private var serviceName: String = ""
    /**
     * Set when updateListState is skipped because the menu is open. onPopupDismissed replays the
     * update and clears the flag.
     */
    private var pendingListRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VivospaceMessageSessionListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)

        // The banner is shown only when shouldShowRecall allows it. In that case the refresh
        // layout gets a -15dp top margin, which moves it up under the banner. Otherwise the margin
        // is reset to 0.
        val isNotifyViewShow = NotifyUtil.shouldShowRecall(this, false)
        if (isNotifyViewShow) {
            LogUtils.debug("MessageSessionListActivity", "NotifyView is show")
            binding.recallView.visibility = View.VISIBLE

            LibExtendHelper.setViewNightMode(0, binding.recallView)

            if (LibExtendHelper.updateNightMode(resources.configuration)) {
                binding.recallView.background = ContextCompat.getDrawable(this, R.drawable.space_service_shape_recall_night)
            } else {
                binding.recallView.background = ContextCompat.getDrawable(this, R.drawable.space_service_shape_recall)
            }

            // A MessageCenterInfo built here with msgClassType -2 holds only the banner title. The
            // banner binds it directly.
            val messageCenterInfo = MessageCenterInfo(0L, null, null, null, null)
            messageCenterInfo.msgClassType = -2

            val baseApplication = BaseApplication.getInstance()

            // The title depends on whether the value 2 bit is set in the permission status. Status
            // 3 gives 3 and 2 = 2, so space_service_go_to_switch_on is used; status 1 gives 0, so
            // space_service_confirm_switch_on is used.
            if ((NotifyUtil.getPermissionStatus() and 2) == 2) {
                messageCenterInfo.msgTitle = baseApplication.getString(ServiceR.string.space_service_go_to_switch_on)
            } else {
                messageCenterInfo.msgTitle = baseApplication.getString(ServiceR.string.space_service_confirm_switch_on)
            }
            binding.recallView.bindInfo(messageCenterInfo)
            binding.recallView.setActivity(this)

            val layoutParam = binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.topMargin = DisplayUtil.dpToPx(this, -15.0f)
        } else {
            binding.recallView.visibility = View.GONE
            val layoutParam = binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.topMargin = 0
        }

        binding.toolbar.B0(ClickDispatchListener(this, 3))

        // The help icon follows night mode, and its click goes to ForumNavClickDispatcher with
        // code 3. setupToolbarDoubleIcon may later replace this single icon.
        val drawableId = if (LibExtendHelper.updateNightMode(resources.configuration)) {
            R.drawable.vigour_ic_new_night_help_line
        } else {
            R.drawable.vigour_ic_new_help_line
        }
        binding.toolbar.X0(drawableId, ForumNavClickDispatcher(this, 3))
        val rightFirstIcon = binding.toolbar.getRightFirstIcon()
        if (rightFirstIcon != null) {
            rightFirstIcon.contentDescription = this.getResources().getString(R.string.forum_main_search)
        }

        // Night mode and OS version choose one of four colours. Night with a new OS uses
        // smart_image_hint_night; night with an older OS uses button_color_night; day with a new
        // OS uses smart_image_hint_night_os4_5; day with an older OS uses smart_image_hint. M and
        // O always get the same colour.
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            if (SystemInfoUtils.isNewOsVersion()) {
                binding.button.M(ResourceUtils.getColor2(R.color.smart_image_hint_night))
                binding.button.O(ResourceUtils.getColor2(R.color.smart_image_hint_night))
            } else {
                binding.button.M(ResourceUtils.getColor2(R.color.button_color_night))
                binding.button.O(ResourceUtils.getColor2(R.color.button_color_night))
            }
        } else if (SystemInfoUtils.isNewOsVersion()) {
            binding.button.M(ResourceUtils.getColor2(R.color.smart_image_hint_night_os4_5))
            binding.button.O(ResourceUtils.getColor2(R.color.smart_image_hint_night_os4_5))
        } else {
            binding.button.M(ResourceUtils.getColor2(R.color.smart_image_hint))
            binding.button.O(ResourceUtils.getColor2(R.color.smart_image_hint))
        }
        binding.button.setOnClickListener(TopicClickListener(this, 3))

        binding.recyclerView.addOnScrollListener(exposure)
        // The loading state shows until the first merged list arrives. The empty text is preset so
        // that updateListState only has to switch the state.
        binding.loadView.apply {
            setLoadState(LoadState.LOADING)
            showEmptyById(R.string.space_service_msg_list_empty)
        }
        // delUnLoginAction runs only for a logged-in user. onMessageEvent(LoginEventModel) runs it
        // again when a login event arrives.
        if (LoginHelper.isLoggedIn()) {
            MessageSessionListHelper.delUnLoginAction()
        }

        // Kept in toolbarHelper. It is bound to the toolbar and enabled against the RecyclerView,
        // so the toolbar effect follows the list.
        val manager = BlurEffectManager(this)
        toolbarHelper = manager
        manager.bindBlurTarget(binding.toolbar)
        manager.enableBlurEffectByRecyclerView(binding.recyclerView)

        replaceSystemWindowInsets(binding.contentLayout)
        AppUtils.fitNavigationBarMode(this)
        // The extra defaults to false, so without it back simply finishes.
        skipToManage = getIntent().getBooleanExtra("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", false)
        binding.refreshLayout.setOnLoadMoreListener(MessageSessionRefreshListener(this))

        // These registrations pair with the unregister calls in onDestroy. Without those calls,
        // EventBus and LocalBroadcastManager would keep a reference to the destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        newMessageReceiver = NewMessageReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.vivo.space.action.RECEIVE_MESSAGE_INFO")
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiver, intentFilter)
        // Each observer forwards to a companion handler. Because the activity is passed as the
        // lifecycle owner, the observers are removed on destroy without extra code.
        sessionListViewModel.functionMessageList.observe(this, Observer { onSessionSelected(this, it) })
        sessionListViewModel.sessionList.observe(this, Observer { onSessionsLoaded(this, it) })
        forumSessionViewModel.userInfoList.observe(this, Observer { onSessionsUpdated(this, it) })
        groupMsgViewModel.hasMore.observe(this, Observer { hasMore ->
            setupToolbarDoubleIcon(this, hasMore)
        })
        groupMsgViewModel.groupListState.observe(this, Observer { onGroupChatStateChanged(this, it) })
        messageCenterViewModel.sessionListLiveData.observe(this, Observer { onSessionListChanged(this, it) })
        // Loading starts only after every observer exists, so the view-model results flow into
        // messageCenterViewModel through the handlers above.
        queryMessageFromDB()
        val thread = PersonalMessageTask()
        // PersonalMessageTask runs on the shared thread pool instead of the main thread.
        AppThreadPool.getInstance().execute(thread)
        forumMsgViewModel.doForumQueryNum()
        groupMsgViewModel.refreshSessionGroupList()
        listAdapter = ForumMessageListAdapter(this, sessionListViewModel)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(listAdapter)
        // Item animations are turned off. Every list update replaces the whole data list and calls
        // notifyDataSetChanged.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addOnItemTouchListener(AdapterTouchListener(this))
        // The query listener, CommentEventFunction with code 5, is how the adapter asks for user
        // info it lacks.
        listAdapter.setQueryListener(CommentEventFunction(this, 5))
    }

    override fun onResume() {
        super.onResume()
        // When the activity returns, it reports exposure again for the banner, the clear-unread
        // dialog and the long-press menu if each is still on screen.
        if (binding.recallView.visibility == View.VISIBLE) {
            reportEvent("069|004|02|077", "")
        }
        val clearUnreadDialog = clearUnreadDialog
        if (clearUnreadDialog != null && clearUnreadDialog.isShowing()) {
            reportEvent("069|003|02|077", "")
        }
        val menuWindow = menuWindow
        if (menuWindow != null && menuWindow.isShowing) {
            reportNotifyExposure()
        }

        // A positive checkPermissionChanged result dismisses and drops the recall helper. Only a
        // result of 2 also hides the banner, and it does so without the hide report.
        val recallPermissionHelper = recallPermissionHelper
        if (recallPermissionHelper != null) {
            val checkPermission = recallPermissionHelper.checkPermissionChanged()
            androidx.constraintlayout.widget.b_2.b(checkPermission, "onResume checkPermission: ", "MessageSessionListActivity")
            if (checkPermission > 0) {
                this.recallPermissionHelper?.dismiss()
                this.recallPermissionHelper = null
                if (checkPermission == 2) {
                    updateNotifyViewHidden(false)
                }
            }
        }

        // If the banner is visible, permission status 0 hides it and stores the hide time. Any
        // other status refreshes the banner text and calls setChannelSwitch(false).
        if (binding.recallView.visibility == View.VISIBLE) {
            val permissionStatus = NotifyUtil.getPermissionStatus()
            if (permissionStatus == 0) {
                updateNotifyViewHidden(false)
            } else {
                updateNotifyView()
                lifecycleScope.launch {
                }
                BaseNotificationHelper.setChannelSwitch(false)
            }
        }
        lifecycleScope.launch {
        }
        // Exposure tracking resumes against the current RecyclerView on every resume, and a trace
        // event with type 2 is sent each time.
        exposure.onResume(binding.recyclerView)
        VivoDataReportUtils.reportTraceImmediateEvent(2, "069|000|55|077", null)
    }

    override fun onPause() {
        super.onPause()
        exposure.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Every start fetches the out-push message list and forces a group chat info refresh with
        // isRefresh true.
        OutPushMessageHelper.fetchOutMessageList(this)
        groupMsgViewModel.refreshGroupChatInfo(isRefresh = true)
    }

    override fun onBackPressed() {
        // With skipToManage set, the tab activity opens on fragment 0 with BACK_TO_RECOMMEND. If
        // the tab activity is already on top, SINGLE_TOP, NEW_TASK, CLEAR_TOP and
        // RESET_TASK_IF_NEEDED are used; otherwise only CLEAR_TOP is used. The activity finishes
        // in both cases.
        if (skipToManage) {
            val postcardRouter = RouterHelper.build("/app/vivo_space_tab_activity")
                .withInt("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 0)
                .withBoolean("com.vivo.space.ikey.BACK_TO_RECOMMEND", true)

            if (ActivityStack.getInstance().isVivoTabOnTop()) {
                postcardRouter.withFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
            } else {
                postcardRouter.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            postcardRouter.navigation(this)
        }
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what onCreate registered and whatever was created on demand: the receiver, the
        // EventBus subscription, the recall helper, the dialog and the ringtone player.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver)
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        val permisRecallHelper = recallPermissionHelper
        if (permisRecallHelper != null) {
            permisRecallHelper.dismiss()
            recallPermissionHelper = null
            LogUtils.debug("MessageSessionListActivity", "PermisRecallHelper is released")
        }
        DialogUtils.dismissDialog2(clearUnreadDialog)
        permissionHelper?.stopDeleteRingtone()
    }

    override fun onRecallPermissionClick() {
        updateNotifyViewHidden(true)
    }

    /**
     * Refreshes the banner content only while the banner is visible. It is called on every
     * merged-list change and from refreshNotifyView.
     */
    private fun updateNotifyView() {
        ForumExtend.handleVideoRoute(
            "updateNotifyView",
            "MessageSessionListActivity",
        )
        if (binding.recallView.visibility == View.VISIBLE) {
            binding.recallView.refreshContent()
        }
    }

    /**
     * Shows the merged list unless the menu is open. For example, an empty list with isAllLoaded
     * true shows the empty view. An empty list while more may still load, or any non-empty list,
     * shows SUCCESS. A null value changes nothing.
     */
    private fun updateListState() {
        val menuWindow = menuWindow
        if (menuWindow != null && menuWindow.isShowing) {
            pendingListRefresh = true
            return
        }
        val messageList = messageCenterViewModel.sessionListLiveData.value
        if (messageList != null) {
            if (messageList.isEmpty() && messageCenterViewModel.isAllLoaded()) {
                binding.loadView.setLoadState(LoadState.EMPTY)
            } else {
                binding.loadView.setLoadState(LoadState.SUCCESS)
            }
            // The adapter update is posted to the RecyclerView's queue. It therefore runs after
            // the current main-thread work, not inside the observer call.
            binding.recyclerView.post {
                listAdapter.setDataList(messageList)
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Hides the banner, resets the refresh layout margin and stores the current time under
     * STAMP_SHOW_NOTIFY_RECALL. Only onRecallPermissionClick passes true, which also reports the
     * hide; every other caller passes false.
     */
    private fun updateNotifyViewHidden(isReport: Boolean) {
        if (isReport) {
            reportEvent("069|004|01|077", getString(R.string.space_service_notify_auth_hidden))
        }
        val cachePreferences = CachePreferences.getInstance()
        cachePreferences.putLong(
            "com.vivo.space.service.spkey.STAMP_SHOW_NOTIFY_RECALL",
            System.currentTimeMillis()
        )
        binding.recallView.visibility = View.GONE

        // With as?, the margin is left as it is if the params are not MarginLayoutParams.
        val layoutParam = binding.refreshLayout.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParam?.topMargin = 0
    }

    /**
     * Reloads every source: all sessions, stored user info, IM conversations through
     * BlockListQueryCallback, and function messages. The view-model results return through the
     * observers set in onCreate.
     */
    @ReflectionMethod
    private fun queryMessageFromDB() {
        sessionListViewModel.getAllMessageSessionList()
        forumSessionViewModel.updateAllUserInfo()
        IMManager.INSTANCE.queryConversations(BlockListQueryCallback())

        sessionListViewModel.queryFunctionMessageFromDB()

        // The button is hidden when a0_2.a() is true. imageView copies the button's visibility at
        // the end, so after this call both share one visibility.
        binding.button.visibility = if (a0_2.a())
            View.GONE else View.VISIBLE
        LibExtendHelper.setViewNightMode(0, binding.imageView)
        // Load-more paging is enabled only when LoginHelper reports a login, and this is checked
        // again on each reload.
        binding.refreshLayout.setEnableLoadMore(LoginHelper.isLoggedIn())
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.imageView.setImageResource(R.drawable.vivospace_forum_push_setting_on_night)
        } else {
            binding.imageView.setImageResource(R.drawable.vivospace_forum_push_setting_on)
        }

        binding.imageView.visibility = binding.button.visibility
    }

    /**
     * Reports menu exposure with the service id and name last stored through setServiceId and
     * setName.
     */
    private fun reportNotifyExposure() {
        val params = HashMap<String, String>()
        params["service_id"] = serviceId.toString()
        params["name"] = serviceName
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "069|005|02|077",
            params
        )
    }

    /**
     * Unlike reportNotifyExposure, the service id comes from the chat itself through
     * MessageSessionListExposure.getServiceId. The name is looked up from that id, and the menu
     * action text goes in the button field.
     */
    private fun reportMessageClick(chat: MessageSessionModel, content: String) {
        val serviceId = MessageSessionListExposure.getServiceId(chat)
        val serviceName = MessageSessionEnumUtil.getServerNameByServerId(serviceId)

        val params = HashMap<String, String>()
        params["service_id"] = serviceId.toString()
        params["name"] = serviceName
        params["button"] = content
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "069|005|01|077",
            params
        )
    }

    /**
     * Creates the recall helper on first use and keeps it, so onResume can check for a permission
     * change after the user comes back. Any exception is logged and the request ends there.
     */
    fun requestRecallPermission() {
        try {
            recallPermissionHelper ?: run {
                recallPermissionHelper = NotifyRecallHelper(0)
            }
            recallPermissionHelper?.permissionRecall(this)
            reportEvent(
                "069|004|01|077",
                getString(R.string.space_service_notify_auth_request)
            )
        } catch (e: java.lang.Exception) {
            LogFormatter.printLog("goSettingNotifyRecall: ", e.message, "MessageSessionListActivity")
        }
    }

    /**
     * 清空未读消息
     */
    private fun showClearUnreadDialog() {
        // A cached dialog is shown, and its exposure is reported. Otherwise the dialog is built
        // with a confirm button (ClearAllUnreadListener) and a cancel button, cached, and this
        // method calls itself once to show it.
        clearUnreadDialog?.let {
            reportEvent("069|003|02|077", "")
            it.show()
        } ?: run {
            val dialogBuilder = SpaceVDialogBuilder(
                this,
                -3
            )
            dialogBuilder.W(R.string.space_service_clear_all_unread)
            dialogBuilder.S(
                R.string.space_service_clear_all_confirm,
                ClearAllUnreadListener(this)
            )
            dialogBuilder.M(
                R.string.forum_main_cancel,
                ClearMessageDialogClickListener(this)
            )
            clearUnreadDialog = dialogBuilder.create()
            showClearUnreadDialog()
        }
    }

    /**
     * The permission-switch event hides the banner without a hide report.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseNotifyButton(event: NotifySwitchEvent) {
        updateNotifyViewHidden(false)
    }

    /**
     * A non-null login event with a0_2.a() true clears the unlogged action and reloads both the
     * sessions and the group list.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(item: LoginEventModel?) {
        if (item != null && a0_2.a()) {
            MessageSessionListHelper.delUnLoginAction()
            queryMessageFromDB()
            groupMsgViewModel.refreshSessionGroupList()
        }
    }

    /**
     * Reconciles local unread state with the server's counts, and does nothing when the response
     * has no data. Any unread data reloads all sources. After that, the handling depends on
     * whether likeNum is 0.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(numBean: ForumMsgResponse) {
        val msgSessionListBean = numBean.getData()
        if (msgSessionListBean == null) {
            return
        }
        ForumExtend.handleVideoRoute(
            "onMessageEvent numBean = $msgSessionListBean",
            "MessageSessionListActivity",
        )
        if (msgSessionListBean.hasUnread()) {
            MessageSessionListHelper.delPushClickAction()
            queryMessageFromDB()
        }
        if (msgSessionListBean.getLikeNum() == 0) {
            // When likeNum is 0, the sum is just the notice, at and content counts. The
            // stored-record update and the refresh below run only when all three are 0.
            val countNum = msgSessionListBean.getLikeNum() + msgSessionListBean.getNoticeNum() + msgSessionListBean.getAtNum() + msgSessionListBean.getContentNum()
            if (countNum == 0) {
                try {
                    val selectionArgs = arrayOf(UserInfoManager.getInstance().getOpenId())
                    val contentResolver = BaseApplication.getInstance().getContentResolver()
                    val values = ContentValues()
                    values.put("isRead", 1)
                    values.put("isShown", 1)
                    // Sets isRead and isShown to 1 on the stored records of msgClassType 5 or 11
                    // that belong to the current openId.
                    contentResolver.update(
                        UserMessageRecord.contentUri,
                        values,
                        " ( msgClassType=5 or msgClassType=11 )  and (msgSkipType>=7 or msgSkipType<=15 )  and openId=?",
                        selectionArgs
                    )
                } catch (e: Exception) {
                }
                // An empty MessageCenterInfo is sent with type 1, and the function messages are
                // queried again so their rows update. This still runs if the update above throws.
                val noticeInfo = MessageCenterInfo()
                MessageCenterManager.getInstance()
                    .notifyMessageChanged(noticeInfo, 1)
                sessionListViewModel.queryFunctionMessageFromDB()
            }
        } else {
            // Example: a system unread count of 3 with noticeNum 0 marks skip types 9, 10, 11 and
            // 13 read. Forum unread with atNum 0 marks 12. Community unread with contentNum 0
            // marks 7 and 8. handlerNum becomes 1 if any of these ran, and only then are listeners
            // notified with type 2 and the counts refreshed.
            var handlerNum = 0
            if (UnreadMsgNumManager.getInstance().getSystemUnreadCount() > 0
                && msgSessionListBean.getNoticeNum() == 0) {
                handlerNum = 1
                MessageCenterHelper.markReadByMsgSkipType(9)
                MessageCenterHelper.markReadByMsgSkipType(10)
                MessageCenterHelper.markReadByMsgSkipType(11)
                MessageCenterHelper.markReadByMsgSkipType(13)
            }
            if (UnreadMsgNumManager.getInstance().getForumUnreadCount() > 0
                && msgSessionListBean.getAtNum() == 0) {
                MessageCenterHelper.markReadByMsgSkipType(12)
                handlerNum = 1
            }
            if (UnreadMsgNumManager.getInstance().getCommunityUnreadCount() > 0
                && msgSessionListBean.getContentNum() == 0) {
                MessageCenterHelper.markReadByMsgSkipType(7)
                MessageCenterHelper.markReadByMsgSkipType(8)
                handlerNum = 1
            }
            if (handlerNum == 1) {
                MessageCenterManager.getInstance()
                    .notifyMessageChanged(null, 2)
                UnreadMsgNumManager.getInstance().refreshUnreadCountWithCallback()
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateEvent?) {
        // A login state change hides the banner without a hide report.
        updateNotifyViewHidden(false)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RedDotCount) {
        if (listAdapter == null) {
            return
        }

        // Reloads all sources and redraws the current rows at once, then passes the event's
        // message to a new OutPushMessageHandler.
        queryMessageFromDB()
        listAdapter.notifyDataSetChanged()
        OutPushMessageHandler(this).handle(event.getMessage())
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimestampHolder?) {
        // A null event is only logged. Otherwise its timestamp is passed on to refresh group chat
        // info.
        LogUtils.debug("MessageSessionListActivity", "onMessageEvent: GroupChatEventModel=" + event?.getTimestamp())
        if (event != null) {
            groupMsgViewModel.refreshGroupChatInfo(event.getTimestamp())
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForumUpdateGroupChatEventModel?) {
        LogFormatter.printLog("onMessageEvent: ForumUpdateGroupChatEventModel=", event?.groupId, "MessageSessionListActivity")
        // A true isShow refreshes that one group with the second argument set to true, and false
        // removes it. A groupId that cannot be parsed is logged and the event is dropped.
        if (event != null) {
            try {
                // groupId 需转成 Long 使用
                if (event.isShow) {
                    groupMsgViewModel.refreshGroupChatInfo(event.groupId.toLong(), true)
                } else {
                    groupMsgViewModel.removeMessage(event.groupId.toLong())
                }
            } catch (throwable: NumberFormatException) {
                LogUtils.errorWithThrowable(
                    "MessageSessionListActivity",
                    "groupId is not Long", throwable
                )
            }
        }
    }

    /**
     * Registered for RECEIVE_MESSAGE_INFO on the local broadcast manager. Each broadcast that
     * carries an intent queries only the function messages again.
     */
    private inner class NewMessageReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            LogUtils.debug("MessageSessionListActivity", "receiver new message")
            if (intent == null) {
                return
            }
            //服务消息中心
            sessionListViewModel.queryFunctionMessageFromDB()
        }
    }

    companion object {
        // The list observers, for the Java Function1 dispatchers, which hand Unit back. Each
        // source is converted and handed to messageCenterViewModel, which merges them into
        // sessionListLiveData.
        @JvmStatic
        fun onSessionSelected(activity: MessageSessionListActivity, messages: List<MessageCenterInfo>): Any {
            // Only the function-message part is handed over here; the other sources reach the
            // merged list through their own handlers.
            val sessionModels = MessageSessionModel.fromObjects(messages)
            activity.messageCenterViewModel.setFunctionSessionList(sessionModels)
            androidx.constraintlayout.widget.b_2.b(messages.size, "messageSessionListViewModel.functionSessionListLiveData.size: ", "MessageSessionListActivity")
            return Unit
        }

        @JvmStatic
        fun onSessionsLoaded(activity: MessageSessionListActivity, sessions: List<Session>): Any {
            val sessionModels = MessageSessionModel.fromObjects(sessions)
            activity.messageCenterViewModel.setSessionList(sessionModels)
            androidx.constraintlayout.widget.b_2.b(sessions.size, "messageSessionListViewModel.sessionAllMessageListLiveData.size: ", "MessageSessionListActivity")
            return Unit
        }

        @JvmStatic
        fun onSessionsUpdated(activity: MessageSessionListActivity, userInfos: List<ForumQueryUserInfoServerBean.DataBean.ListBean>): Any {
            androidx.constraintlayout.widget.b_2.b(userInfos.size, "sessionListViewModel.userInfoListLiveData.size: ", "MessageSessionListActivity")
            activity.messageCenterViewModel.updateUserInfo(userInfos)
            return Unit
        }

        /**
         * A success with isLoadEnd only closes the load-more footer and leaves the list unchanged.
         * Otherwise the footer is closed according to isLastPage, and the group chats from
         * getGroupMsgs go to setGroupChatList along with the new page data. An error passes two
         * empty lists and marks no more data.
         */
        @JvmStatic
        fun onGroupChatStateChanged(activity: MessageSessionListActivity, state: ForumGroupMsgListViewModel.ListState): Any {
            if (state is ForumGroupMsgListViewModel.ListState.SuccessState) {
                val refreshLayout = activity.binding.refreshLayout
                if (state.isLoadEnd) {
                    refreshLayout.finishLoadMore()
                    return Unit
                }
                if (state.isLastPage) {
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                androidx.constraintlayout.widget.b_2.b(state.data.size, "groupMsgListViewModel.groupChatMessages.size: ", "MessageSessionListActivity")
                // The pinned group chats come from the view model, or none when it has none yet.
                val oldList = MessageSessionModel.fromObjects(activity.groupMsgViewModel.getGroupMsgs().value ?: emptyList())
                val newList = MessageSessionModel.fromObjects(state.data)
                activity.messageCenterViewModel.setGroupChatList(oldList, newList)
            } else if (state is ForumGroupMsgListViewModel.ListState.ErrorState) {
                val oldList: ArrayList<MessageSessionModel> = ArrayList()
                val newList: ArrayList<MessageSessionModel> = ArrayList()
                activity.messageCenterViewModel.setGroupChatList(oldList, newList)

                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            return Unit
        }

        @JvmStatic
        fun onSessionListChanged(activity: MessageSessionListActivity, list: List<MessageSessionModel>): Any {
            // Every change to the merged list refreshes the banner first and then the list.
            activity.updateNotifyView()
            activity.updateListState()
            androidx.constraintlayout.widget.b_2.b(list.size, "messageCenterViewModel.allMessages.size: ", "MessageSessionListActivity")
            return Unit
        }

        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onItemClick(
            mSessionActivity: MessageSessionListActivity,
            chat: MessageSessionModel,
        ) {
            // Routes a click by session type: 0 is a forum Session, 2 is a group chat, and 1 is a
            // message-center entry. Other types do nothing.
            val type = chat.getSessionType()
            if (type != 1) {
                if (type == 0) {
                    val forumMsg: Session = chat.getSession()
                    // Only a user (non-official) session with a0_2.a() true opens the forum
                    // session detail. Every other session opens the normal message detail,
                    // reported under the service id mapped from its openId.
                    if (forumMsg.officialSessionFlag == 0 && a0_2.a()) {
                        reportSessionClick(7, "", "")
                        if (forumMsg.userInfo != null) {
                            androidx.constraintlayout.core.a_2.a("/forum/sessionDetail")
                                .withParcelable("otherUserInfo", forumMsg.userInfo)
                                .navigation()
                        } else {
                            androidx.constraintlayout.core.a_2.a("/forum/sessionDetail")
                                .withString("openId", forumMsg.otherOpenId)
                                .navigation()
                        }
                        reportEvent("219|001|01|077", "")
                    } else {
                        val serviceId = MessageSessionEnumUtil.getServerIdByOpenId(forumMsg.otherOpenId)
                        reportSessionClick(serviceId, "", "")
                        if (forumMsg.userInfo != null) {
                            androidx.constraintlayout.core.a_2.a("/app/normal_message_detail_activity")
                                .withString("openId", forumMsg.otherOpenId)
                                .withString("titleName", forumMsg.userInfo?.nickName)
                                .withString("avatar", forumMsg.userInfo?.avatar)
                                .navigation()
                        } else {
                            androidx.constraintlayout.core.a_2.a("/app/normal_message_detail_activity")
                                .withString("openId", forumMsg.otherOpenId)
                                .withString("titleName", MessageSessionEnumUtil.getServerNameByOpenId(forumMsg.otherOpenId))
                                .navigation()
                        }
                    }
                } else if (type == 2) {
                    val groupChat = chat.getForumMessage()
                    val jumpUrl = groupChat.getJumpUrl()
                    val atMe = if (groupChat.getAtMe()) 1 else 0
                    val atAll = if (groupChat.getAtAll()) 1 else 0
                    val groupId = groupChat.getGroupId().toString()
                    val avatar = groupChat.getGroupIcon()
                    val groupName = groupChat.getGroupName()
                    val memberNum = groupChat.getGroupMemberNum().toString()
                    if (!TextUtils.isEmpty(groupId)) {
                        // The group's id, icon, name and member count are stored before the jump.
                        // A null icon or name is stored as an empty string.
                        GroupChatDataProvider.saveJumpBean(
                            ForumJumpGroupChatBean(groupId, avatar ?: "", groupName ?: "", memberNum)
                        )
                        BridgeCenter.getBridge()
                        // Example: jumpUrl x?a=1, groupId 42, atMe true and atAll false give
                        // x?a=1&groupId=42&atMe=1&atAll=0. The parameters are joined with &, so
                        // they extend any query string already in jumpUrl.
                        JumpUtils.jumpByUrl(
                            mSessionActivity,
                            "$jumpUrl&groupId=$groupId&atMe=$atMe&atAll=$atAll"
                        )
                    }
                    // The read and @ flags are cleared for the group whether or not the jump ran.
                    // The click is reported with id 19 plus the group id and name.
                    mSessionActivity.groupMsgViewModel.markGroupChatRead(groupChat.getGroupId())
                    mSessionActivity.groupMsgViewModel.clearGroupChatAtFlags(groupChat.getGroupId())
                    reportSessionClick(19, groupChat.getGroupId().toString(), groupChat.getGroupName())
                }
            } else {
                val messagemsg = chat.getMessageCenterInfo()
                // msgClassType 101 reports id 8 and then opens the custom service page. When
                // a0_2.a() is false, login starts instead.
                if (messagemsg.msgClassType == 101) {
                    reportSessionClick(8, "", "")
                    if (!a0_2.a()) {
                        LoginHelper.getInstance().startLogin(mSessionActivity, mSessionActivity, "")
                    } else {
                        val bundle = Bundle()
                        bundle.putString("source", "0")
                        // intentFrom is 0 when lastReceiveMsgTime is below 100 and 102 otherwise.
                        // For example, 50 gives 0 and 1000 gives 102.
                        val startTime = if (messagemsg.lastReceiveMsgTime < 100L) 0 else 102
                        androidx.constraintlayout.core.a_2.a("/service/custom_service_activity")
                            .withInt("intentFrom", startTime)
                            .withBoolean("intentFlag", true)
                            .withBundle("intentBundle", bundle)
                            .navigation()
                    }
                } else if (messagemsg.msgClassType != 5 && messagemsg.msgClassType != 11) {
                    if (chat.getMessageCenterInfo() != null) {
                        val msgClassType = chat.getMessageCenterInfo().msgClassType
                        reportSessionClick(MessageSessionListExposure.mapMsgClassType(msgClassType), "", "")
                        androidx.constraintlayout.core.a_2.a("/app/normal_message_detail_activity")
                            .withString("titleName", chat.getMessageCenterInfo().msgClassName)
                            .navigation()
                    }
                } else {
                    reportSessionClick(11, "", "")
                    RouterHelper.build("/forum/newMessageCenter").navigation()
                }
            }
        }

        @JvmStatic
        fun refreshNotifyView(mSessionActivity: MessageSessionListActivity) {
            mSessionActivity.updateNotifyView()
        }

        /**
         * All session clicks share this event. The name is looked up from the same id, style and
         * type stay empty, and only the group chat branch fills in a chat id and name.
         */
        @JvmStatic
        private fun reportSessionClick(reportId: Int, chatId: String?, chatName: String?) {
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "069|001|01|077",
                hashMapOf(
                    "name" to MessageSessionEnumUtil.getServerNameByServerId(reportId),
                    "service_id" to reportId.toString(),
                    "style" to "", "type" to "",
                    "chat_id" to chatId, "chat_name" to chatName)
            )
        }

        /**
         * Called for every hasMore value, but it acts only on a supported device when the value is
         * true. Night mode picks both icons. Each slot goes through O0 when toolbar.v holds for
         * its id and through p otherwise. The first icon then gets DispatchClickListener 6 and the
         * second CallCheckClickHandler 6.
         */
        @JvmStatic
        fun setupToolbarDoubleIcon(mSessionActivity: MessageSessionListActivity, state: Boolean) {
            if (ForumLinkUtils.isSupportedDevice()) {
                if (state) {
                    val toolbar = mSessionActivity.binding.toolbar
                    toolbar.s0(toolbar.rightFirstIconId)
                    val iconId = if (LibExtendHelper.updateNightMode(mSessionActivity.resources.configuration)) R.drawable.vigour_ic_new_night_marking_line else R.drawable.vigour_ic_new_marking_line
                    val rightSecondIconId = if (LibExtendHelper.updateNightMode(mSessionActivity.resources.configuration)) R.drawable.vigour_ic_new_night_help_line else R.drawable.vigour_ic_new_help_line
                    val ll1: View.OnClickListener = DispatchClickListener(mSessionActivity, 6)
                    val ll2: View.OnClickListener = CallCheckClickHandler(mSessionActivity, 6)
                    try {
                        if (rightSecondIconId > 0 && iconId > 0) {
                            if (toolbar.v(toolbar.rightSecondIconId)) {
                                toolbar.O0(toolbar.rightSecondIconId, rightSecondIconId)
                            } else {
                                toolbar.p(rightSecondIconId, toolbar.rightSecondIconId, 0)
                            }
                            if (toolbar.v(toolbar.rightFirstIconId)) {
                                toolbar.O0(toolbar.rightFirstIconId, iconId)
                            } else {
                                toolbar.p(iconId, toolbar.rightFirstIconId, 1)
                            }
                            if (toolbar.findViewById<View>(toolbar.rightSecondIconId) != null) {
                                toolbar.findViewById<View>(toolbar.rightSecondIconId).setOnClickListener(ll2)
                            }
                            if (toolbar.findViewById<View>(toolbar.rightFirstIconId) != null) {
                                toolbar.findViewById<View>(toolbar.rightFirstIconId).setOnClickListener(ll1)
                            }
                        }
                    } catch (e: Exception) {
                        // An error here is logged and stops the icon setup only. The content
                        // description and the exposure report below still run.
                        LogUtils.errorWithThrowable(
                            "SpaceVToolbar",
                            "setRightDoubleIcon error=",
                            e
                        )
                    }
                    mSessionActivity.binding.toolbar.rightSecondIcon?.contentDescription = mSessionActivity.resources.getString(R.string.forum_main_search)
                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "069|006|02|077", HashMap<String, String>()
                    )
                }
            }
        }

        @JvmStatic
        fun clearAllUnreadFromMenu(mSessionActivity: MessageSessionListActivity) {
            // The clear-unread click is reported before the dialog opens.
            // clearAllUnreadFromToolbar does the same.
            reportEvent(
                "069|002|01|077",
                ""
            )
            mSessionActivity.showClearUnreadDialog()
        }

        /**
         * The toolbar's second icon (CallCheckClickHandler 6), the clear-unread entry of the double
         * icon bar.
         */
        @JvmStatic
        fun handleClick(mSessionActivity: MessageSessionListActivity) {
            clearAllUnreadFromMenu(mSessionActivity)
        }

        @JvmStatic
        fun clearAllUnreadFromToolbar(mSessionActivity: MessageSessionListActivity) {
            reportEvent(
                "069|002|01|077",
                ""
            )
            mSessionActivity.showClearUnreadDialog()
        }

        @JvmStatic
        fun refreshSessions(mSessionActivity: MessageSessionListActivity) {
            // Sends only the menu exposure report, using the stored service id and name.
            mSessionActivity.reportNotifyExposure()
        }

        @JvmStatic
        fun setName(mSessionActivity: MessageSessionListActivity, name: String) {
            mSessionActivity.serviceName = name
        }

        @JvmStatic
        fun setServiceId(mSessionActivity: MessageSessionListActivity, id: Int?) {
            mSessionActivity.serviceId = id
        }

        @JvmStatic
        fun startItemHelper(mSessionActivity: MessageSessionListActivity) {
            // Creates the ringtone player on first use, then plays the delete sound. onDestroy
            // stops it.
            mSessionActivity.permissionHelper ?: run {
                mSessionActivity.permissionHelper = DeleteRingtonePlayer(0)
            }
            mSessionActivity.permissionHelper?.playDeleteRingtone()
        }

        @JvmStatic
        fun reportNotifyEvent(mSessionActivity: MessageSessionListActivity, content: String) {
            reportEvent("069|003|01|077", content)
        }

        @JvmStatic
        fun queryUserInfo(mSessionActivity: MessageSessionListActivity, openId: String) {
            mSessionActivity.forumSessionViewModel.queryUserInfoByopenIds(openId)
        }

        /**
         * The adapter's query listener: a session row whose user is not stored yet asks for it.
         */
        @JvmStatic
        fun onKeywordChanged(mSessionActivity: MessageSessionListActivity, openId: String) {
            queryUserInfo(mSessionActivity, openId)
        }

        @JvmStatic
        fun showMenuWindow(mSessionActivity: MessageSessionListActivity, leftMessage: MessageSessionModel, index: Int,
                           anchorView: View, xPos: Int, yPos: Int) {
            // Builds and shows the long-press menu for one row. The labels come from a string
            // array chosen by leftMessage.isTop(), and item positions 0 and 1 are handled by
            // handleMenuItemClick as the pin toggle and delete.
            val sessionMenuWindow = MessageSessionListMenuWindow(mSessionActivity)
            sessionMenuWindow.width = ResourceUtils.getDimensionPixelSize(
                R.dimen.space_service_message_menu_window_width,
                mSessionActivity
            )
            sessionMenuWindow.isModal = true
            sessionMenuWindow.updateAnimationStyle()
            sessionMenuWindow.fitWidthToItems()

            val itemArrRes = if (leftMessage.isTop()) {
                R.array.space_service_message_short_init_menu
            } else {
                R.array.space_service_message_short_init_cancel_menu
            }
            val arrayNames = BaseApplication.getInstance().getResources().getStringArray(itemArrRes)
            val dropDownListItemList = ArrayList<com.torviria.widget.popup.DropDownListItem>()
            if (arrayNames.isNotEmpty()) {
                for (i in arrayNames.indices) {
                    dropDownListItemList.add(com.torviria.widget.popup.DropDownListItem(arrayNames[i]))
                }
            }
            sessionMenuWindow.setItemData(dropDownListItemList)
            // The horizontal offset is xPos kept within a margin of both screen edges. For
            // example, screen 1080, window 400 and margin 48 give 48..632, so xPos 900 becomes 632
            // and xPos 10 becomes 48. coerceIn throws IllegalArgumentException when rightMaxWidth
            // is below rightMinWidth.
            val rightMinWidth = ResourceUtils.getDimensionPixelSize(
                R.dimen.vui_global_marging_high,
                mSessionActivity
            )
            val rightMaxWidth = ScreenSizeUtil.getRealScreenWidth(mSessionActivity) - sessionMenuWindow.width - rightMinWidth
            sessionMenuWindow.horizontalOffset = xPos.coerceIn(rightMinWidth, rightMaxWidth)
            sessionMenuWindow.anchorView = anchorView
            // The anchor row stays selected until onPopupDismissed clears it.
            anchorView.isSelected = true
            sessionMenuWindow.setOnItemClickListener(MessageSessionItemClickListener(mSessionActivity, index, leftMessage))
            sessionMenuWindow.setOnDismissListener { onPopupDismissed(anchorView, mSessionActivity) }
            LibExtendHelper.applyNightPopupStyle(sessionMenuWindow)
            sessionMenuWindow.show()

            // isMenuAboveAnchor() is read only after the first show(), so the vertical offset is worked out then
            // and applied by the second show(). When the menu shows above the anchor the offset is yPos measured from
            // the anchor top, clamped to 0..height. Otherwise it is measured from the anchor
            // bottom, clamped to -height..0. For example, with anchor top 200, bottom 350 and yPos
            // 260, the offset is 60 in the first case and -90 in the second.
            val offsetY = if (sessionMenuWindow.isMenuAboveAnchor()) {
                (yPos - anchorView.top).coerceIn(0, anchorView.height)
            } else {
                (yPos - anchorView.bottom).coerceIn(-anchorView.height, 0)
            }
            ForumExtend.handleVideoRoute("isAboveAnchor = ${sessionMenuWindow.isMenuAboveAnchor()}  offsetY = $offsetY",
                "MessageSessionListActivity")
            sessionMenuWindow.verticalOffset = offsetY
            sessionMenuWindow.show()
            // Stored so that updateListState can see the menu is open and defer.
            mSessionActivity.menuWindow = sessionMenuWindow
        }

        @JvmStatic
        private fun reportEvent(eventName: String, buttonName: String) {
            // The button entry is added only for non-empty text, so an empty name reports an empty
            // parameter map.
            val params = HashMap<String, String>()
            if (!TextUtils.isEmpty(buttonName)) {
                params["button"] = buttonName
            }
            VivoDataReportUtils.reportTraceImmediateEvent(1, eventName, params)
        }

        /**
         * Clears the row selection, then replays a list update that arrived while the menu was
         * open.
         */
        private fun onPopupDismissed(view: View, activity: MessageSessionListActivity) {
            view.isSelected = false
            if (activity.pendingListRefresh) {
                activity.updateListState()
                activity.pendingListRefresh = false
            }
        }

        @JvmStatic
        fun handleMenuItemClick(
            mSessionActivity: MessageSessionListActivity,
            position: Int,
            chat: MessageSessionModel,
            itemPos: Int,
        ) {
            // Acts on the row at position in the adapter's current list, and an out-of-range
            // position only dismisses the menu. Item 0 toggles pinning and item 1 deletes. For
            // group chats (type 2), both are mirrored in groupMsgViewModel using msgId as a Long.
            // The menu is dismissed afterwards, which flushes any deferred refresh.
            val list = mSessionActivity.listAdapter.getDataList()
            if (!ForumExtend.isValidIndex(position, list)) {
                mSessionActivity.menuWindow?.dismiss()
            } else {
                when (itemPos) {
                    0 -> {
                        if (chat.isTop()) {
                            val messageCenterViewModel = mSessionActivity.messageCenterViewModel
                            messageCenterViewModel.cancelTopMessage(position)
                            if (chat.getSessionType() == 2) {
                                mSessionActivity.groupMsgViewModel.cancelTopMessage(chat.getMsgId().toLong())
                            }
                            mSessionActivity.reportMessageClick(chat, ResourceUtils.getString2(R.string.space_service_cancel_top))
                        } else {
                            val messageCenterViewModel = mSessionActivity.messageCenterViewModel
                            messageCenterViewModel.topMessage(position)
                            if (chat.getSessionType() == 2) {
                                mSessionActivity.groupMsgViewModel.addTopMessage(chat.getMsgId().toLong())
                            }
                            mSessionActivity.reportMessageClick(chat, ResourceUtils.getString2(R.string.space_service_message_front))
                        }
                    }

                    1 -> {
                        val messageCenterViewModel = mSessionActivity.messageCenterViewModel
                        messageCenterViewModel.removeIndex(position)

                        if (chat.getSessionType() == 2) {
                            mSessionActivity.groupMsgViewModel.removeMessage(chat.getMsgId().toLong())
                        }
                        mSessionActivity.reportMessageClick(chat, ResourceUtils.getString2(R.string.space_service_msg_delete))
                    }
                }
                mSessionActivity.menuWindow?.dismiss()
            }
        }

        @JvmStatic
        fun getBinding(mSessionActivity: MessageSessionListActivity): VivospaceMessageSessionListActivityBinding {
            return mSessionActivity.binding
        }

        @JvmStatic
        fun getGroupMsgViewModel(mSessionActivity: MessageSessionListActivity): ForumGroupMsgListViewModel {
            return mSessionActivity.groupMsgViewModel
        }

        @JvmStatic
        fun getItemHelper(mSessionActivity: MessageSessionListActivity): LazyHelper {
            // Reading the value creates the LazyHelper on the first call.
            return mSessionActivity.helperLazy.value
        }

        @JvmStatic
        fun getListAdapter(mSessionActivity: MessageSessionListActivity): ForumMessageListAdapter {
            return mSessionActivity.listAdapter
        }

        @JvmStatic
        fun getServiceId(mSessionActivity: MessageSessionListActivity): Int? {
            return mSessionActivity.serviceId
        }

        @JvmStatic
        fun getExposure(mSessionActivity: MessageSessionListActivity): MessageSessionListExposure {
            return mSessionActivity.exposure
        }

        @JvmStatic
        fun getMessageSessionListViewModel(mSessionActivity: MessageSessionListActivity): MessageSessionListViewModel {
            return mSessionActivity.sessionListViewModel
        }
    }
}
