package com.vivo.space.live.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import account2.LoginHelper
import app.image3.NetImageLoader
import app.device.SystemInfoUtils
import app.stats.VivoDataReportUtils
import com.vivo.livebasesdk.LiveBaseVideoDetailFragment
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.playersdk.ui.VivoPlayerView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.google.gson.Gson
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.controller.LiveAppointmentController
import com.vivo.space.live.controller.LiveClarity
import com.vivo.space.live.controller.LiveingRouteWindowController
import com.vivo.space.live.controller.TimeLotteryController
import com.vivo.space.live.controller.CommentLotteryDialogController
import com.vivo.space.live.controller.LiveCommentInputController
import com.vivo.space.live.controller.LiveCommentStatusController
import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController
import com.vivo.space.live.entity.Lottery
import com.vivo.space.live.utils.LiveSp
import com.vivo.space.live.utils.LiveMessageType
import com.vivo.space.lib.utils.LiveDataBus
import androidx.lifecycle.Observer
import com.vivo.space.live.utils.LiveStatHelper
import account2.UserInfoManager
import android.view.View
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.FloatingWindowShowStatus
import com.vivo.space.live.entity.TabWindowBean
import com.vivo.space.utils.CommonStartHelper
import live.dto.Banner
import live.dto.Coupon
import live.dto.LiveCommodityDto
import live.dto.TimeLottery
import com.vivo.space.live.controller.LivePreLoadSkuInfoController
import com.vivo.space.live.controller.LiveCommentActionCallback
import com.vivo.space.live.controller.LiveOfficialEnterController
import com.vivo.space.live.controller.LiveOfficialCommentController
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.controller.LiveShopController
import com.vivo.space.live.controller.LiveInputPanelManager
import com.vivo.space.live.utils.LiveKeyboardController
import com.vivo.space.forum.activity.LazyProviderFunction
import com.vivo.space.forum.activity.fragment.NavigationClickListener
import com.vivo.space.live.controller.LiveCommentConverter
import com.vivo.space.live.entity.LiveCommentServerBean
import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment
import com.vivo.space.live.fragment.ShoppingBagFragment
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SystemUtils
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.fragment.LiveClaritySettingDialogFragment
import com.vivo.space.live.fragment.LiveLandSpaceMoreSettingDialogFragment
import com.vivo.space.live.fragment.LiveShareLandScapeDialogFragment
import com.vivo.space.live.fragment.LiveWebViewScapeDialogFragment
import com.vivo.space.live.fragment.MoreSettingItem
import com.vivo.space.live.fragment.ShoppingWebFragment
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentType
import com.vivo.space.live.utils.LiveMemberHelper
import com.vivo.space.live.utils.getClarityByUrl
import com.vivo.space.live.utils.getRecommendPlayUrl
import liveroom.LiveManager
import player.callbacks.PlayerStateListener
import live.dto.LiveDoLikeDto
import live.dto.LiveUserDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.withContext

/**
 * The live room page laid over the player: it holds the room's data and the portrait overlay, and
 * reports the watch time while it is shown.
 */
