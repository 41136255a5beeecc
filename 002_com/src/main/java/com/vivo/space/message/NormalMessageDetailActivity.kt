/*
 * Shows one message session's detail list and marks that session read. onCreate copies the title,
 * openId and avatar extras into the shared MessageFilterRule params and sets up the toolbar,
 * header icons, list and blur before the first load. Each load runs params.queryAllDetailMessage
 * on the IO dispatcher, then getAllDetailMessageSuccess on the main thread moves
 * params.excludeList into the adapter and starts marking the session read. Later reloads come from
 * onResume, from the local RECEIVE_MESSAGE_INFO broadcast when ruleName is empty, and from the
 * view model's sessionList when it is not; mAlreadyLoadData gates all three, and mStop drops
 * results while the page is stopped.
 */
package com.vivo.space.message

import account2.LoginHelper
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.push.PushSwitchChecker
import com.vivo.push.optimize.PushOptimizer
import com.vivo.space.R
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.DisplayUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtil
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.space.service.base.ServiceBaseActivity
import event.ServiceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messagecenter.MessageCenterHelper
import messagecenter.UnreadMsgNumManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.CallUtil
import app.startsource.PushReport
import app.stats.VivoDataReportUtils
import app.device.StatusBarUtils
import blur.navigation.BlurEffectManager

@SuppressLint("NotifyDataSetChanged")
@Route(path = "/app/normal_message_detail_activity")
class NormalMessageDetailActivity : ServiceBaseActivity() {

    /**
     * Its sessionList is observed, and getOfficialMessagesList called, only when params.ruleName
     * is non-empty.
     */
    private val viewModel: NormalMessageDetailViewModel by viewModels()
    private val loadView: SmartLoadView by lazy { findViewById<SmartLoadView>(R.id.vivospace_msgcenter_detail_loadview) }
    private val recyclerView: HeaderAndFooterRecyclerView by lazy { findViewById<HeaderAndFooterRecyclerView>(R.id.vivospace_msgcenter_detail_recyclerview) }
    private val toolBar: SpaceVToolbar? by lazy { findViewById<SpaceVToolbar>(R.id.detail_toolbar) }
    private val avatarFrameLayout: SpaceRelativeLayout by lazy { findViewById<SpaceRelativeLayout>(R.id.detail_avatar_layout) }
    private val avatarImageView: ImageView by lazy { findViewById<ImageView>(R.id.detail_avatar_layout_img) }
    private val secondFrameLayout: SpaceRelativeLayout by lazy { findViewById<SpaceRelativeLayout>(R.id.detail_second_setting_layout) }
    private val secondImageView: ImageView by lazy { findViewById<ImageView>(R.id.detail_second_setting_layout_img) }
    private val tvMessageTime: TextView by lazy { findViewById<TextView>(R.id.detail_message_time_tip) }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val constraintLayout by lazy { findViewById<SpaceConstraintLayout>(R.id.detail_root_layout) }
    /**
     * Rows come from the holder factories of NormalMessageDetailViewHolders via the companion
     * createAdapter.
     */
    private val adapter by lazy { createAdapter(this) }
    /**
     * One MessageFilterRule for the page's whole life: onCreate fills its inputs,
     * queryAllDetailMessage writes results into it on IO, and getAllDetailMessageSuccess reads
     * them on the main thread afterwards.
     */
    private val params by lazy { MessageFilterRule() }
    /**
     * Registered in registerNewMessageReceiver and unregistered in onDestroy.
     */
    private val receiver: NewMessageReceiver by lazy { NewMessageReceiver() }

    /**
     * Read from the intent in onCreate; when true, onBackPressed opens the session list before
     * finishing.
     */
    private var fromPush = false
    /**
     * Becomes true once the first load's query has finished; until then onResume, the broadcast
     * receiver and onMessageListChanged do not reload.
     */
    private var mAlreadyLoadData = false
    /**
     * Set by getAllDetailMessageSuccess so onBackPressed does not start a second read-marking.
     */
    private var messageReadMarked = false
    /**
     * True between onStop and onResume; getAllDetailMessageSuccess returns at once while it is
     * set, so a load that ends in the background changes nothing and leaves lastMessageCount as it
     * was.
     */
    private var mStop = false
    /**
     * The params.startTime of the last update that was applied, used to skip an update that
     * repeats it.
     */
    private var lastMessageCount = 0
    private var helper: BlurEffectManager? = null

