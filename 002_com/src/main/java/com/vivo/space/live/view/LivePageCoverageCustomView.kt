package com.vivo.space.live.view

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.PathInterpolator
import androidx.lifecycle.lifecycleScope
import account2.LoginHelper
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.controller.LiveCommentActionCallback
import com.vivo.space.live.controller.LiveOfficialEnterController
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.controller.LiveShopController
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SystemUtils
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.fragment.LiveWebViewScapeDialogFragment
import com.vivo.space.live.fragment.ShoppingWebFragment
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentType
import com.vivo.space.live.utils.LiveMemberHelper
import live.dto.LiveDoLikeDto
import live.dto.LiveUserDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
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
    LiveCommentOfficialDelegate.LiveCommentOffsetProvider {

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
    private var reportJob: Job? = null
    private var lastTime: Long = System.currentTimeMillis()
    private var lastTouchTime: Long = System.currentTimeMillis()
    private var overlayLayout: LiveRoomOverlayLayout? = null
    private val topLeftActorLayout: LiveTopLeftActorLayout = LiveTopLeftActorLayout(context, this)
    private val shopAndLikeLayout: LiveShopAndLikeLayout = LiveShopAndLikeLayout(context, null)
    private val shopController: LiveShopController = LiveShopController(context)

    /** The comment input; the shop controller shows it in place of the shop and like row. */
    private val inputView: LiveInputView = LiveInputView(context, this)

    /** The "someone entered the room" notices above the comments. */
    private val personEnterLayout: LivePersonEnterLayout = LivePersonEnterLayout(context, liveActivity.lifecycleScope)

    /** Opens the official comment dialog for a tapped official comment. */
    private val officialEnterController: LiveOfficialEnterController by lazy { LiveOfficialEnterController(liveActivity, this) }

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
        shopController.updateLayout(true, false)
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

    /** Height of the status bar the page lies under, for views placed below it. */
    fun getStatusBarHeight(): Int = SystemUtils.getStatusBarHeight(context)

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
                setMargins(getDimensionPixelSizeRes(2131165740), getDimensionPixelSizeRes(2131166088), 0, 0)
            })
            addView(shopAndLikeLayout, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            shopController.setShopLayout(shopAndLikeLayout)
            addView(personEnterLayout, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            inputView.visibility = GONE
            addView(inputView, DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            shopController.setInputView(inputView)
        }
        setOnTouchListener(CoverageTouchListener2(this))
        startReport()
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
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            measureChildIfVisible(getChildAt(i))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val params = child.layoutParams as? MarginLayoutParams
            if (child === shopAndLikeLayout || child === inputView) {
                // The shop and like row sits on the bottom edge.
                layoutChildFromBottom(child, params?.leftMargin ?: 0, params?.bottomMargin ?: 0)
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

        @JvmStatic
        fun getActivity(view: LivePageCoverageCustomView): Activity = view.getActivity()

        @JvmStatic
        fun getTopLeftActorLayout(view: LivePageCoverageCustomView): LiveTopLeftActorLayout = view.topLeftActorLayout

        @JvmStatic
        fun getShopAndLikeLayout(view: LivePageCoverageCustomView): LiveShopAndLikeLayout = view.shopAndLikeLayout

        @JvmStatic
        fun isInputShowing(view: LivePageCoverageCustomView): Boolean = view.inputView.visibility == VISIBLE

        @JvmStatic
        fun getShopController(view: LivePageCoverageCustomView): LiveShopController = view.shopController

        @JvmStatic
        fun getPathInterpolator(view: LivePageCoverageCustomView): PathInterpolator = view.pathInterpolator

        /** Every touch event of the page comes here; a press counts as the viewer's last touch. */
        @JvmStatic
        fun onTouchDown(view: LivePageCoverageCustomView, event: MotionEvent) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                view.lastTouchTime = System.currentTimeMillis()
            }
        }
    }
}
