/*
 * Shows an offline live-room page as a vertically scrollable custom layout. It stacks a no-notice
 * view or a 300dp header, a centered preview-information card, a follow button and a link view
 * from top to bottom. onMeasureContent sums the children's heights into scrollRange, and the touch
 * handlers and the Scroller fling use it to keep scrollY between 0 and scrollRange minus the
 * view's own height. Tapping the follow button while unfollowed goes through a login check that
 * hands over this view and the name doPush, whose coroutine result updates followStatus and the
 * button's look.
 */
package com.vivo.space.live.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import anchorpush.AnchorPushRequest
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.apiservice.KManagerService
import com.vivo.space.service.settings.AnchorPushStatus
import app.stats.VivoDataReportUtils as DataReporter
import device.DeviceUtils as DeviceHelper
import account2.LoginHelper

import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max

class LiveOfflineView : SmartCustomLayout {
    private val scroller: Scroller
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private val velocityTracker: VelocityTracker
    /**
     * Total content height from the last measure pass; the scrollable distance is this minus
     * measuredHeight.
     */
    private var scrollRange: Int = 0
    /**
     * Shared by onInterceptTouchEvent, which sets it on down, and onTouchEvent, which advances it
     * after each applied move.
     */
    private var lastTouchY: Float = 0f
    private val lifecycleScope: LifecycleCoroutineScope
    private val noNoticeView: LiveOfflineNoNoticeView
    private val headView: LiveOfflineHeadView
    private val previewInfoView: LiveOfflinePreviewInformationView
    private val followButton: SpaceTextView
    private val goToLinkView: LivePreviewGoToLinkView
    /**
     * Opened by the link view's click only when non-null.
     */
    private var linkUrl: String? = ""
    private var videoId: String? = ""
    private var liveId: String? = ""
    private var userId: String? = ""
    /**
     * Read by the follow button's click listener; null is parsed as "0".
     */
    private var followStatus: String? = ""

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        setBackgroundColor(getColorRes(R.color.color_fff8f8f8))
        isClickable = true
        // The context must implement LifecycleOwner, otherwise this cast throws and the view
        // cannot be built.
        lifecycleScope = (context as LifecycleOwner).lifecycleScope
        scroller = Scroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        // Obtained once and reused for every gesture; it is cleared on each ACTION_UP so
        // velocities do not carry over.
        velocityTracker = VelocityTracker.obtain()
        noNoticeView = LiveOfflineNoNoticeView(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
        }
        addView(noNoticeView)
        headView = LiveOfflineHeadView(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp300)
            )
            visibility = View.GONE
        }
        addView(headView)
        previewInfoView = LiveOfflinePreviewInformationView(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp330),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The same pixel size is used for the left, top and right margins; the bottom
                // margin stays 0.
                val marginHorizontal = getDimensionPixelSizeRes(R.dimen.sp32)
                setMargins(marginHorizontal, marginHorizontal, marginHorizontal, 0)
            }
            visibility = View.GONE
        }
        addView(previewInfoView)
        followButton = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp290),
                getDimensionPixelSizeRes(R.dimen.dp42)
            ).apply {
                this.topMargin = getDimensionPixelSizeRes(R.dimen.dp25)
                // The bottom margin is larger when a navigation bar is shown;
                // onConfigurationChanged recomputes it the same way.
                this.bottomMargin = getDimensionPixelSizeRes(
                    if (DeviceHelper.isNavigationBarShown(getContext())) {
                        R.dimen.dp57
                    } else {
                        R.dimen.dp27
                    }
                )
            }
            setBoldStyle(true)
            setTextColor(getColorRes(R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
            applyFontStyle()
            gravity = Gravity.CENTER
            text = getStringRes(R.string.forum_live_offline_follow_state_0)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setOnClickListener {
                // 状态为 UN_FOLLOW 时登录后调用 doPush，并上报点击关注按钮
                if (AnchorPushStatus.fromStatus(followStatus ?: "0") == AnchorPushStatus.UN_FOLLOW) {
                    // The click is reported right after the login check starts, whether or not the
                    // login or the push later succeeds.
                    LoginHelper.getInstance().checkLoginAndInvoke(context, this@LiveOfflineView, "doPush")
                    val map = HashMap<String, String>()
                    map["id"] = liveId ?: ""
                    map["video_id"] = videoId ?: ""
                    DataReporter.reportTraceImmediateEvent(1, "239|002|01|077", map)
                }
            }
        }
        addView(followButton)
        goToLinkView = LivePreviewGoToLinkView(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.topMargin = getDimensionPixelSizeRes(R.dimen.dp25)
            }
            visibility = View.VISIBLE
            setOnClickListener {
                // A null URL skips navigation, but the click is still reported below.
                linkUrl?.let { url ->
                    ForumExtend.jumpByUrl(context, url, true)
                }
                // 上报点击预告片链接
                val map = HashMap<String, String>()
                map["id"] = liveId ?: ""
                map["video_id"] = videoId ?: ""
                DataReporter.reportTraceImmediateEvent(1, "239|003|01|077", map)
            }
        }
        addView(goToLinkView)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChild(noNoticeView)
        measureChild(headView)
        measureChild(previewInfoView)
        measureChild(followButton)
        measureChild(goToLinkView)
        // The no-notice view and the header share the top slot, so only the taller one counts. For
        // example, a slot of 300, a card of 200 with its 25 top margin, and a 42 button and 20
        // link, each with a 25 top margin, give 612. The button's bottom margin is not added.
        val contentHeight =
            getChildOuterHeight(noNoticeView).coerceAtLeast(getChildOuterHeight(headView)) + getChildOuterHeight(previewInfoView) + followButton.measuredHeight +
                    ((followButton.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                    goToLinkView.measuredHeight + ((goToLinkView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        scrollRange = contentHeight
        // Passes the current measured size back unchanged; the content height only feeds
        // scrollRange.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        getHorizontalCenterOffset(noNoticeView, this).let { x ->
            layoutChildAt(noNoticeView, x, 0)
        }
        // The header and the no-notice view both start at y 0 and overlap, which matches the max
        // taken in measure.
        layoutChildAt(headView, 0, 0)
        getHorizontalCenterOffset(previewInfoView, this).let { x ->
            layoutChildAt(previewInfoView, x, headView.bottom + ((previewInfoView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        }
        // 按钮优先贴底，但不与预告信息重叠
        layoutChildAt(
            followButton,
            getHorizontalCenterOffset(followButton, this),
            max(
                measuredHeight - ((followButton.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) - followButton.measuredHeight,
                previewInfoView.bottom + ((followButton.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            )
        )
        // The link hangs under the button, so when the button is pinned to the bottom the link can
        // extend past measuredHeight and is reached only by scrolling.
        getHorizontalCenterOffset(goToLinkView, this).let { x ->
            layoutChildAt(goToLinkView, x, followButton.bottom + ((goToLinkView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // An intercept by the parent class wins before any local gesture logic.
        if (super.onInterceptTouchEvent(ev)) {
            return true
        }
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops a running fling so the finger takes over at the current
                // offset.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastTouchY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down position; returning true sends the rest of
                // the gesture to onTouchEvent.
                if (abs(ev.y - lastTouchY) > touchSlop) {
                    return true
                }
            }

            else -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> {
                // A negative difference means the content is shorter than the view, so there is
                // nothing to scroll.
                if (scrollRange - measuredHeight < 0) {
                    // 未产生可滚动高度，不滚动
                    return false
                }
                velocityTracker.addMovement(ev)
                val moveY = ev.y
                // Positive when the finger moves up, which scrolls the content up; for example
                // lastTouchY 500 and y 480 give 20.
                val moveDis = lastTouchY - moveY
                ForumExtend.logDebug("onTouchEvent moveY = $moveY  moveDis = $moveDis",TAG)
                // Clamps at the top edge instead of letting scrollY go negative.
                if (scrollY + moveDis < 0) {
                    scrollTo(0, 0)
                    return true
                }
                // Clamps at the bottom edge, where scrollY equals scrollRange minus
                // measuredHeight.
                if (scrollY + moveDis > scrollRange - measuredHeight) {
                    scrollTo(0, scrollRange - measuredHeight)
                    return true
                }

                // toInt drops the fraction of each step, while lastTouchY takes the exact y, so
                // sub-pixel movement is not accumulated.
                scrollBy(0, (moveDis).toInt())
                lastTouchY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                if (scrollRange - measuredHeight < 0) {
                    // 未产生可滚动高度，不滚动
                    return false
                }
                // 1000 gives pixels per second, capped at the system maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val yVelocity = velocityTracker.yVelocity
                ForumExtend.logDebug("velocity  = $yVelocity mMinimumVelocity = $minFlingVelocity", TAG)
                // Slow releases below the minimum fling velocity just stop where they are.
                if (abs(yVelocity) > minFlingVelocity) {
                    // The velocity is negated because an upward swipe has negative y velocity but
                    // must increase scrollY; the fling's y bounds match the drag clamps.
                    scroller.fling(
                        0,
                        scrollY,
                        0,
                        -(yVelocity).toInt(),
                        0,
                        0,
                        0,
                        scrollRange - measuredHeight
                    )
                    // Invalidating schedules computeScroll, which drives the fling frame by frame.
                    invalidate()
                }
                velocityTracker.clear()
            }
        }

        // The parent class also handles every event, including moves and ups that ran the scroll
        // logic above.
        return super.onTouchEvent(ev)
    }

    override fun computeScroll() {
        // True while the fling is still running; each frame scrolls to the new position and
        // invalidates again until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Night mode uses dark page and header colors and a night card background; day mode
        // restores the light ones.
        if (NightModeUtils.isNightMode(context)) {
            setBackgroundColor(getColorRes(R.color.color_ff1c1c1c))
            headView.setBackgroundColor(getColorRes(R.color.color_ff383838))
            previewInfoView.setContentBackground(getDrawableRes(R.drawable.bg_forum_live_offline_preview_info_night))
        } else {
            headView.setBackgroundColor(getColorRes(R.color.color_ffffffff))
            previewInfoView.setContentBackground(getDrawableRes(R.drawable.bg_forum_live_offline_preview_info))
            setBackgroundColor(getColorRes(R.color.color_fff8f8f8))
        }
        (followButton.layoutParams as MarginLayoutParams).bottomMargin =
            getDimensionPixelSizeRes(
                if (DeviceHelper.isNavigationBarShown(context)) {
                    R.dimen.dp57
                } else {
                    R.dimen.dp27
                }
            )
        // Needed so the recomputed bottom margin takes effect and scrollRange is remeasured.
        requestLayout()
        // Returns to the top, since the scroll range may differ after the configuration change.
        scrollY = 0
    }

    /**
     * Supplies the user id placed in the follow push request.
     */
    fun getUserId(): String? {
        return userId
    }

    private fun updateFollowState(followStatus: String?) {
        // Any status that does not parse to UN_FOLLOW shows the followed look; null is parsed as
        // "0".
        if (AnchorPushStatus.fromStatus(followStatus ?: "0") != AnchorPushStatus.UN_FOLLOW) {
            followButton.apply {
                setText(getStringRes(R.string.forum_live_offline_follow_state_1))
                setTextColor(getColorRes(R.color.color_fff8f8f8))
                setButtonBackground(getDrawableRes(R.drawable.bg_forum_live_offline_follow_state_1))
                // 上报已关注
                val map = HashMap<String, String>()
                map["id"] = liveId ?: ""
                map["video_id"] = videoId ?: ""
                // Reported each time a followed state is applied, not only after a successful
                // push.
                DataReporter.reportTraceImmediateEvent(1, "239|002|02|077", map)
            }
        } else {
            followButton.apply {
                setText(getStringRes(R.string.forum_live_offline_follow_state_0))
                setTextColor(getColorRes(R.color.white))
                // Unfollowed clears the background with setBackgroundDrawable, not
                // setButtonBackground.
                setBackgroundDrawable(null)
            }
        }
        // Stored after the button is updated; the click listener reads this value to decide
        // whether to act.
        this.followStatus = followStatus
    }

    /**
     * Invoked by name from the login helper after the login check, so its name and public
     * visibility must stay as they are.
     */
    @ReflectionMethod
    fun doPush() {
        // Runs in the host's lifecycle scope, so the request is cancelled when that lifecycle
        // ends.
        lifecycleScope.launch {
            val result = KManagerService
                .getInstance()
                .doPush(
                    AnchorPushRequest(
                        getUserId(),
                        AnchorPushStatus.FOLLOW.status
                    )
                )
            // On success the button switches to the followed state and a success toast is shown.
            if (result.isSuccess()) {
                updateFollowState(AnchorPushStatus.FOLLOW.status)
                ForumExtend.showToast(
                    null,
                    getStringRes(R.string.forum_service_success_follow)
                )
            }
            // Error handling runs only when getError returns an error and hasError is true; it is
            // checked separately from the success branch.
            result.getError()?.let { err ->
                if (result.hasError()) err else null
            }?.let { error ->
                val reason = error.getErrorMessage()
                // A toast appears only for a non-empty message, but the error is logged either
                // way.
                if (!reason.isNullOrEmpty()) {
                    error.getErrorMessage()?.let { msg ->
                        ForumExtend.showToast(context, msg)
                    }
                }
                LogUtils.logError("LiveOfflineView", "doPush error $error")
            }
        }
    }

    companion object {
        private const val TAG = "LiveOfflineView"
    }
}