    /**
     * 打开论坛个人页面
     */
    private fun openCommunityPersonalPage() {
        LogUtil.d("NormalMessageDetailActivity", "enter community personal page")
        reportClick(getString(R.string.space_message_center_name))
        // The method name passed matches goToSessionDetail below, which takes a UserInfo; that
        // UserInfo holds ruleName, contentKeyword and titleKeyword, which onCreate filled from the
        // openId, avatar and titleName extras.
        LoginHelper.getInstance().checkLoginAndInvoke(
            this, this,
            "goToSessionDetail",
            UserInfo(
                params.ruleName,
                params.contentKeyword,
                params.titleKeyword
            )
        )
    }

    /**
     * 打开私信页面
     */
    internal fun openOfficePrivatePage() {
        LogUtil.d("NormalMessageDetailActivity", "enter office private page")
        reportClick(getString(R.string.space_message_center_im_message_person_desc))
        // The session's ruleName (the openId extra) is the other user's id on the personal page.
        ARouter.getInstance().build("/forum/newpersonal")
            .withString("otherOpenId", params.ruleName)
            .navigation()
    }

    /**
     * 更新消息列表
     */
    private fun getAllDetailMessageSuccess() {
        try {
            // A repeated nonzero startTime ends the update here: e.g. last applied 5, now 5, skip;
            // now 6, apply. A startTime of 0 never skips by this check.
            if (mStop || params.startTime != 0 && params.startTime == lastMessageCount) {
                return
            }
            lastMessageCount = params.startTime
            // Set before the read-marking starts, so a later back press does not start it again.
            messageReadMarked = true
            setMessageToRead()
            // Only a positive endTime changes the tip; at 0 or below it keeps whatever it showed
            // before.
            if (params.endTime > 0) {
                tvMessageTime.text = DisplayUtils.formatBadgeCount(params.endTime)
                tvMessageTime.visibility = View.VISIBLE
            }
            // An empty excludeList leaves the current rows, such as the detailContents appended in
            // onCreate; otherwise the rows are replaced by a fresh ArrayList holding its elements.
            if (params.excludeList.isNotEmpty()) {
                adapter.items.clear()
                adapter.items.addAll(ArrayList(params.excludeList))
            }
            // With no rows the page shows the empty message and returns before
            // notifyDataSetChanged.
            if (adapter.items.isEmpty()) {
                LogUtil.d("NormalMessageDetailActivity", "getAllDetailMessage and datasource is empty")
                loadView.showListEmptyMessage(R.string.space_message_detail_empty)
                loadView.setLoadState(LoadState.EMPTY)
                return
            }
            LogUtil.d("NormalMessageDetailActivity", "getAllDetailMessage and datasource is not empty")
            // Null rows are dropped before the adapter is notified.
            if (adapter.items.contains(null)) {
                adapter.items.removeIf { item: Any? -> item == null }
                LogUtil.d("NormalMessageDetailActivity", "getAllDetailMessage data and element is null")
            }
            adapter.notifyDataSetChanged()
            loadView.setLoadState(LoadState.SUCCESS)
        } catch (e: Exception) {
            com.vivo.space.lib.utils.LogUtils.e("NormalMessageDetailActivity", "refreshNewMessageToList and error", e)
            setMessageToRead()
        }
    }

    /**
     * 刷新新消息
     */
    private fun refreshNewMessageToList() {
        // The launched coroutine runs on the main thread; it suspends while the IO query runs and
        // then applies the result, so params is never read before the query ends.
        if (!isFinishing && !isDestroyed) {
            lifecycleScope.launch {
                LogUtil.d("NormalMessageDetailActivity", "refreshNewMessageToList")
                getAllDetailMessage()
                getAllDetailMessageSuccess()
            }
        } else {
            LogUtil.d("NormalMessageDetailActivity", "refreshNewMessageToList but activity is finish")
        }
    }