class LivePageCoverageCustomView(activity: LiveStreamActivity?, info: NewLiveRoomInfo?) :
    SmartCustomLayout(requireNotNull(activity), null, 0), LiveRoomInfoProvider, LiveCommentActionCallback,
    LiveCommentOfficialDelegate.LiveCommentOffsetProvider, PlayerStateListener {

    private val liveActivity: LiveStreamActivity = activity!!
    private var mRoomInfo: NewLiveRoomInfo = requireNotNull(info)
    private var mRoomId: String = ""
    private var extraInfo: String = ""
    private var singleMode: Boolean = false
    private var fullScreenEnabled: Boolean = false
    private var hideStatusBar: Boolean = false
    private var showFloating: Boolean = false
    private var liveTitle: String = ""

    private val scope = MainScope()

    init {
        liveActivity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
        })
    }

    private var reportJob: Job? = null
    private var lastTime: Long = System.currentTimeMillis()
    private var lastTouchTime: Long = System.currentTimeMillis()
    private var overlayLayout: LiveRoomOverlayLayout? = null
    private val topLeftActorLayout: LiveTopLeftActorLayout = LiveTopLeftActorLayout(context, this)
    private val shopAndLikeLayout: LiveShopAndLikeLayout = LiveShopAndLikeLayout(context, null)
    private val shopController: LiveShopController = LiveShopController(context)

    /** The comment input; the shop controller shows it in place of the shop and like row. */
    private val inputView: LiveInputView = LiveInputView(context, this)

    /** The input's bars and panels (portrait and landscape), which the input binds. */
    private val inputPanelManager: LiveInputPanelManager by lazy { LiveInputPanelManager(context, this) }

    /** The comment entry of the bottom row, showing the room's hint; a tap opens the input. */
    private val commentEntry: LiveCommentInputViewLayout by lazy {
        LiveCommentInputViewLayout(context, liveActivity.lifecycleScope, this, CoverageHolder(this))
    }

    /** The "someone entered the room" notices above the comments. */
    private val personEnterLayout: LivePersonEnterLayout = LivePersonEnterLayout(context, liveActivity.lifecycleScope)

    /** Opens the official comment dialog for a tapped official comment. */
    private val officialEnterController: LiveOfficialEnterController by lazy {
        LiveOfficialEnterController(liveActivity, this).also { it.setCoverageView(this) }
    }

    /** The room's like total as last loaded, raised by each like of this viewer. */
    var likeCount: Long = 0L

    /** The officials now in the room, the latest first. */
    private val onlineOfficials = ArrayList<LiveUserDto>()

    /** True while a dialog or popup window lies over the room. */
    private var popupShowing: Boolean = false

    /** The easing of the page's enter and leave animations. */
    private val pathInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)

    /** True once the page has left the window; the report timer is stopped then. */
    var isStopped: Boolean = false
        private set

    /** True while the overlay is hidden and only the video shows. */
    @get:JvmName("hiddenState")
    var isHiddenState: Boolean = false
        private set

    @get:JvmName("roomInfoValue")
    val roomInfo: NewLiveRoomInfo
        get() = mRoomInfo

    override fun getRoomInfo(): NewLiveRoomInfo = mRoomInfo

    /** The room is live only while its begin-live state says so. */
    override fun isLiveStarted(): Boolean = mRoomInfo.beginLiveVO?.state == LiveRoomState.LIVE_LIVING.state

    fun getmRoomInfo(): NewLiveRoomInfo = mRoomInfo

    fun isHiddenState(): Boolean = isHiddenState

    fun getActivity(): Activity = liveActivity

    @get:JvmName("roomIdValue")
    val roomId: String
        get() = mRoomId

    fun getRoomId(): String = mRoomId

    fun getShopAndLikeLayout(): LiveShopAndLikeLayout = shopAndLikeLayout

    fun getInputView(): LiveInputView = inputView

    /** The comment list sits below the overlay's top row. */
    override fun getTopOffset(): Int = overlayLayout?.getTopOffset() ?: 0

    /**
     * A tapped comment: an official one opens the official comment dialog at that comment, another
     * viewer's opens the input addressed to its author. The viewer's own comments open nothing.
     */
    override fun onCommentTapped(dto: LiveCommentItemDelegate.LiveCommentDto?, isOfficialTouched: Boolean) {
        if (dto == null || dto.liveCommentType == LiveCommentType.Mine) return
        if (isOfficialTouched) {
            officialEnterController.openCommentDialog(dto.commentId)
            return
        }
        showInputText("@" + dto.authorName.orEmpty() + " ")
    }

    /** A double tap on the comments likes the room there, once the viewer is logged in. */
    override fun onLikeTapped(x: Float, y: Float) {
        LoginHelper.getInstance().runWithoutTag(context, this, "likeClick", LikeType(x, y, true))
    }

    /** Comment gestures are left to the input while it is open or a popup lies over the room. */
    override fun isInterceptingGesture(): Boolean = inputView.visibility == VISIBLE || popupShowing

    fun isPopupShowing(): Boolean = popupShowing

    /**
     * While a dialog lies over the room the overlay steps aside: the controls hide and only the
     * video and comments show. Returns true, the tap being consumed.
     */
    fun setLandScapeMode(enabled: Boolean): Boolean {
        popupShowing = enabled
        isHiddenState = enabled
        overlayLayout?.visibility = if (enabled) INVISIBLE else VISIBLE
        shopAndLikeLayout.visibility = if (enabled) INVISIBLE else VISIBLE
        return true
    }

    /** Hides the entering notices while the official list's person tab is open. */
    fun setPersonEnterHidden(hidden: Boolean) {
        personEnterLayout.visibility = if (hidden) GONE else VISIBLE
    }

    fun updateOfficialList(list: MutableList<LiveUserDto>) {
        onlineOfficials.clear()
        onlineOfficials.addAll(list)
    }

    /**
     * The official entrance shows the latest official's avatar, name and title, and the one before
     * as a second avatar; the entrance controller decides whether it shows at all.
     */
    fun refreshOfficialView() {
        val entrance = overlayLayout?.getOfficialEntranceView() ?: return
        val first = onlineOfficials.firstOrNull() ?: return
        NetImageLoader.display(context, entrance.primaryImage, first.avatar)
        entrance.titleText.text = first.userName
        entrance.subtitleText.text = first.designationName
        val second = onlineOfficials.getOrNull(1)
        entrance.secondaryImage.visibility = if (second == null) GONE else VISIBLE
        second?.let { NetImageLoader.display(context, entrance.secondaryImage, it.avatar) }
    }

    /** Opens the input addressed to an official. */
    fun showInputText(user: LiveUserDto) {
        showInputText("@" + user.userName.orEmpty() + " ")
    }

    private fun showInputText(text: String) {
        shopController.updateLayout(true, hasCommodity)
        inputView.getEditText()?.let {
            it.setText(text)
            it.setSelection(it.length())
        }
        inputView.showInput()
    }

    /**
     * One like of this viewer: the count and the tap animation at once, then the server is told.
     */
    fun likeClick(type: LikeType) {
        likeCount++
        shopAndLikeLayout.setLikeCount(likeCount)
        shopAndLikeLayout.getLikeTapAnim().playAnimation()
        scope.launch {
            val response = runCatching {
                LiveApiService.ServiceFactory.createLiveService().doLike(
                    LiveDoLikeDto(
                        mRoomInfo.roomId.orEmpty(),
                        mRoomInfo.liveTimes.orEmpty(),
                        1,
                        LiveMemberHelper.getUserInfo()?.openId.orEmpty()
                    )
                )
            }.getOrNull()
            if (response == null || !response.isSuccess()) {
                LogUtils.error(TAG, "likeClick failed, doubleTap=${type.isDoubleTap}")
            }
        }
    }

    /**
     * Opens the url in the live room's web sheet over the portrait page. The room is listener 0,
     * the position its callers look it up by.
     */
    fun routeToPortraitWebFragment(url: String) {
        ShoppingWebFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putInt("roomPos", 0)
                putBoolean("isLandScape", false)
            }
        }.show(liveActivity.supportFragmentManager, "ShoppingWebFragment")
    }

    /** Opens the url in the side web panel of the landscape page. */
    fun routeToLandScapeWebFragment(url: String) {
        LiveWebViewScapeDialogFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putInt("roomPos", 0)
            }
        }.show(liveActivity.supportFragmentManager, "LiveWebViewScapeDialogFragment")
    }

    /**
     * Opens the room's shopping bag: the side sheet in full screen, else the bottom sheet. The
     * session is the room's live times, as the commodity request sends it.
     */
    fun openShopPage() {
        val args = Bundle().apply {
            putString("roomId", mRoomInfo.roomId.orEmpty())
            putString("sessionId", mRoomInfo.liveTimes.orEmpty())
            putInt("roomPos", 0)
        }
        if (isFullScreen) {
            LiveLandSpaceShoppingBagDialogFragment().apply { arguments = args }
                .show(liveActivity.supportFragmentManager, "LiveLandSpaceShoppingBagDialogFragment")
        } else {
            ShoppingBagFragment().apply { arguments = args }
                .show(liveActivity.supportFragmentManager, "ShoppingBagFragment")
        }
    }

    /** Height of the status bar the page lies under, for views placed below it. */
    fun getStatusBarHeight(): Int = SystemUtils.getStatusBarHeight(context)

    /** Keeps the sku cards that the IM pushes before the commodity list is shown. */
    @get:JvmName("preLoadSkuControllerLazy")
    private val preLoadSkuController: LivePreLoadSkuInfoController by lazy {
        LivePreLoadSkuInfoController(liveActivity.lifecycleScope)
    }

    fun getPreLoadSkuController(): LivePreLoadSkuInfoController = preLoadSkuController

    /** Set as the page is left: false closes the input's keyboard and panel first; true leaves them. */
    fun setKeyboardShown(shown: Boolean) {
        if (!shown && inputView.visibility == VISIBLE) {
            inputView.dismiss()
        }
    }

    /** The clarity now played; the recommended stream's until the viewer picks one. */
    private var currentClarity: LiveClarity? = null

    /** Rolls the clarity back when a switch doesn't finish in time. */
    private var clarityJob: Job? = null

    fun getClarity(): LiveClarity = currentClarity ?: mRoomInfo.getClarityByUrl(mRoomInfo.getRecommendPlayUrl())

    fun setClarity(clarity: LiveClarity) {
        currentClarity = clarity
    }

    /** The stream url of a clarity; an empty one falls back to the main stream. */
    private fun getPlayUrl(clarity: LiveClarity): String {
        val begin = mRoomInfo.beginLiveVO ?: return ""
        val url = when (clarity) {
            LiveClarity.SD -> begin.getSdPullStreamUrl()
            LiveClarity.HD -> begin.getHdPullStreamUrl()
            LiveClarity.UHD -> begin.getUhdPullStreamUrl()
        }
        return if (url.isNullOrEmpty()) begin.pullStreamUrl.orEmpty() else url
    }

    /**
     * Switches the player to the stream of the chosen clarity. Unless the switch finishes within
     * the wait of [changeClarity], the previous clarity is put back.
     */
    fun changeClarity(clarity: LiveClarity) {
        val last = getClarity()
        if (last == clarity) return
        val playUrl = getPlayUrl(clarity)
        val player = LiveManager.getInstance().getPlayerView(0)?.getPlayer()
        if (playUrl.isEmpty() || player == null) {
            LogUtils.error(TAG, "changeClarity no stream for $clarity")
            return
        }
        currentClarity = clarity
        player.switchTo(playUrl)
        clarityJob?.cancel()
        clarityJob = scope.launch { com.vivo.space.live.view.changeClarity(this@LivePageCoverageCustomView, last, playUrl) }
    }

    /** The page's lift while a sheet or the keyboard lies over its lower part. */
    private var coverLifted: Boolean = false

    /**
     * A sheet or dialog has opened over the room: the lower controls step aside so that only the
     * video and the top row show above it; a landscape dialog (coverage) hides the overlay too.
     */
    fun refreshCoverLayout(isCoverage: Boolean) {
        coverLifted = true
        shopAndLikeLayout.visibility = INVISIBLE
        personEnterLayout.visibility = INVISIBLE
        if (isCoverage) overlayLayout?.visibility = INVISIBLE
        requestLayout()
    }

    /** The sheet is gone: the page returns to its place and its controls show again. */
    fun resetLiveLocation(isCoverage: Boolean) {
        if (!coverLifted && !isCoverage) return
        coverLifted = false
        translationY = 0f
        inputView.translationY = 0f
        if (!isHiddenState) {
            shopAndLikeLayout.visibility = VISIBLE
            overlayLayout?.visibility = VISIBLE
        }
        personEnterLayout.visibility = VISIBLE
        requestLayout()
    }

    /** The keyboard's top moved: the input rides on it by the given fraction of its height. */
    fun onInputViewBottomChanged(bottom: Int, fromInsets: Boolean, fraction: Float, animated: Boolean) {
        val offset = -bottom * fraction
        if (animated && !fromInsets) {
            inputView.animate().translationY(offset).setInterpolator(pathInterpolator).start()
        } else {
            inputView.translationY = offset
        }
    }

    /** After a configuration change the page follows the new orientation. */
    fun refreshLayout() {
        onFullScreenChanged(0, resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
    }

    /** True while the room has commodities, so the shop entry shows in the bottom row. */
    private var hasCommodity: Boolean = false

    /** Closes the input and shows the shop and like row again, with or without the shop entry. */
    fun updateLayout(commodityShown: Boolean = hasCommodity) {
        hasCommodity = commodityShown
        shopController.updateLayout(false, commodityShown)
    }

    /** Binds the room's views again from the data already held. */
    fun refreshViews() {
        refreshOfficialView()
        requestLayout()
    }

    /** The landscape "more" sheet's clarity entry: the clarity choices, the current one marked. */
    fun showClaritySettingDialog() {
        LiveClaritySettingDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("roomPos", 0)
                putParcelable("clarity", getClarity())
            }
        }.show(liveActivity.supportFragmentManager, "LiveClaritySettingDialogFragment")
    }

    /** The landscape "more" sheet's settings entry. */
    fun showMoreSettingDialog() {
        LiveLandSpaceMoreSettingDialogFragment().apply {
            arguments = Bundle().apply { putInt("roomPos", 0) }
        }.show(liveActivity.supportFragmentManager, "LiveLandSpaceMoreSettingDialogFragment")
    }

    /** The landscape share sheet with the room's share data. */
    fun onShareClick() {
        LiveShareLandScapeDialogFragment(liveActivity).apply {
            arguments = Bundle().apply {
                putParcelable("share_data", mRoomInfo.roomInfoVO?.shareInfoVO)
                putString("share_id", mRoomInfo.roomId.orEmpty())
            }
        }.show(liveActivity.supportFragmentManager, "LiveShareLandScapeDialogFragment")
    }

    /** Plays the room's stream again where the player stopped, and shows the page's controls. */
    fun onResumeRoom() {
        LiveManager.getInstance().getPlayerView(0)?.getPlayer()?.start()
        isPlaying = true
        resetLiveLocation(false)
    }

    /** The lag check's polling period in ms, and its baseline: the play position at the last check. */
    internal val lastUpdateTime: Long = 5000L
    internal var lastPlayerCurrentPosition: Long = 0L

    /** Lag is play progress below this share of the polling period. */
    internal val playerScale: Float = 0.8f

    /** The running lag check; started at the first frame, ended by a switch to SD. */
    private var lagJob: Job? = null

    fun getCurrentClarity(): LiveClarity = getClarity()

    /** The player view the room plays in, once the player fragment holds one. */
    fun getPlayerView(): VivoPlayerView? = LiveManager.getInstance().getPlayerView(0)

    fun getResString(resId: Int): String = getStringRes(resId)

    /** Clears the lag check's baseline, so the next stream is measured afresh. */
    fun setReady() {
        lastPlayerCurrentPosition = 0L
    }

    /** The lag check falls back to a lighter stream through the same switch as the viewer's. */
    fun switchClarity(clarity: LiveClarity) {
        changeClarity(clarity)
    }

    /** The page's full-screen (landscape) layer, shown in place of the portrait overlay. */
    @get:JvmName("landScapeViewLazy")
    private val landScapeView: LiveLandScapeViewGroup by lazy { LiveLandScapeViewGroup(context, this) }

    /** The cover layer of an unfolded foldable's large screen. */
    @get:JvmName("foldViewLazy")
    private val foldView: LivePageCoverLayout by lazy { LivePageCoverLayout(context, this) }

    fun getOverlayLayout(): LiveRoomOverlayLayout? = overlayLayout

    fun getLandScapeView(): LiveLandScapeViewGroup = landScapeView

    fun getFoldView(): LivePageCoverLayout = foldView

    /** Shows the layer that fits the screen: landscape in full screen, else the fold or portrait one. */
    private fun updateScreenLayers() {
        landScapeView.visibility = if (isFullScreen) VISIBLE else GONE
        val fold = !isFullScreen && SystemInfoUtils.isFoldableFullScreenMode(context)
        foldView.visibility = if (fold) VISIBLE else GONE
    }

    /** The timed lottery's countdown and prizes, shown on the portrait, landscape and fold layers. */
    @get:JvmName("timeLotteryControllerLazy")
    private val timeLotteryController: TimeLotteryController by lazy {
        TimeLotteryController(this).also { it.setPrizeHolders(overlayLayout, landScapeView, foldView) }
    }

    fun getTimeLotteryController(): TimeLotteryController = timeLotteryController

    /** The page's comment input and the room's comment state. */
    @get:JvmName("inputControllerLazy")
    private val inputController: LiveCommentInputController by lazy { LiveCommentInputController(this) }

    fun getInputController(): LiveCommentInputController = inputController

    /** The room's comment lottery: countdown, prize entries and dialogs. */
    @get:JvmName("lotteryControllerLazy")
    private val lotteryController: CommentLotteryDialogController by lazy {
        CommentLotteryDialogController(liveActivity, this)
    }

    fun getLotteryController(): CommentLotteryDialogController = lotteryController

    fun getLottery(): Lottery? = lotteryController.getLottery()

    /** The viewer has sent this lottery's comment key (stored when the comment was published). */
    fun hasJoinedCommentLottery(): Boolean {
        val lottery = getLottery() ?: return false
        val status = LiveSp.LiveSpHolder.getInstance().getLotteryCommentStatus() ?: return false
        return status.taskId == lottery.taskId && status.openId == UserInfoManager.getInstance().openId
    }

    /**
     * A lottery from the floating window or a lottery message: its child tasks are loaded, the
     * countdown starts and, at the end, the viewer's result is looked up.
     */
    fun handleLottery(lottery: Lottery) {
        lottery.id?.let { LiveLotteryChildTaskStatusController.initData(it, lottery.childTasks.orEmpty()) }
        lotteryController.bindLottery(lottery, object : CountdownCallback {
            override fun onCountdownFinished() {
                checkLotteryCountdown()
            }
        })
        updateLotteryCommentVisibility()
    }

    /** The lottery prompt in the comment entry shows only while the viewer has not joined. */
    fun updateLotteryCommentVisibility() {
        CommentLotteryDialogController.updateButtonsAndTasks(lotteryController, !hasJoinedCommentLottery())
    }

    /** Once the countdown is over, a viewer who joined is shown the lottery's result. */
    fun checkLotteryCountdown() {
        val lottery = getLottery() ?: return
        if (lotteryController.isLotteryEnded() && hasJoinedCommentLottery()) {
            lotteryController.showNoticeDialog(lottery, CoverageRefresher(this))
        }
    }

    /** The lottery's tasks and prize entries are redrawn from the stored task states. */
    fun updateLotteryConfig() {
        CommentLotteryDialogController.updateButtonsAndTasks(lotteryController, true)
    }

    internal fun reportPublishSuccess(startTime: Long, code: Int) {
        LogUtils.info(TAG, "publishComment code=$code duration=${System.currentTimeMillis() - startTime}")
        LiveStatHelper.reportStatusSuccess()
    }

    internal fun reportPublishFailure(startTime: Long, code: Int, message: String?, requestBody: String) {
        LogUtils.error(TAG, "publishComment code=$code duration=${System.currentTimeMillis() - startTime} body=$requestBody")
        LiveStatHelper.reportStatus("0", code.toString(), message.orEmpty(), "comment")
    }

    /** The commodity card of the shop row; the landscape layer lines its title up with it. */
    val commodityInfo: View?
        get() = shopAndLikeLayout.getLivingItemLayout()

    private var commodity: LiveCommodityDto? = null
    private var timeLottery: TimeLottery? = null
    private var appointment: AppointmentBean? = null
    private var tabWindow: TabWindowBean? = null

    /** The room's current commodity: the card shows its name and picture, or the row drops it. */
    fun updateCommodity(isNotification: Boolean, commodity: LiveCommodityDto?) {
        this.commodity = commodity
        val shown = commodity != null && !commodity.commodityName.isNullOrEmpty()
        if (commodity != null && shown) {
            val card = shopAndLikeLayout.getLivingItemLayout()
            card.titleText.text = commodity.commodityName
            NetImageLoader.display(context, card.iconImage, commodity.skuImage?.middlePic)
            if (isNotification) card.playEnterAnimation()
        }
        updateLayout(shown)
    }

    /** Keeps the room's timed lottery, whose prizes the time lottery controller counts down. */
    fun setCommodityData(timeLottery: TimeLottery) {
        this.timeLottery = timeLottery
    }

    /** The room has no timed lottery any more: its timer stops. */
    fun refreshTimeLottery() {
        timeLottery = null
        timeLotteryController.stopTimer(false)
    }

    /** The coupon entry of each prize layer. */
    fun onGoodsEvent(coupon: Coupon) {
        overlayLayout?.getPrizeInfoLayout()?.bindFloatingWindow(coupon)
        landScapeView.prizeInfoLayout.bindFloatingWindow(coupon)
        foldView.getPrizeInfoLayout().bindFloatingWindow(coupon)
    }

    /** The banner entry of each prize layer; a tap opens its deep link, else its web page. */
    fun onRoomEvent(banner: Banner) {
        val status = banner.status ?: FloatingWindowShowStatus.FLOATING_WINDOW_HIDE_STATUS.status
        val show = FloatingWindowShowStatus.fromStatus(status) == FloatingWindowShowStatus.FLOATING_WINDOW_SHOW_STATUS
        listOfNotNull(overlayLayout?.getPrizeInfoLayout(), landScapeView.prizeInfoLayout, foldView.getPrizeInfoLayout()).forEach { layout ->
            layout.setTopVisible(show)
            if (show) {
                NetImageLoader.display(context, layout.getTopPrizeView().getIconView(), banner.img)
                layout.getTopPrizeView().setOnClickListener { onBannerClick2(this, banner) }
            }
        }
    }

    /** The next session's appointment, shown with the tab window in each layer. */
    fun handleAppointment(appointment: AppointmentBean) {
        this.appointment = appointment
        showAppointmentViews()
    }

    fun showTabWindow(tabWindow: TabWindowBean) {
        this.tabWindow = tabWindow
        showAppointmentViews()
    }

    private fun showAppointmentViews() {
        overlayLayout?.getAppointmentView()?.updateViewStatus(appointment, tabWindow)
        landScapeView.appointmentLandScapeView.updateViewStatus(appointment, tabWindow)
        foldView.getAppointmentView().updateViewStatus(appointment, tabWindow)
    }

    /** Told when the lottery countdown is over. */
    interface CountdownCallback {
        fun onCountdownFinished()
    }

    /** Told when the lottery dialog is closed by its button. */
    interface LotteryCallback {
        fun onDismiss()
    }

    /** The portrait comment lists: the room's comments and, in their own tab, the officials' ones. */
    @get:JvmName("portraitCommentControllerLazy")
    private val portraitCommentController: LiveOfficialCommentController by lazy {
        LiveOfficialCommentController(context, this, this, liveActivity.lifecycleScope, this)
    }

    /** The comment lists' tabs and pages above the shop and like row. */
    private val commentOfficialLayout: LiveCommentOfficialLayout by lazy { LiveCommentOfficialLayout(context, null) }

    fun getPortraitController(): LiveOfficialCommentController = portraitCommentController

    fun getPortraitCommentController(): LiveOfficialCommentController = portraitCommentController

    /** The portrait official comments show again, at the latest one. */
    fun showPortraitOfficial() {
        commentOfficialLayout.visibility = VISIBLE
        portraitCommentController.scrollToLatest()
    }

    /** Comments are open while the room's comment entrance switch is on. */
    fun isCommentEnabled(): Boolean = mRoomInfo.settingsVO?.isCommentEntranceSwitchOn() == true

    /** Danmaku (the comments flying over the fold's large screen) show while the room's comments are open. */
    fun getDanmaStatus(): Boolean = isCommentEnabled()

    /** The routing window the IM pushes while the room is live. */
    @get:JvmName("routeWindowControllerLazy")
    private val routeWindowController: LiveingRouteWindowController by lazy { LiveingRouteWindowController() }

    fun getRouteWindowController(): LiveingRouteWindowController = routeWindowController

    /** True until a routing window message of this room has been taken: each room shows one. */
    fun needShowRouteWindow(): Boolean = !routeWindowRooms.contains(mRoomId)

    /** Records that this room's routing window message has been taken. */
    fun putWindowMessageToSet() {
        routeWindowRooms.add(mRoomId)
    }

    /** The appointment cards of the three layers; it finds them through this page once registered. */
    val appointmentController: LiveAppointmentController by lazy { LiveAppointmentController().also { it.init() } }

    /** The room's key in LiveManager: the page is registered as listener 0. */
    fun getRoomPosition(): Int = 0

    /** The keyboard opened or closed: the input takes the shop row's place while it is open. */
    fun onSoftInputStateChanged(isVisible: Boolean) {
        shopController.updateLayout(isVisible, hasCommodity)
        if (!isVisible) {
            inputView.translationY = 0f
            resetLiveLocation(false)
        }
    }

    /** Clears the screen down to the video and comments, or brings the controls back. */
    private fun toggleClearScreen() {
        isHiddenState = !isHiddenState
        val visible = if (isHiddenState) INVISIBLE else VISIBLE
        overlayLayout?.visibility = visible
        shopAndLikeLayout.visibility = visible
    }

    /** An entry of the "more" sheet. */
    fun onMoreSettingClick(item: MoreSettingItem) {
        when (item) {
            MoreSettingItem.CLEAR_SCREEN -> toggleClearScreen()
            MoreSettingItem.LIVE_SETTING -> showMoreSettingDialog()
            MoreSettingItem.CLARIFY -> showClaritySettingDialog()
            MoreSettingItem.FOLD_FULL, MoreSettingItem.FOLD_SPLIT -> {
                updateScreenLayers()
                requestLayout()
            }
            else -> LogUtils.info(TAG, "onMoreSettingClick $item")
        }
    }

    /** Publishes a comment of the viewer (text or a face) to the room. */
    fun sendComment(replyContentDto: LiveInputBar.ReplyContentDto) {
        val startTime = System.currentTimeMillis()
        scope.launch { publishComment(replyContentDto, startTime, this) }
    }

    /** The task bar changed the screen's free area: the layers are picked and measured again. */
    fun calculateVideoPosition() {
        updateScreenLayers()
        requestLayout()
    }

    /** Moves the page so that its top lies on the player view's top again. */
    fun resetViewPositionByPlayView() {
        val player = getPlayerView() ?: return
        val playerLocation = IntArray(2)
        val ownLocation = IntArray(2)
        player.getLocationOnScreen(playerLocation)
        getLocationOnScreen(ownLocation)
        translationY += (playerLocation[1] - ownLocation[1]).toFloat()
    }

    /** True while the player runs the stream. */
    var isPlaying: Boolean = false
        private set

    /** True while the page is shown full screen (landscape). */
    var isFullScreen: Boolean = false
        private set

    /** The player's last state, progress and speed as it reported them. */
    private var playerState: Int = 0
    private var playProgress: Int = 0
    private var playRate: Float = 1.0f

    /** The player fragment the room plays in, once it is attached. */
    private var videoFragment: LiveBaseVideoDetailFragment? = null

    /** A switch that reports done keeps its clarity: the rollback is cancelled. */
    private fun onClaritySwitched() {
        clarityJob?.cancel()
        clarityJob = null
    }

    /** Full screen shows the video alone; back in portrait the overlay shows unless hidden. */
    override fun onFullScreenChanged(mediaCode: Int, isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        val visible = if (isFullScreen || isHiddenState) INVISIBLE else VISIBLE
        overlayLayout?.visibility = visible
        shopAndLikeLayout.visibility = visible
        if (isFullScreen) setKeyboardShown(false)
        updateScreenLayers()
        requestLayout()
    }

    override fun onPlayed(mediaCode: Int) {
        isPlaying = true
    }

    override fun onPaused(mediaCode: Int) {
        isPlaying = false
    }

    override fun onStopped(mediaCode: Int) {
        isPlaying = false
    }

    override fun onNetworkChanged(mediaCode: Int) {
        LogUtils.info(TAG, "onNetworkChanged mediaCode=$mediaCode playing=$isPlaying")
    }

    override fun onProgressChanged(mediaCode: Int, progress: Int) {
        playProgress = progress
    }

    override fun onTimeout(mediaCode: Int) {
        isPlaying = false
        LogUtils.error(TAG, "onTimeout mediaCode=$mediaCode")
    }

    override fun onStateChanged(mediaCode: Int, state: Int) {
        playerState = state
    }

    override fun onSwitchStarted(mediaCode: Int) {
        LogUtils.info(TAG, "onSwitchStarted clarity=${getClarity()}")
    }

    override fun onSwitchFinished(mediaCode: Int) {
        onClaritySwitched()
    }

    override fun onRelease(mediaCode: Int) {
        isPlaying = false
        onClaritySwitched()
        videoFragment = null
    }

    override fun onReplay(mediaCode: Int) {
        isPlaying = true
    }

    override fun onLoopChanged(mediaCode: Int) {
        LogUtils.info(TAG, "onLoopChanged mediaCode=$mediaCode")
    }

    /**
     * The room's player page is ready: this page is laid over it in the frame of the pager's page 1
     * (the page it shows), beside a blank clear-screen page 0.
     */
    override fun onFragmentAttached(mediaCode: Int, fragment: LiveBaseVideoDetailFragment?) {
        videoFragment = fragment
        if (parent == null) {
            LiveManager.getInstance().attachContentView(FrameLayout(context).also { it.addView(this) }, View(context), mediaCode)
        }
    }

    override fun onSpeedChanged(mediaCode: Int) {
        LogUtils.info(TAG, "onSpeedChanged rate=$playRate")
    }

    override fun onQualityChanged(mediaCode: Int) {
        onClaritySwitched()
    }

    override fun onEnded(mediaCode: Int) {
        isPlaying = false
    }

    override fun onFirstFrame(mediaCode: Int) {
        isPlaying = true
        onClaritySwitched()
        if (lagJob?.isActive != true) {
            setReady()
            lagJob = scope.launch { monitorPlayerLag(this) }
        }
    }

    override fun onRateChanged(rate: Float, mediaCode: Int, currentIndex: Int, otherAdaptedDoubleSpeedListSize: Int) {
        playRate = rate
    }

    /** A like: from the like icon, or a double tap at x, y on the page. */
    class LikeType(val x: Float, val y: Float, val isDoubleTap: Boolean) {
        /** A tap on the like icon (source 0); it has no point on the page. */
        constructor(@Suppress("UNUSED_PARAMETER") source: Int) : this(0f, 0f, false)
    }

    fun setRoomId(roomId: String) {
        mRoomId = roomId
    }

    fun setExtraInfo(extraInfo: String) {
        this.extraInfo = extraInfo
    }

    fun setSingleMode(singleMode: Boolean) {
        this.singleMode = singleMode
    }

    fun setFullScreenEnabled(fullScreenEnabled: Boolean) {
        this.fullScreenEnabled = fullScreenEnabled
    }

    fun setHideStatusBar(hideStatusBar: Boolean) {
        this.hideStatusBar = hideStatusBar
    }

    fun setShowFloating(showFloating: Boolean) {
        this.showFloating = showFloating
    }

    fun setLiveTitle(liveTitle: String) {
        this.liveTitle = liveTitle
    }

    /** Builds the portrait overlay, follows touches and starts the watch-time report. */
    fun setup() {
        if (overlayLayout == null) {
            overlayLayout = LiveRoomOverlayLayout(context, this).also {
                addView(it, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
        if (topLeftActorLayout.parent == null) {
            addView(topLeftActorLayout, DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(2131166088), 0, 0)
            })
            // The room's anchor (name, avatar, badge) on the actor rows.
            mRoomInfo.anchorInfoVO?.let { host ->
                topLeftActorLayout.bindHostInfo(host)
                overlayLayout?.getActorLayout()?.bindHostInfo(host)
            }
            addView(shopAndLikeLayout, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            commentEntry.setOnClickListener(NavigationClickListener(this, 4))
            addView(commentEntry, DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            shopController.setShopLayout(shopAndLikeLayout)
            shopAndLikeLayout.getShopView().setOnClickListener { openShopPage() }
            addView(personEnterLayout, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(commentOfficialLayout, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            portraitCommentController.bindLayout(commentOfficialLayout)
            portraitCommentController.initOfficialCommentView(mRoomInfo.anchorInfoVO?.openId.orEmpty())
            inputView.visibility = GONE
            addView(inputView, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            shopController.setInputView(inputView)
            val inputBar = inputPanelManager.getActiveInputBar()
            inputView.bind(liveActivity, inputBar.getInputEditTextValue(), LiveKeyboardController(liveActivity, this), inputBar,
                inputPanelManager.getActiveFacePanel(), inputPanelManager.getActivePanel())
            // The send button and the keyboard's send action publish the typed comment.
            inputPanelManager.setActionListeners(LazyProviderFunction(this, 1))
            addView(foldView, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(landScapeView, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            updateScreenLayers()
            // The room's IM messages, each posted on its type's channel (LiveModuleHelper).
            observeRoomMessage(LiveMessageType.MESSAGE_BANNER) { onBannerMessage(this, it) }
            observeRoomMessage(LiveMessageType.MESSAGE_RESERVATION_FLOATING_WINDOW) { parseAppointment(this, it) }
            observeRoomMessage(LiveMessageType.MESSAGE_COMMENT_LOTTERY) { onLotteryMessage(this, it) }
            observeRoomMessage(LiveMessageType.MESSAGE_CODE_COMMENT) { onLiveCommentReceived(this, it) }
        }
        setOnTouchListener(CoverageTouchListener2(this))
        startReport()
        // The room's commodity and floating windows (lotteries, coupon, banner, appointment).
        scope.launch { requestCommodityAndBannerData(this@LivePageCoverageCustomView) }
    }

    /**
     * Hands each message (JSON) of the type's live bus channel to the handler while the room's
     * activity lives: the messages posted after it observes (a room seen before keeps its own).
     */
    private fun observeRoomMessage(type: LiveMessageType, handler: (String?) -> Unit) {
        LiveDataBus.getInstance().with("com.vivo.space.live_${type.status}")
            .observe(liveActivity, Observer<Any> { handler(it as? String) })
    }

    private fun startReport() {
        reportJob?.cancel()
        lastTime = System.currentTimeMillis()
        lastTouchTime = lastTime
        reportJob = scope.launch { startDataReportTime() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isStopped) {
            isStopped = false
            startReport()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isStopped = true
        reportJob?.cancel()
        reportJob = null
        lagJob?.cancel()
        lagJob = null
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === commentOfficialLayout) {
                // The comment lists take their set height (their pages get what the tabs leave);
                // measured as wrap content they would take all they are offered.
                if (child.visibility != GONE) {
                    child.measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(
                            getDimensionPixelSizeRes(com.vivo.upgradelibrary.R.dimen.live_list_item_comment_view_height),
                            MeasureSpec.EXACTLY
                        )
                    )
                }
            } else {
                measureChildIfVisible(child)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val params = child.layoutParams as? MarginLayoutParams
            if (child === shopAndLikeLayout || child === inputView || child === commentEntry) {
                // The shop and like row, the comment entry and the input sit on the bottom edge.
                layoutChildFromBottom(child, params?.leftMargin ?: 0, params?.bottomMargin ?: 0)
            } else if (child === commentOfficialLayout) {
                // The comments sit right above the shop and like row.
                layoutChildFromBottom(child, params?.leftMargin ?: 0,
                    (params?.bottomMargin ?: 0) + shopAndLikeLayout.measuredHeight)
            } else {
                layoutChildAt(child, params?.leftMargin ?: 0, params?.topMargin ?: 0)
            }
        }
    }

    private suspend fun startDataReportTime() =
        withContext(n0_2.a()) {
            // 每30秒上报一次观看时长
            (0 until Int.MAX_VALUE).forEach {
                // Duration is taken before the wait, so each report leaves out the 30 seconds just
                // waited.
                var duration = System.currentTimeMillis() - lastTime
                LogUtils.verbose(TAG, "dataReportForLiveTimer duration:$duration")
                // This delay is where cancelling the caller stops the loop; otherwise it runs up
                // to Int.MAX_VALUE rounds.
                delay(30 * 1000)
                // A missing video id or live-times value is sent as an empty string; the event is
                // still reported.
                val videoId = roomInfo.roomId ?: ""
                val id = roomInfo.anchorInfoVO?.liveTimes ?: ""
                val map: HashMap<String, String> = HashMap()
                map.put("video_id", videoId)
                map.put("id", id)
                map.put("duration", duration.toString())
                map.put("page_code", "233")
                VivoDataReportUtils.reportImmediateEvent("00066|077", map)
            }
        }

    private suspend fun startDataReportTimeWithType() =
        withContext(n0_2.a()) {
            // 每30秒上报一次观看时长
            (0 until Int.MAX_VALUE).forEach {
                // Same timer as above, but elapsed time counts from lastTouchTime.
                var duration = System.currentTimeMillis() - lastTouchTime
                LogUtils.verbose(TAG, "dataReportForLiveTimer duration:$duration")
                delay(30 * 1000)
                val videoId = roomInfo.roomId ?: ""
                val id = roomInfo.anchorInfoVO?.liveTimes ?: ""
                val map: HashMap<String, String> = HashMap()
                map.put("video_id", videoId)
                map.put("id", id)
                map.put("duration", duration.toString())
                map.put("type", "1")
                VivoDataReportUtils.reportImmediateEvent("00265|077", map)

            }
        }

    companion object {
        private const val TAG = "LivePageCoverageCustomView"

        /** The rooms whose routing window message has been taken in this process. */
        private val routeWindowRooms = HashSet<String>()

        @JvmStatic
        fun getActivity(view: LivePageCoverageCustomView): Activity = view.getActivity()

        /** The room's timed lottery ends (ShareTextFunctionInvoker): its timer stops. */
        @JvmStatic
        fun stopTimeLottery(view: LivePageCoverageCustomView) = view.refreshTimeLottery()

        /** A tap on a prize layer's banner opens its deep link, else its web page. */
        @JvmStatic
        fun onBannerClick2(view: LivePageCoverageCustomView, banner: Banner) {
            if (banner.deepLink.isNullOrEmpty()) {
                view.routeToPortraitWebFragment(banner.getLinkUrl())
            } else {
                CommonStartHelper.startByForwardType(view.liveActivity, banner.deepLink, null)
            }
        }

        @JvmStatic
        fun getTopLeftActorLayout(view: LivePageCoverageCustomView): LiveTopLeftActorLayout = view.topLeftActorLayout

        @JvmStatic
        fun getShopAndLikeLayout(view: LivePageCoverageCustomView): LiveShopAndLikeLayout = view.shopAndLikeLayout

        /** The shop and like buttons leave the page (the clean-screen mode). */
        @JvmStatic
        fun hideShopAndLike(view: LivePageCoverageCustomView) {
            view.shopAndLikeLayout.visibility = GONE
        }

        /** The real-name check passed: the anchor is followed through the actor strip. */
        @JvmStatic
        fun follow(view: LivePageCoverageCustomView) = view.topLeftActorLayout.doFollow()

        /** A fold change: the layer that fits the screen shows, with the officials bound again. */
        @JvmStatic
        fun refreshFoldOfficial(view: LivePageCoverageCustomView) {
            shareLive(view)
            view.refreshOfficialView()
        }

        /** The same refresh, posted once the share sheet's configuration change has settled. */
        @JvmStatic
        fun refreshFoldOfficial2(view: LivePageCoverageCustomView) = refreshFoldOfficial(view)

        @JvmStatic
        fun isInputShowing(view: LivePageCoverageCustomView): Boolean = view.inputView.visibility == VISIBLE

        /** The input's keyboard and panel close (SwitchRunnable kind 2), as when the page is left. */
        @JvmStatic
        fun dismissInputView(view: LivePageCoverageCustomView) = view.setKeyboardShown(false)

        /** The input panel folds away (ForumNavClickDispatcher kind 2): the same close. */
        @JvmStatic
        fun collapseInputPanel(view: LivePageCoverageCustomView) = view.setKeyboardShown(false)

        /** The comment entry was tapped (fragment NavigationClickListener kind 4): the input opens. */
        @JvmStatic
        fun onInputButtonClick(view: LivePageCoverageCustomView) = view.showInputText("")

        /** The shop row is bound (ActivityResultDispatcher kind 5): it shows with or without the shop entry. */
        @JvmStatic
        fun onShoppingBagBindingReady(view: LivePageCoverageCustomView, commodityShown: Boolean?): Any {
            view.updateLayout(commodityShown ?: view.hasCommodity)
            return Unit
        }

        /** A refresh asked for (ForumCallbackAdapter): the room's views and floating windows reload. */
        @JvmStatic
        fun handleRefresh(view: LivePageCoverageCustomView) = onLiveInfoRefresh(view)

        /** A refresh tap (FragmentClickDispatcher kind 5): reloads only while the page is not hidden. */
        @JvmStatic
        fun tryRefresh(view: LivePageCoverageCustomView) = CoverageRefresher(view).refreshCoverage()

        @JvmStatic
        fun onInputViewBottomChanged(view: LivePageCoverageCustomView, bottom: Int, fromInsets: Boolean, fraction: Float, animated: Boolean) =
            view.onInputViewBottomChanged(bottom, fromInsets, fraction, animated)

        /** Logs how the like animation file loaded: result "2" is a failure, with its message. */
        @JvmStatic
        fun reportMediaLoad(
            view: LivePageCoverageCustomView,
            startTime: Long,
            errorMsg: String?,
            result: String,
            url: String?,
            size: Long
        ) {
            LogUtils.info(
                TAG,
                "mediaLoad room=${view.mRoomInfo.roomId} result=$result url=$url size=$size " +
                    "duration=${System.currentTimeMillis() - startTime} err=${errorMsg.orEmpty()}"
            )
        }

        @JvmStatic
        fun onMoreSettingClick(view: LivePageCoverageCustomView, item: MoreSettingItem) = view.onMoreSettingClick(item)

        /** A fold change or a refresh: the page shows the layer that fits the screen again. */
        @JvmStatic
        fun shareLive(view: LivePageCoverageCustomView) {
            view.updateScreenLayers()
            view.requestLayout()
        }

        /** A lottery dialog was closed: the room's views are bound again and its floating windows reloaded. */
        @JvmStatic
        fun onLiveInfoRefresh(view: LivePageCoverageCustomView) {
            view.refreshViews()
            view.scope.launch { requestCommodityAndBannerData(view) }
        }

        /** The lottery entry was tapped: the lottery dialog opens, its button copying the key unless joined. */
        @JvmStatic
        fun showLotteryDialog(view: LivePageCoverageCustomView, lottery: Lottery) {
            view.lotteryController.showLotteryDialog(lottery, view.hasJoinedCommentLottery(), object : LotteryCallback {
                override fun onDismiss() {
                    view.updateLotteryCommentVisibility()
                }
            })
        }

        @JvmStatic
        fun getStatusController(view: LivePageCoverageCustomView): LiveCommentStatusController =
            view.inputController.getState()

        /** The lottery's comment key is offered in the entry: a lottery runs and the viewer has not joined. */
        @JvmStatic
        fun isLotteryTextShown(view: LivePageCoverageCustomView): Boolean =
            view.getLottery() != null && !view.lotteryController.isLotteryEnded() && !view.hasJoinedCommentLottery()

        @JvmStatic
        fun getShopController(view: LivePageCoverageCustomView): LiveShopController = view.shopController

        /** A comment handed to the page opens the input addressed to its author, as a tap on it does. */
        @JvmStatic
        fun onLiveCommentDto(view: LivePageCoverageCustomView, dto: LiveCommentItemDelegate.LiveCommentDto) =
            view.onCommentTapped(dto, false)

        @JvmStatic
        fun getPathInterpolator(view: LivePageCoverageCustomView): PathInterpolator = view.pathInterpolator

        /** The real-name check passed: the comment held back for it is published with its start time. */
        @JvmStatic
        fun publishComment2(view: LivePageCoverageCustomView, message: LiveInputBar.ReplyContentDto, startTime: Long) {
            view.scope.launch { view.publishComment(message, startTime, this) }
        }

        /** The close button: the viewer leaves the room. */
        @JvmStatic
        fun onCloseClick(view: LivePageCoverageCustomView) {
            view.liveActivity.finish()
        }

        /** The shop entry was tapped (ForumClickDispatcher): the room's shopping bag opens. */
        @JvmStatic
        fun openShopPage(view: LivePageCoverageCustomView) = view.openShopPage()

        /** The page turns to landscape; the configuration change then shows the landscape layer. */
        @JvmStatic
        fun enterLandscape(view: LivePageCoverageCustomView) {
            view.liveActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        /** The portrait page binds the room's views again (ViewRunnable). */
        @JvmStatic
        fun onPortraitRefresh(view: LivePageCoverageCustomView) = view.refreshViews()

        /**
         * The input bar's send (its send button and the keyboard's send action, set through
         * LiveInputPanelManager.setActionListeners as LazyProviderFunction kind 1): the typed
         * comment is published, the input emptied and closed.
         */
        @JvmStatic
        fun createCoverageController(view: LivePageCoverageCustomView): Any {
            val text = view.inputView.getEditText()?.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return Unit
            view.sendComment(LiveInputBar.ReplyContentDto(text))
            clearInput(view)
            view.setKeyboardShown(false)
            view.updateLayout()
            return Unit
        }

        /** The comment input is emptied. */
        @JvmStatic
        fun clearInput(view: LivePageCoverageCustomView): Any {
            view.inputView.getEditText()?.setText("")
            return Unit
        }

        /** A room message (JSON) as the given bean; malformed JSON is logged and gives null. */
        private fun <T> parseMessage(message: String?, type: Class<T>): T? {
            if (message.isNullOrEmpty()) return null
            return try {
                Gson().fromJson(message, type)
            } catch (e: Exception) {
                LogUtils.error(TAG, "${type.simpleName} gson err: ${e.message}")
                null
            }
        }

        /** A banner message: the banner entry of each prize layer shows it. */
        @JvmStatic
        fun onBannerMessage(view: LivePageCoverageCustomView, message: String?): Any {
            parseMessage(message, Banner::class.java)?.let { view.onRoomEvent(it) }
            return Unit
        }

        /** An appointment (reservation window) message: the appointment cards show it. */
        @JvmStatic
        fun parseAppointment(view: LivePageCoverageCustomView, message: String?): Any {
            parseMessage(message, AppointmentBean::class.java)?.let { view.handleAppointment(it) }
            return Unit
        }

        /** A comment lottery message: the lottery is taken as the floating window's is. */
        @JvmStatic
        fun onLotteryMessage(view: LivePageCoverageCustomView, message: String?): Any {
            parseMessage(message, Lottery::class.java)?.let { view.handleLottery(it) }
            return Unit
        }

        /** An official entered or left the room: the official entrance and list follow. */
        @JvmStatic
        fun handleOfficialEnter(view: LivePageCoverageCustomView, message: String?): Any {
            parseMessage(message, LiveUserDto::class.java)?.let { view.officialEnterController.addOfficialOrUpdate(it) }
            return Unit
        }

        /** A comment message: it joins the room's comments on the way the fetched ones take. */
        @JvmStatic
        fun onLiveCommentReceived(view: LivePageCoverageCustomView, message: String?): Any {
            val bean = parseMessage(message, LiveCommentServerBean::class.java) ?: return Unit
            val info = view.mRoomInfo
            LiveCommentConverter.toCommentDto(bean, info.anchorInfoVO?.openId.orEmpty(), false, info.settingsVO?.expressions)
                ?.let { view.portraitCommentController.commentFlow.tryEmit(it) }
            return Unit
        }

        /** The viewing time changed: the lottery's tasks are redrawn from the stored task states. */
        @JvmStatic
        fun onViewTimeMessage(view: LivePageCoverageCustomView): Any {
            view.updateLotteryConfig()
            return Unit
        }

        /** Every touch event of the page comes here; a press counts as the viewer's last touch. */
        @JvmStatic
        fun onTouchDown(view: LivePageCoverageCustomView, event: MotionEvent) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                view.lastTouchTime = System.currentTimeMillis()
            }
        }
    }
}
