/*
 * Builds the live room's top-left header: host avatar with a badge, nickname, a rotating line that
 * shows either the fan count or the follow text, and a follow button with a Lottie effect. The
 * custom measure and layout code positions these children by hand. performLoopAnimator and
 * switchLoopText keep at most one delayed toggle posted and swap the two text lines every 30
 * seconds. Following runs from a click through login and real-name checks to a follow request. A
 * successful request plays the animation, fades the button out, hides it, and may then show a
 * push-notification dialog whose onComplete enables pushes.
 */
package com.vivo.space.live.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.anim.TouchFeedbackUtils
import app.dimen.ResourceUtils
import app.realname.RealNameVerifier
import app.service2.LiveUserPushRequest
import app.stats.VivoDataReportUtils
import account2.LoginHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.RequestOptions
import com.torviria.widget.dialog.u_2
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.entity.LiveHostDetailInfo
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.OutlineRadiusImageView
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.R
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.utils.LiveCallback
import com.vivo.space.live.utils.LiveCommonUtils
import com.vivo.space.live.utils.LiveDialogHelper
import com.vivo.space.service.apiservice.KManagerService
import com.vivo.space.service.settings.AnchorPushStatus
import app.device.SystemInfoUtils
import kotlinx.coroutines.launch
import live.dto.LiveFollowReqDto

/**
 * 直播顶部容器左边内容(作者信息, 粉丝数)
 *
 */
