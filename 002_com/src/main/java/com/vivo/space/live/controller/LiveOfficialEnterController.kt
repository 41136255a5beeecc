/*
 * Tracks the officials in a live room and controls an entrance view that opens an official comment
 * dialog. bindView stores the entrance layout and routes its taps to reportCommentClick.
 * addOfficialList and addOfficialOrUpdate keep officialList and push its online subset (action 1),
 * newest first, to the coverage view. The entrance is visible only while the activity is alive, an
 * official is online, no popup shows and the fold state is not entered. NicknameTextHelper
 * shortens nicknames by measuring a throwaway text view.
 */
package com.vivo.space.live.controller

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.live.view.TextLengthCalculator
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import live.dto.LiveUserDto
import app.image3.NetImageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import app.stats.VivoDataReportUtils
import app.ui.FastClickUtils

open class LiveOfficialEnterController(
    private val liveContext: LiveStreamActivity,
    private val liveView: LivePageCoverageCustomView
) : FoldStateListener {

    private var layout: SmartCustomLayout? = null
    /**
     * Separate from the constructor's liveView, which supplies room info. This view receives list
     * refreshes, popup checks and input text, and stays null until setCoverageView, so those calls
     * are skipped until then.
     */
    private var coverageView: LivePageCoverageCustomView? = null
    /**
     * Set only by the fold callbacks; while it is true the entrance stays hidden whatever the
     * other conditions say.
     */
    private var isFullScreen: Boolean = false
    private var isEnabled: Boolean = false
    /**
     * Keeps every official seen, online or offline, where action 1 means online. getOfficialList
     * returns this same list.
     */
    private val officialList = ArrayList<LiveUserDto>()
    /**
     * Replays the last 3 emitted users to new collectors and buffers 6 more before emitters
     * suspend.
     */
    private val eventFlow = MutableSharedFlow<LiveUserDto>(
        replay = 3,
        extraBufferCapacity = 6
    )

    /**
     * A non-null view that is not a SmartCustomLayout makes the cast throw. setupEntrance runs
     * last, after the layout and its tap listener are in place.
     */
    open fun bindView(layout: View?) {
        this.layout = layout as SmartCustomLayout?
        layout?.setOnClickListener { reportCommentClick(this) }
        this.layout?.setBackgroundResource(R.drawable.space_live_bg_official_enter)
        setupEntrance()
    }

    override fun onFoldEntered() {
        this.isFullScreen = true
        updateEntranceVisibility(false)
    }

    override fun onFoldExited() {
        this.isFullScreen = false
        updateEntranceVisibility(true)
    }

    open fun setupEntrance() {
        throw NullPointerException()
    }

    /**
     * Taps within 600 ms of the previous one are ignored. A null commentId is passed on as an
     * empty locationCommentId.
     */
    fun openCommentDialog(commentId: String?) {
        if (FastClickUtils.isFastClickWithin(600)) {
            return
        }
        val fragment = LiveOfficialCommentDialogFragment()
        fragment.arguments = Bundle().apply {
            putString("roomId", liveView.getRoomInfo()?.roomId.orEmpty())
            putString("sessionId", liveView.getRoomInfo()?.liveTimes.orEmpty())
            putInt("roomPos", 0)
            putString("locationCommentId", commentId.orEmpty())
        }
        fragment.setListener(object : LiveOfficialCommentDialogFragment.CommentListener {
            override fun getController(): LiveRoomInfoProvider {
                return liveView
            }

            // The id is compared with each official's openId. On a match the input box opens for
            // that official after 300 ms; nothing happens when no official matches or coverageView
            // is null.
            override fun onCommentIdSelected(commentId: String) {
                officialList.firstOrNull {
                    it.openId == commentId
                }?.let {
                    coverageView?.let { view ->
                        view.postDelayed({
                            view.showInputText(it)
                        }, 300)
                    }
                }

            }

        })
        fragment.show(liveContext.supportFragmentManager, "officialCommentDialog")
    }

    /**
     * 判断 Activity 是否可用
     */
    private fun Context.isContextAvailable(): Boolean {
        // Non-Activity contexts count as unavailable, and updateEntranceVisibility then leaves the
        // entrance as it is.
        return this is Activity && !isFinishing && !isDestroyed
    }

    fun getCoverageView(): LivePageCoverageCustomView? {
        return coverageView
    }

    fun getEntranceLayout(): View? {
        return layout
    }

    fun getOfficialList(): ArrayList<LiveUserDto> {
        return officialList
    }

    fun setCoverageView(coverageView: LivePageCoverageCustomView) {
        this.coverageView = coverageView
    }

    fun hasOfficialOnline(): Boolean {
        return officialList.hasPersonOnline()
    }

    /**
     * Appends without removing duplicates, unlike addOfficialOrUpdate, and does not recompute
     * entrance visibility. Example: stored [A(1), B(0)] plus [C(1)] sends [C, A] to the coverage
     * view.
     */
    open fun addOfficialList(list: List<LiveUserDto>) {
        officialList.addAll(list)
        val onlineList = officialList.filter { it.action == 1 }
        LogUtils.debug("LiveOfficialEnterController", "data list size ${onlineList.size}")
        coverageView?.updateOfficialList(onlineList.reversed().toMutableList())
        coverageView?.refreshOfficialView()
    }

    fun containsOfficial(openId: String): Boolean {
        return officialList.firstOrNull { it.openId == openId } != null
    }

    /**
     * Returns true only when an unknown official arrives online, which is also the only case that
     * sends the trace event. A known official takes the new action. If that action is 1, the
     * stored entry is swapped for the new object at the list end, so it comes first after the
     * reversal below. An unknown official arriving offline is not stored.
     */
    fun addOfficialOrUpdate(official: LiveUserDto): Boolean {
        val targetOfficial = officialList.firstOrNull {
            it.openId == official.openId
        }
        var shouldReport = false
        if (targetOfficial != null) {
            // 数据存在，同步在线状态
            targetOfficial.action = official.action
            if (targetOfficial.action == 1) {
                officialList.remove(targetOfficial)
                officialList.add(official)
            }
        } else if (official.action == 1) {
            officialList.add(official)
            shouldReport = true
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "233|024|02|077",
                hashMapOf(
                    "video_id" to liveView.getRoomInfo()?.roomId.orEmpty(),
                    "user_id" to official.openId.orEmpty(),
                    "id" to liveView.getRoomInfo()?.liveTimes.orEmpty()
                )
            )
        }
        val onlineList = officialList.filter { it.action == 1 }
        LogUtils.debug("LiveOfficialEnterController", "data list size ${onlineList.size}")
        coverageView?.updateOfficialList(onlineList.reversed().toMutableList())
        coverageView?.refreshOfficialView()
        return shouldReport
    }

    fun isFullScreen(): Boolean {
        return isFullScreen
    }

    /**
     * 更新入口显示逻辑
     */
    open fun updateEntranceVisibility(visible: Boolean) {
        // visible is the caller's request: the entrance is shown only if it is true and every
        // check below also allows it.
        LogUtils.debug(
            "LiveOfficialEnterController",
            "showOfficialEntrance liveContext.isAvailable() ${liveContext.isContextAvailable()}"
        )
        // 页面不可用时不更新具体的展示状态
        if (!liveContext.isContextAvailable()) {
            return
        }

        LogUtils.debug(
            "LiveOfficialEnterController",
            "showOfficialEntrance visible $visible" +
                    " isFullScreen $isFullScreen" +
                    " officialList.hasPersonOnline() ${officialList.hasPersonOnline()}" +
                    " entranceCallback?.getShopPopWindowVisible() == true --> ${coverageView?.isPopupShowing() == true}" +
                    " "
        )
        // 全屏后直接隐藏入口
        if (!visible || !officialList.hasPersonOnline() || coverageView?.isPopupShowing() == true || isFullScreen) {
            // Any single condition hides the entrance. For example, a visible request while every
            // official is offline still gives GONE.
            layout?.visibility = View.GONE
        } else {
            layout?.visibility = View.VISIBLE
        }
    }

    fun getEventFlow(): MutableSharedFlow<LiveUserDto> {
        return eventFlow
    }

    fun isEnabled(): Boolean {
        return isEnabled
    }

    fun setEnabled(enable: Boolean) {
        isEnabled = enable
    }

    companion object {
        /** A tap on the official entrance (also ForumShortcutClickListener kind 3): the comment dialog opens, reported. */
        @JvmStatic
        fun reportCommentClick(controller: LiveOfficialEnterController) {
            // The dialog opens first with an empty comment id, then the event is reported. The
            // dialog's fast-click guard can skip the dialog but never the report. user_id joins
            // every stored official's openId, online or not, with commas.
            controller.openCommentDialog("")
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "233|024|01|077",
                hashMapOf(
                    "video_id" to controller.liveView.getRoomInfo()?.roomId.orEmpty(),
                    "user_id" to controller.officialList.joinToString(separator = ",") { it.openId.orEmpty() },
                    "id" to controller.liveView.getRoomInfo()?.liveTimes.orEmpty()
                )
            )
        }

        fun showOfficialAvatar(content: LiveUserDto, imageView: RadiusImageView?) {
            // A null view does nothing; otherwise the view is made visible and given a placeholder
            // drawable before the avatar URL is loaded into it.
            if (imageView == null) return
            imageView.visibility = View.VISIBLE
            LogUtils.debug(
                "LivePortraitOfficialController",
                "showOfficialAvatar ${content.userName} ${content.avatar}"
            )
            imageView.setImageResource(R.drawable.forum_normal_avatar_bg)
            NetImageLoader.display(imageView.context, imageView, content.avatar)
        }

        private fun ArrayList<LiveUserDto>.hasPersonOnline(): Boolean {
            return this.any { it.action == 1 }
        }
    }

    /**
     * 昵称截取和测量工具类
     */
    object NicknameTextHelper {

        /**
         * 测量文本宽度并截取昵称使其适应指定宽度
         */
        @JvmStatic
        fun fitNicknameToWidth(activity: LiveStreamActivity, nickname: String?): String {
            if (nickname.isNullOrEmpty()) return ""

            // Used only for measuring. The pixel text size is set after applyTextStyle, so it is
            // the size that gets measured.
            val measureTv = SpaceTextView(activity).apply {
                layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        ResourceUtils.getDimensionPixelSize(R.dimen.space_live_official_nick_margin, context),
                        0,
                        ResourceUtils.getDimensionPixelSize(R.dimen.space_live_official_nick_margin, context),
                        0
                    )
                }
                gravity = Gravity.CENTER_VERTICAL
                applyTextStyle()
                // 固定字号
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(R.dimen.space_lib_text_size_mid_minimum, context).toFloat())
            }

            val maxNickWidth = calculateMaxNickWidth(activity)
            // Starts at 11 visible characters and drops one per pass until the measured width fits
            // maxNickWidth or the length reaches 0.
            var shortenedNickname = truncateNickName(11, nickname)
            var shortenLength = 11
            measureTv.text = shortenedNickname
            measureTv.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                ResourceUtils.getDimensionPixelSize(R.dimen.space_live_chatroom_max_width, activity)
            )

            var nickWidth = measureTv.measuredWidth
            while (nickWidth > maxNickWidth && shortenLength > 0) {
                shortenLength--
                shortenedNickname = truncateNickName(shortenLength, nickname)
                measureTv.text = shortenedNickname
                measureTv.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    ResourceUtils.getDimensionPixelSize(R.dimen.space_live_chatroom_max_width, activity)
                )
                nickWidth = measureTv.measuredWidth
            }
            return shortenedNickname
        }

        /**
         * 计算最大昵称宽度
         */
        private fun calculateMaxNickWidth(activity: Activity): Int {
            // The cap is 223 on a foldable main screen in multi-app landscape and 375 otherwise,
            // compared directly with measuredWidth.
            return if (SystemInfoUtils.isFoldableMainScreen(activity) &&
                SystemInfoUtils.isInMultiLandscapeApps()) {
                223
            } else {
                375
            }
        }

        private fun truncateNickName(maxLength: Int, nickName: String): String {
            return try {
                // The check uses the calculator's visible length, but the cut uses a char
                // substring. For example, visible length 13 with maxLength 11 keeps 10 chars plus
                // "...". At maxLength 0, substring(0, -1) throws and is caught here, so the full
                // nickname comes back.
                val textLength = TextLengthCalculator.getVisibleLength(nickName)
                if (textLength > maxLength) {
                    "${nickName.substring(0, maxLength - 1)}..."
                } else {
                    nickName
                }
            } catch (e: IndexOutOfBoundsException) {
                LogUtils.errorWithThrowable("LivePortraitOfficialController", "limitNickNameWidth() error=", e)
                nickName
            }
        }
    }
}