    // Loads the page's messages into params off the main thread
    private suspend fun getAllDetailMessage() {
        // withContext returns only after the query completes, so callers can read params right
        // after this call.
        withContext(Dispatchers.IO) {
            params.queryAllDetailMessage()
        }
    }

    private fun reportClick(button: String) {
        // The click event carries the session title, filterMode as service_id, and the button
        // label passed in.
        VivoDataReportUtils.reportEvent(
            1, "168|004|01|077",
            hashMapOf(
                "name" to params.titleKeyword,
                "service_id" to params.filterMode.toString(),
                "button" to button
            )
        )
    }

    /**
     * 将消息设为已读
     */
    private fun setMessageToRead() {
        // This scope is not the activity's lifecycleScope, so the work is not cancelled with the
        // activity and goes on after finish(), as in onBackPressed.
        CoroutineScope(Dispatchers.IO).launch {
            // With no ruleName the session is found by its title: it is marked read by
            // titleKeyword and a RECEIVE_MESSAGE_INFO broadcast with FROM 1 goes out, which this
            // page's own NewMessageReceiver also gets.
            if (params.ruleName.length <= 0) {
                LogUtil.d("NormalMessageDetailActivity", "updateDetailPageMsgToReadByMsgNickName begin")
                LogUtil.d(
                    "NormalMessageDetailActivity",
                    "updateDetailPageMsgToReadByMsgNickName result = " + MessageCenterHelper.markSessionRead(params.titleKeyword)
                )
                val intent = Intent("com.vivo.space.action.RECEIVE_MESSAGE_INFO")
                intent.putExtra("com.vivo.space.action.RECEIVE_NEW_MESSAGE_FROM", 1)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                // The title bars' unread count follows, as after a new message.
                UnreadMsgNumManager.getInstance().refreshUnreadCount()
                return@launch
            }
            LogUtil.d("NormalMessageDetailActivity", "updateOfficialMessageToRead")
            // Official session: unread messages not yet shown whose content gives a show time are
            // reported with reason "2" before they change state.
            val result = ForumPersonalMessageHelper.getOfficialMessageDao().getUnshownUnreadByOpenId(params.ruleName)
            if (!result.isNullOrEmpty()) {
                result.filterNotNull().forEach {
                    val showTime = PushOptimizer.parseShowTime(it.msgContent)
                    if (!showTime.isNullOrEmpty()) {
                        PushReport.reportPushReason(it.pushId.toString(), "2")
                    }
                }
            }
            // Runs after the report loop, so the query above still found those messages unshown.
            ForumPersonalMessageHelper.getOfficialMessageDao().markReadAndShownByOpenId(params.ruleName)
            // With the push switch on, all unread for this session, manual and auto, is
            // cleared. Otherwise only manual unread is cleared, plus auto unread for one specific
            // openId.
            if (PushSwitchChecker.isEnabled()) {
                LogUtil.d("NormalMessageDetailActivity", "updateOfficialMessageToRead updateAllOfficialSessionUnReadToRead")
                val sessionDao = ForumPersonalMessageHelper.getOfficialSessionDao()
                sessionDao.updateOfficialSessionManualUnReadToRead(params.ruleName)
                sessionDao.updateOfficialSessionAutoUnReadToRead(params.ruleName)
                return@launch
            }
            LogUtil.d("NormalMessageDetailActivity", "updateOfficialMessageToRead updateOfficialSessionManualUnReadToRead")
            ForumPersonalMessageHelper.getOfficialSessionDao().updateOfficialSessionManualUnReadToRead(params.ruleName)
            if ("d9675e1960bfd743" == params.ruleName) {
                ForumPersonalMessageHelper.getOfficialSessionDao().updateOfficialSessionAutoUnReadToRead("d9675e1960bfd743")
            }
        }
    }