class LiveTopLeftActorLayout(
    context: Context,
    private var coverageView: LivePageCoverageCustomView
) : SmartCustomLayout(context, null, 0), LiveCallback {

    /**
     * Delay between text swaps: 30 * 1000 = 30000 ms.
     */
    private val loopInterval = 30 * 1000L  // 循环时间, 单位毫秒
    /**
     * The only pending swap task. Each scheduler removes it before posting a new one, so timers
     * never stack. onDetachedFromWindow clears it.
     */
    private var loopRunnable: Runnable? = null

    private val avatarView: RadiusImageView
    private val badgeView: OutlineRadiusImageView
    private val nameView: AppCompatTextView
    private val popularView: ComCompleteTextView
    private val fansView: ComCompleteTextView
    private val followButton: SpaceTextView
    private val followAnimView: LottieAnimationView
    /**
     * Set by showFollowDialog and dismissed on detach, so the dialog does not outlive the view.
     */
    private var followDialog: u_2? = null

    val avatarImageView get() = avatarView
    /**
     * Exposes the coverage view as the room info provider. Every request below reads roomInfo from
     * it.
     */
    val liveRoomInfoProvider: LiveRoomInfoProvider get() = coverageView

    fun getCoverageView(): LivePageCoverageCustomView = coverageView

    init {
        // Starting padding. updateFollowVisibility later replaces it with dp11/dp8 or dp3 values,
        // depending on whether the button is shown.
        setPadding(
            getDimensionPixelSizeRes(R.dimen.dp7),
            getDimensionPixelSizeRes(R.dimen.dp5),
            getDimensionPixelSizeRes(R.dimen.dp3),
            getDimensionPixelSizeRes(R.dimen.dp5),
        )
        setBackgroundResource(R.drawable.vivospace_live_corner_followed_avatar_container)

        // 头像
        avatarView = RadiusImageView(context).apply {
            // Fixed 33dp square avatar. CENTER_CROP fills it without distortion.
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp33, context),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp33, context)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            applyRadius()
        }.also(::addView)

        // 等级/徽章
        badgeView = OutlineRadiusImageView(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp3),
                getDimensionPixelSizeRes(R.dimen.dp3)
            ).also {
                // The 18dp left margin is not spacing here. onLayout adds it to push the badge
                // right of the avatar's edge.
                it.setMargins(getDimensionPixelSizeRes(R.dimen.dp18), 0, 0, 0)
            }
            setOutlineWidth(getDimensionPixelSizeRes(R.dimen.dp2))
            getContentImageView().setImageResource(R.drawable.vivospace_live_actor_badge_default)
            getContentImageView().scaleType = ImageView.ScaleType.FIT_XY
            // Hidden until data arrives. While GONE, onLayout still positions it, but it is not
            // drawn.
            visibility = View.GONE
        }.also(::addView)

        // 昵称
        nameView = AppCompatTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
            }
            gravity = Gravity.CENTER_VERTICAL
            maxWidth = getDimensionPixelSizeRes(R.dimen.dp150)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp13).toFloat())
            setTextColor(getColorRes(R.color.white))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            typeface = Typeface.DEFAULT_BOLD
        }.also(::addView)

        popularView = ComCompleteTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
            }
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp9).toFloat())
            maxLines = 1
            setTextColor(getColorRes(R.color.white))
        }.also(::addView)

        fansView = ComCompleteTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
            }
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp9).toFloat())
            // Starts with the follow text. setFansCount writes into popularView, and the two views
            // take turns in the same spot.
            text = getStringRes(R.string.space_forum_live_follow)
            maxLines = 1
            setTextColor(getColorRes(R.color.white))
        }.also(::addView)

        // 关注按钮
        followButton = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp53),
                getDimensionPixelSizeRes(R.dimen.dp24)
            ).also {
                it.setMargins(getDimensionPixelSizeRes(R.dimen.dp3), 0, 0, 0)
            }
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp13).toFloat())
            setTextColor(getColorRes(R.color.white))
            applyTextStyle()
            background = getDrawableRes(R.drawable.vivospace_live_corner_actor_follow_btn)
            // 此处默认显示关注!
            text = getStringRes(R.string.space_forum_other_follow)
            minWidth = getDimensionPixelSizeRes(R.dimen.dp32)
            // Every click goes through reportFollowClick. That function starts the login-gated
            // follow flow and sends the click event.
            setOnClickListener { this@LiveTopLeftActorLayout.reportFollowClick(context) }
            // Stays hidden until updateFollowVisibility decides the host can be followed.
            visibility = View.GONE
            TouchFeedbackUtils.attachTouchFeedback(0.6F, false, 1.0F, 1.0F, this)
        }.also(::addView)

        // 关注动画
        followAnimView = LottieAnimationView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp55),
                getDimensionPixelSizeRes(R.dimen.dp3)
            )
            // Loads the follow effect from a bundled asset. showFollowAnimation plays it over the
            // button.
            setAnimation("vivospace_live_follow_ani.json")
            visibility = View.GONE
        }.also(::addView)
    }

    /**
     * Measures all seven children, but only some set the size. The badge and the Lottie view are
     * drawn over the others, so they add nothing.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(avatarView)
        measureChildIfVisible(badgeView)
        measureChildIfVisible(nameView)
        measureChildIfVisible(popularView)
        measureChildIfVisible(fansView)
        measureChildIfVisible(followAnimView)
        measureChildIfVisible(followButton)

        var height = 0
        // Width is the avatar, plus the widest of the name and the two text lines, plus the button
        // and the horizontal padding. Example: avatar 33, name 85, popular 60, hidden button 0,
        // padding 11+3 gives 33+85+0+14 = 132.
        var width = avatarView.childOuterWidth
        width += maxOf(
            nameView.childOuterWidth,
            maxOf(getVisibleChildOuterWidth(popularView), getVisibleChildOuterWidth(fansView))
        )
        // 按钮隐藏 = 0
        width += getVisibleChildOuterWidth(followButton)
        width += paddingLeft + paddingRight

        // Height is the tallest of the avatar, the button, and the name stacked on the taller text
        // line, plus vertical padding. A GONE text line contributes nothing to the stack.
        height = maxOf(
            avatarView.measuredHeight,
            maxOf(
                followButton.measuredHeight,
                nameView.visibleChildOuterHeight +
                        maxOf(popularView.visibleChildOuterHeight, fansView.visibleChildOuterHeight),
            )
        )
        height += paddingTop + paddingBottom

        setMeasuredDimension(width, height)
    }

    /**
     * Places each child by hand. The avatar sits 6dp from the left, ignoring paddingLeft, and is
     * centred vertically. The badge is bottom-aligned with the avatar; with a 3dp width and 18dp
     * margin its left edge lands 15dp past the avatar's right edge. The Lottie view is centred on
     * the button using integer halves, so a 55dp view over a 53dp button starts 1dp to its left.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // 头像
        layoutChildAt(
            avatarImageView,
            getDimensionPixelSizeRes(R.dimen.dp6),
            getVerticalCenterOffset(avatarImageView)
        )

        // 等级/徽章
        layoutChildAt(
            badgeView,
            avatarView.right - badgeView.measuredWidth +
                    ((badgeView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            avatarView.bottom - badgeView.measuredHeight
        )

        val nameMarginLeft = (nameView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        // With no second line, the name is centred vertically. Otherwise it is pinned to the top
        // padding to leave room below it.
        if (popularView.visibility == View.GONE) {
            // 昵称
            layoutChildAt(nameView, avatarView.right + nameMarginLeft, getVerticalCenterOffset(nameView))
        } else {
            // 昵称
            layoutChildAt(nameView, avatarView.right + nameMarginLeft, paddingTop)
        }

        // Both text lines go 18dp above the name's bottom at the same x, so they overlap and
        // replace each other in place during the swap animation.
        if (popularView.visibility != View.GONE) {
            layoutChildAt(
                popularView, nameView.left,
                nameView.bottom - getDimensionPixelSizeRes(R.dimen.dp18)
            )
        }

        if (fansView.visibility == View.VISIBLE) {
            layoutChildAt(
                fansView, nameView.left,
                nameView.bottom - getDimensionPixelSizeRes(R.dimen.dp18)
            )
        }

        // 关注按钮
        layoutChild(followButton, paddingRight, getVerticalCenterOffset(followButton), true)

        // 关注动画
        layoutChildAt(
            followAnimView,
            followButton.left + ((followButton.measuredWidth - followAnimView.measuredWidth) / 2),
            followButton.top + ((followButton.measuredHeight - followAnimView.measuredHeight) / 2),
        )
    }

    /**
     * Shows popularView and animates between the two lines. The direction depends on isPopular. It
     * then reschedules itself through ActorLayoutToggleTask after loopInterval, so the swap
     * repeats until cancelled.
     */
    fun performLoopAnimator(isPopular: Boolean) {
        androidx.fragment.app.x_2.c("performLoopAnimator,show popular: ", "LiveTopLeftActorLayout", isPopular)
        popularView.visibility = View.VISIBLE
        if (isPopular) {
            LiveCommonUtils.animateCompleteTextSwitch(popularView, fansView)
        } else {
            LiveCommonUtils.animateCompleteTextSwitch(fansView, popularView)
        }

        // 将原有 Runnable 移除
        loopRunnable?.let {
            // Without this removal, each call would add another 30-second timer and the swaps
            // would speed up.
            removeCallbacks(it)
        }

        val newLoopRunnable = ActorLayoutToggleTask(this, isPopular)
        postDelayed(newLoopRunnable, loopInterval)
        loopRunnable = newLoopRunnable
    }

    /**
     * Narrows the nickname to 110dp when a foldable's main screen is in multi-window landscape,
     * and uses 150dp otherwise. Call it again after a configuration change.
     */
    fun updateNameMaxWidth() {
        val isFold = SystemInfoUtils.isFoldableMainScreen(context)
        if (isFold && SystemInfoUtils.isInMultiLandscapeApps()) {
            nameView.maxWidth = getDimensionPixelSizeRes(R.dimen.dp110)
        } else {
            nameView.maxWidth = getDimensionPixelSizeRes(R.dimen.dp150)
        }
    }

    /**
     * reportFollowClick passes this method's name to LoginHelper.runWithoutTag, so the method must
     * stay public and keep this annotation.
     */
    @ReflectionMethod
    fun doFollow() {
        // The follow request starts only from the success callback of the real-name check.
        // DEFAULT_INT is the third argument.
        RealNameVerifier.getInstance().checkRealName(context, { startFollowRequest() }, DEFAULT_INT)
    }
    /**
     * The button is shown only when the caller asks for it, the anchor's openId is not the current
     * user's, and the openId is neither null nor empty. A null anchorInfoVO yields a null openId,
     * which hides the button.
     */
    fun updateFollowVisibility(isVisible: Boolean) {
        // 主播不显示关注
        val isSelfFollow = ForumUserUtils.isSelfOpenId(coverageView.roomInfo.anchorInfoVO?.openId)

        // 直播间点击关注时 openID 为空不显示
        val openId = coverageView.roomInfo.anchorInfoVO?.openId.isNullOrEmpty()

        // The name `openId` holds the isNullOrEmpty result, not the id, so it is negated here.
        val isShowFollow = isVisible && !isSelfFollow && !openId

        if (isShowFollow) {
            setPadding(
                getDimensionPixelSizeRes(R.dimen.dp11),
                getDimensionPixelSizeRes(R.dimen.dp11),
                getDimensionPixelSizeRes(R.dimen.dp8),
                getDimensionPixelSizeRes(R.dimen.dp11)
            )
            // Undoes what the follow flow leaves behind: showFollowAnimation blanks the text, and
            // doFollowGoneAnimator fades both views to alpha 0. Without this reset, a button shown
            // again would be empty or invisible.
            followButton.text = getStringRes(R.string.space_forum_other_follow)
            // 重置按钮状态
            followButton.alpha = 1F
            followAnimView.alpha = 1F
        } else {
            setPadding(
                getDimensionPixelSizeRes(R.dimen.dp11),
                getDimensionPixelSizeRes(R.dimen.dp11),
                getDimensionPixelSizeRes(R.dimen.dp3),
                getDimensionPixelSizeRes(R.dimen.dp11)
            )
            // Hides the Lottie view along with the button. The right padding also shrinks to 3dp
            // because no button occupies that edge.
            followAnimView.visibility = View.GONE
        }
        followButton.visibility = if (isShowFollow) View.VISIBLE else View.GONE
    }

    /**
     * Sets the nickname, loads the avatar only when the avatar URL is non-null, and passes the
     * designation icon to the badge helper.
     */
    fun bindHostInfo(hostInfo: LiveHostDetailInfo) {
        // 主播图像
        nameView.text = hostInfo.nickName
        // With a null avatar, the view keeps whatever image it already shows.
        hostInfo.avatar?.let {
            ForumExtend.loadStaticImage(it, context, avatarView, false)
        }
        hostInfo.designationIcon.let {
            ForumExtend.setUserBadge(badgeView, it)
        }
    }
    /**
     * Formats the count through the fans-count string. For example, count 12345 is passed as
     * "12345" to formatCountString before it is inserted.
     */
    fun setFansCount(count: Long) {
        popularView.text = String.format(
            getStringRes(R.string.space_forum_live_fans_count), ForumExtend.formatCountString(count.toString())
        )
    }

    /**
     * Cancels the pending swap and dismisses the dialog before detaching, so no task or dialog
     * outlives the view's window.
     */
    override fun onDetachedFromWindow() {
        loopRunnable?.let { removeCallbacks(it) }
        loopRunnable = null
        followDialog?.dismiss()
        super.onDetachedFromWindow()
    }

    /**
     * true shows fansView and hides popularView, then schedules performLoopAnimator(true) after 30
     * seconds. false shows popularView, removes fansView, and cancels any pending swap.
     */
    fun switchLoopText(isShowFansCount: Boolean) {
        if (isShowFansCount) {
            fansView.visibility = View.VISIBLE
            popularView.visibility = View.INVISIBLE
            // 将原有 Runnable 移除
            loopRunnable?.let {
                removeCallbacks(it)
            }
            // 30 秒后切换显示
            val newLoopRunnable = Runnable { performLoopAnimator(true) }
            postDelayed(newLoopRunnable, loopInterval)
            loopRunnable = newLoopRunnable
        } else {
            popularView.visibility = View.VISIBLE
            fansView.visibility = View.GONE
            // 将原有 Runnable 移除
            loopRunnable?.let {
                removeCallbacks(it)
            }
            // Cleared so onDetachedFromWindow and later calls do not try to remove a task that has
            // already run.
            loopRunnable = null
        }
    }

    /**
     * Called through the LiveCallback interface that showFollowDialog hands to the dialog builder.
     * It asks the server to enable pushes for this anchor with the FOLLOW status.
     */
    override fun onComplete() {
        // 开启主播推送通知
        (context as LifecycleOwner).lifecycleScope.launch {
            val service = KManagerService.KManagerServiceFactory.createShopLiveService()
            // A missing anchor openId is sent as an empty string, not skipped.
            val request = LiveUserPushRequest(coverageView.roomInfo.anchorInfoVO?.openId ?: "",
                AnchorPushStatus.FOLLOW.status)
            val response = service.doPush(request)
            if (response.isSuccess) {
                response.data
                ForumExtend.showToast(null, getStringRes(R.string.space_forum_other_followed_success))
            }
        }
    }

    /**
     * The helpers below are extensions on the layout declared inside the class, so they can use
     * its private views and coverageView.
     */
    private companion object {
        const val DEFAULT_INT = 0
        val placeholderOptions = RequestOptions()
            .placeholder(R.drawable.vivospace_live_comment_default_avatar)
            .error(R.drawable.vivospace_live_comment_default_avatar)

        /**
         * Clears the button text so the Lottie effect plays on a bare button, then starts the
         * fade-out when the animation ends.
         */
        fun LiveTopLeftActorLayout.showFollowAnimation() {
            // 置空显示动画
            followButton.text = ""
            followAnimView.apply {
                visibility = View.VISIBLE
                // A new listener is added on every call.
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        doFollowGoneAnimator()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                playAnimation()
            }
        }

        fun LiveTopLeftActorLayout.doFollowGoneAnimator() {
            // Fades the button to 0 over 500 ms. When that ends it hides the follow UI and checks
            // the anchor's push status.
            followButton.animate().apply {
                alpha(0f)
                setDuration(500)
                setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Hiding through updateFollowVisibility also sets the narrower padding and
                        // makes the Lottie view GONE.
                        updateFollowVisibility(false)
                        // 展示通知引导
                        (context as LifecycleOwner).lifecycleScope.launch {
                            // A missing data field counts as UN_FOLLOW, so the guide dialog
                            // appears unless the server reports another status.
                            val service = LiveApiService.ServiceFactory.createLiveService()
                            val response = service.getPushNotice(coverageView.roomInfo.anchorInfoVO?.openId ?: "")
                            if (response.isSuccess) {
                                val status = response.data ?: AnchorPushStatus.UN_FOLLOW.status
                                val followStatus = AnchorPushStatus.find(status)
                                if (followStatus == AnchorPushStatus.UN_FOLLOW) {
                                    showFollowDialog()
                                }
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
            // The Lottie view fades in step with the button.
            followAnimView.animate().apply {
                alpha(0f)
                setDuration(500)
                // The animator is shared with earlier animations of this view; clearing its
                // listener keeps an old one from running again when this fade ends.
                setListener(null)
                start()
            }
        }

        /**
         * Skips the dialog when the context is not an Activity or is finishing or destroyed,
         * because Android cannot show a dialog on a dead window.
         */
        fun LiveTopLeftActorLayout.showFollowDialog() {
            if (context !is Activity || (context as Activity).let { it.isFinishing || it.isDestroyed }) {
                return
            }
            // The dialog gets the room id, liveTimes, and this layout as its callback. The result
            // is kept so onDetachedFromWindow can dismiss it.
            followDialog = LiveDialogHelper.buildConfirmDialog(
                context, coverageView.roomInfo.roomId,
                coverageView.roomInfo.liveTimes, this@showFollowDialog
            )
            followDialog?.show()
        }

        /**
         * Runs doFollow through the login helper, then reports the click with the room fields.
         * Null room ids are sent as empty strings.
         */
        fun LiveTopLeftActorLayout.reportFollowClick(context: Context) {
            LoginHelper.getInstance().runWithoutTag(context, this, LiveTopLeftActorLayout::doFollow.name)
            val videoId = coverageView.roomInfo.roomId
            val roomId  = coverageView.roomInfo.liveTimes
            val hostId: String = coverageView.roomInfo.anchorInfoVO?.openId ?: ""
            // 数据埋点
            val dataMap = HashMap<String, String>()
            // The event keys and values are fixed strings that go to the report call unchanged.
            dataMap["tab_name"] = ""
            dataMap["page"] = "233"
            dataMap["type"] = "1"
            dataMap["video_id"] = videoId ?: ""
            dataMap["id"] = roomId ?: ""
            dataMap["openid"] = hostId
            VivoDataReportUtils.reportImmediateEvent("00043|077", dataMap)
        }

        /**
         * Returns before any request when anchorInfoVO or its openId is null.
         */
        fun LiveTopLeftActorLayout.startFollowRequest() {
            val openId = coverageView.roomInfo.anchorInfoVO?.openId ?: return
            // 关注回报
            (context as LifecycleOwner).lifecycleScope.launch {
                val service = LiveApiService.ServiceFactory.createLiveService()
                val followRes = service.doFollowAction(
                    LiveFollowReqDto(
                        liveAnchorOpenId = openId,
                        action = "1",
                        roomId = coverageView.roomInfo.roomId ?: ""
                    )
                )
                if (followRes.isSuccess) {
                    val followData = followRes.data
                    // After success, the follow data is cleared of its update flag and posted on
                    // the "LIVE_HOST_FOLLOW_MSG" bus, where other screens can observe it. Then the
                    // animation runs.
                    followData?.clearNeedUpdateView()
                    LiveDataBus.getInstance().with("LIVE_HOST_FOLLOW_MSG").setValue(followData)
                    showFollowAnimation()
                }
                // A toast appears only when an error object exists, hasError() is true, and the
                // message is non-null. Otherwise failures are silent.
                followRes.error?.let {
                    if (followRes.hasError()) {
                        it.message?.let { ForumExtend.showToast(null, it) }
                    }
                }
            }
        }
    }
}