    /**
     * 跳转到官方IM详情页
     */
    @ReflectionMethod
    fun goToSessionDetail(userInfo: UserInfo?) {
        // Clears the new-message tip before leaving the page.
        tvMessageTime.text = DisplayUtils.formatBadgeCount(0)
        tvMessageTime.visibility = View.GONE
        val openId = params.ruleName
        // When the session's openId is the current user's, the session list opens instead of a
        // session detail.
        if (ForumUserUtils.isCurrentUser(openId)) {
            goToSessionList()
        } else {
            ARouter.getInstance().build("/forum/sessionDetail")
                .withParcelable("otherUserInfo", userInfo)
                .navigation()
        }
    }

    /**
     * 跳转到官方IM列表页
     */
    @ReflectionMethod
    fun goToSessionList() {
        val openId = params.ruleName
        ARouter.getInstance().build("/forum/imSessionList")
            .withString("openId", openId)
            .navigation()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // If no list update marked the session read yet, leaving does it now.
        if (!messageReadMarked) {
            setMessageToRead()
            LogUtil.d("NormalMessageDetailActivity", "onBackPressed setMessageToRead")
            messageReadMarked = true
        }
        // From a push, the session list is opened with the manage flag set, and then this page
        // finishes.
        if (fromPush) {
            ARouter.getInstance().build("/app/message_session_list_activity")
                .withBoolean("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true)
                .navigation(this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vivospace_message_detail_layout)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        val intent = SafeIntent(getIntent())
        // A missing extra leaves that field of params at its default.
        intent.getStringExtra("titleName")?.let { params.titleKeyword = it }
        intent.getStringExtra("openId")?.let { params.ruleName = it }
        intent.getStringExtra("avatar")?.let { params.contentKeyword = it }
        fromPush = intent.getBooleanExtra("com.vivo.space.spkey.MESSAGE_DETAILPAGE_SKIP_FROM_PUSH", false)
        // With an openId, filterMode comes from it; otherwise from element 1 of the ids found for
        // the title, and stays unchanged when that lookup returns null.
        if (params.ruleName.length > 0) {
            params.filterMode = MessageSessionEnumUtil.getServerIdByOpenId(params.ruleName)
        } else {
            val serverIdsByServerName = MessageSessionEnumUtil.getServerIdsByServerName(params.titleKeyword)
            serverIdsByServerName?.let { params.filterMode = it[1] }
        }

        // The background follows the current night-mode setting, as do the two header icons below.
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            constraintLayout.background = ContextCompat.getDrawable(
                this,
                com.vivo.ic.dm.R.color.black
            )
        } else {
            constraintLayout.background = ContextCompat.getDrawable(
                this,
                R.drawable.space_message_detail_page_main_bg
            )
        }
        toolBar?.setNavigationOnClickListener { onBackPressed() }
        toolBar?.setTitle(params.titleKeyword)
        // The header icons appear only for sessions with an openId: the avatar opens the private
        // page via clickHead, the second icon goes through the login check to goToSessionDetail.
        if (params.ruleName.length > 0) {
            avatarImageView.visibility = View.VISIBLE
            avatarImageView.setImageResource(if (LibExtendHelper.updateNightMode(resources.configuration)) R.drawable.msgcenter_detail_avatar_night else R.drawable.msgcenter_detail_avatar)
            avatarImageView.contentDescription = resources.getString(com.vivo.space.component.R.string.vivospace_message_detail_person)
            avatarFrameLayout.setOnClickListener { clickHead(this) }
            secondImageView.visibility = View.VISIBLE
            secondImageView.setImageResource(if (LibExtendHelper.updateNightMode(resources.configuration)) R.drawable.msgcenter_detail_second_setting_night else R.drawable.msgcenter_detail_second_setting)
            secondImageView.contentDescription = resources.getString(com.vivo.space.component.R.string.vivospace_space_cd_click)
            secondFrameLayout.setOnClickListener { openCommunityPersonalPage() }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(MessageDetailItemDecoration(this))
        recyclerView.setAdapter(adapter)
        // These rows are present before the first load ends; a non-empty excludeList later
        // replaces them.
        adapter.appendItems(params.detailContents)
        recyclerView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.vivospace_message_detail_header, null))
        helper = BlurEffectManager(this).apply {
            bindBlurTarget(toolBar)
            enableBlurEffectByRecyclerView(recyclerView)
        }
        // Stays LOADING until getAllDetailMessageSuccess sets EMPTY or SUCCESS.
        loadView.setLoadState(LoadState.LOADING)
        // Starts before the receiver and observer are registered; any triggers that arrive before
        // the query ends are ignored through mAlreadyLoadData.
        initDatabaseData()
        // Page-view event with the session title and filterMode as service_id.
        VivoDataReportUtils.reportEvent(
            1, "168|000|55|077",
            hashMapOf("name" to params.titleKeyword, "service_id" to params.filterMode.toString())
        )
        registerNewMessageReceiver()
        replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.message_detail_container))
    }

    /**
     * 注册新消息
     */
    private fun registerNewMessageReceiver() {
        // The broadcast receiver is registered for every session, but only acts when ruleName is
        // empty; official sessions reload through sessionList instead.
        val filter = IntentFilter()
        filter.addAction("com.vivo.space.action.RECEIVE_MESSAGE_INFO")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        if (params.ruleName.length > 0) {
            // Observation starts before getOfficialMessagesList, so the list that call produces
            // reaches onMessageListChanged.
            viewModel.sessionList.observe(this) { onMessageListChanged(this) }
            viewModel.getOfficialMessagesList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     *  接受事件 Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(serviceEvent: ServiceEvent) {
        CallUtil.makeCall(this, "")
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume only after the first load, so the first onResume leaves loading to
        // initDatabaseData.
        mStop = false
        if (mAlreadyLoadData) {
            refreshNewMessageToList()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Blocks list updates until the next onResume.
        mStop = true
    }

    private fun initDatabaseData() {
        // mAlreadyLoadData is set after the query and before the result is applied, so triggers
        // from then on reload.
        lifecycleScope.launch {
            getAllDetailMessage()
            mAlreadyLoadData = true
            getAllDetailMessageSuccess()
        }
    }

    inner class NewMessageReceiver : BroadcastReceiver() {
        /**
         * LocalBroadcastManager delivers here on the main thread, where queryMessages runs; a
         * non-empty result reloads the list.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil.d("NormalMessageDetailActivity", "receiver new message")
            if (intent != null) {
                // Reads the activity's params.
                val params = this@NormalMessageDetailActivity.params
                if (params.ruleName.length <= 0) {
                    if (!mAlreadyLoadData) {
                        LogUtil.d("NormalMessageDetailActivity", "receiver message but page is init")
                    } else {
                        val query = MessageCenterHelper.queryMessages(params.titleKeyword, true, true)
                        if (query.isNotEmpty()) {
                            LogUtil.d("NormalMessageDetailActivity", "NewMessageReceiver receiver new message")
                            refreshNewMessageToList()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val STATIC_ZERO = 0

        // The rows are the official and normal message holders NormalMessageDetailViewHolders lists.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createAdapter(activity: NormalMessageDetailActivity): SmartRecyclerViewBaseAdapter =
            SmartRecyclerViewBaseAdapter(
                NormalMessageDetailViewHolders().invoke() as List<com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory>
            )

        /** The avatar's click: the official account's private page. */
        @JvmStatic
        fun clickHead(activity: NormalMessageDetailActivity) = activity.openOfficePrivatePage()

        /**
         * A new official message reloads the list. Emissions that arrive before the first load
         * finishes are ignored; initDatabaseData applies the data itself.
         */
        @JvmStatic
        fun onMessageListChanged(activity: NormalMessageDetailActivity): Any {
            if (!activity.mAlreadyLoadData) {
                LogUtil.d("NormalMessageDetailActivity", "observe office new message but mAlreadyLoadData is false")
            } else {
                activity.lifecycleScope.launch {
                    activity.getAllDetailMessage()
                    activity.getAllDetailMessageSuccess()
                }
                LogUtil.d("NormalMessageDetailActivity", "observe office new message")
            }
            return Unit
        }
    }
}
