/*
 * Drives the folded entrance that announces an official account in a live room. Users arrive as
 * LiveUserDto values from the inherited event flow, which OfficialEnterCollector collects in the
 * lifecycle scope and passes to bindOfficialEntry. bindOfficialEntry records the user, sets
 * avatar, badge and subtitle text, and 500 ms later posts LiveFoldRunnable to play the online
 * animation. That animation widens the entrance, shifts its contents down by half the title height
 * and fades the text in. When the animation view finishes, ShowAnimatorListener waits 4620 ms and
 * calls beginEntranceReset, which shrinks the width and restores positions over 830 ms. The
 * isAnimateing flag and the inherited enabled state decide whether bindOfficialEntry may schedule
 * a new animation.
 */
package com.vivo.space.live.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleCoroutineScope
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.view.LiveFoldOfficialEntranceView
import com.vivo.space.live.view.LivePageCoverageCustomView
import live.dto.LiveUserDto
import app.image3.NetImageLoader
import app.search.InterpolatorUtils
import kotlin.math.max
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils

/**
 * @Description 直播间官方身份进入
 */
class LiveFoldOfficialController(
    private val activity: LiveStreamActivity,
    view: LivePageCoverageCustomView?,
    private val scope: LifecycleCoroutineScope,
) : LiveOfficialEnterController(activity, requireNotNull(view)) {

    /**
     * The static helpers give code outside this class access to the private animating flag and the
     * bound view. TAG also serves the logging in FoldEntranceRefreshRunnable.
     */
    companion object {
        private const val TAG = "LiveFoldOfficialController"

        /** The collapse has run its course (as LiveFoldResetRunnable does): new animations may start. */
        @JvmStatic
        fun clearAnimating(controller: LiveFoldOfficialController) {
            controller.isAnimateing = false
        }

        /** The bound entrance view, or null (read by the cover-swap runnable). */
        @JvmStatic
        fun getEntranceView(controller: LiveFoldOfficialController): LiveFoldOfficialEntranceView? {
            return controller.entranceView
        }
    }

    /**
     * Every animation and runnable reads the view through this field. It stays null until bindView
     * gets a LiveFoldOfficialEntranceView, and until then the ?. calls do nothing.
     */
    private var entranceView: LiveFoldOfficialEntranceView? = null

    override fun bindView(rootView: View?) {
        super.bindView(rootView)
        // A root of any other type leaves entranceView null.
        entranceView = rootView as? LiveFoldOfficialEntranceView
    }

    override fun addOfficialList(items: List<LiveUserDto>) {
        super.addOfficialList(items)
        // Refreshes the avatar on the visible cover and badge views, and sets the entrance's
        // visibility from the updated list.
        showOfficialAvatar(true)
    }

    override fun setupEntrance() {
        // Collection runs until the lifecycle scope is cancelled. Each value is handled by one
        // collector, which can suspend between values.
        scope.launch {
            getEventFlow().collect(OfficialEnterCollector(this@LiveFoldOfficialController))
        }
    }

    override fun updateEntranceVisibility(
        visible: Boolean
    ) {
        LogUtils.d(
            "LiveOfficialEnterController",
            "showOfficialEntrance liveContext.isAvailable() ${activity.isAvailable}"
        )
        if (!activity.isAvailable) {
            return
        }
        LogUtils.d(
            "LiveOfficialEnterController",
            "showOfficialEntrance visible $visible isFullScreen ${isFullScreen()}" +
                    " officialList.hasPersonOnline() ${hasOfficialOnline()}" +
                    " entranceCallback?.getShopPopWindowVisible() == true --> ${getCoverageView()?.isPopupShowing() == true} "
        )

        // The entrance is shown only when the caller asks for it and hasOfficialOnline() agrees.
        // Otherwise it is set to GONE, so it takes no layout space.
        if (visible && hasOfficialOnline()) {
            getEntranceLayout()?.visibility = View.VISIBLE
        } else {
            getEntranceLayout()?.visibility = View.GONE
        }
    }

    private fun showOfficialAvatar(isNeedBadge: Boolean) {
        // Only entries with action == 1 count here. With none, the entrance is hidden and nothing
        // else is touched.
        val officialData = getOfficialList().filter { it.action == 1 }
        if (officialData.isEmpty()) {
            updateEntranceVisibility(false)
            return
        }
        updateEntranceVisibility(true)
        // The most recent matching entry supplies the badge. On a first show (isNeedBadge true)
        // the badge goes on the visible badge view; otherwise it goes on the hidden badge view,
        // which buildEnterAnimatorSet later fades in over the old one.
        officialData.lastOrNull()?.let { userDto ->
            if (isNeedBadge) {
                entranceView?.getBadgeView()?.let {
                    ForumExtend.setUserBadge(it, userDto.designationIcon)
                }
            } else {
                entranceView?.getHiddenBadgeView()?.let {
                    ForumExtend.setUserBadge(it, userDto.designationIcon)
                }
            }
        }
        val lastOfficialData = officialData.lastOrNull() ?: return
        entranceView?.getCoverView()?.let {
            it.visibility = View.VISIBLE
            LogUtils.d(
                "LivePortraitOfficialController",
                "showOfficialAvatar " + "${lastOfficialData.userName} ${lastOfficialData.avatar}"
            )
            // The avatar follows the same rule as the badge. A later arrival loads into the hidden
            // cover so the crossfade can reveal it; a first show, or a missing hidden cover, loads
            // into the visible cover.
            if (!isNeedBadge && entranceView?.getHiddenCoverView() != null) {
                NetImageLoader.display(
                    activity,
                    entranceView?.getHiddenCoverView(),
                    lastOfficialData.avatar
                )
            } else {
                NetImageLoader.display(
                    activity,
                    it,
                    lastOfficialData.avatar
                )
            }
        }
    }

    /**
     * Widens the entrance by the width of the dimension resource plus the wider of subtitle and
     * tag, fades both texts in, and then marks the controller enabled. It returns early if the
     * activity is unavailable, the view is unbound, or no official is online.
     */
    fun beginEntranceExpand() {
        if (!activity.isAvailable) {
            return
        }

        entranceView?.let {
            if (!hasOfficialOnline()) {
                return
            }

            // Worked example: a 40 px dimension with a 120 px subtitle and an 80 px tag gives
            // addWidth = 160, so a 200 px entrance grows to 360 px.
            val subtitleMaxWidth = max(it.getSubtitleView().measuredWidth, it.getTagView().measuredWidth)
            val addWidth = ResourceUtils.getDimensionPixelSize(R.dimen.LDP241, activity) + subtitleMaxWidth

            val subtitleAlpha =
                ObjectAnimator.ofFloat(entranceView!!.getSubtitleView(), "alpha", 0f, 1f).apply {
                    duration = 500L
                }
            val tagAlpha =
                ObjectAnimator.ofFloat(entranceView!!.getTagView(), "alpha", 0f, 1f).apply {
                    duration = 500L
                }
            val expandAnimator = ValueAnimator.ofInt(it.width, it.width + addWidth).apply {
                duration = 500L
                addUpdateListener {
                    // The view's fixed width and its layout params width are both set on each
                    // frame, so they match throughout the animation.
                    entranceView?.setFixedWidth(it.animatedValue as Int)
                    entranceView?.updateLayoutParams {
                        width = it.animatedValue as Int
                    }
                }
            }

            AnimatorSet().apply {
                play(subtitleAlpha).with(tagAlpha).with(expandAnimator)
                playSequentially(buildEnterAnimatorSet(false, false), expandAnimator)
            }.start()
            setEnabled(true)
        }
    }

    /**
     * Starts the collapse after 500 ms but, unlike beginEntranceReset, leaves isAnimateing and the
     * enabled state unchanged.
     */
    fun delayAnimation() {
        entranceView?.postDelayed(
            object : Runnable {
                override fun run() {
                    playResetAnimation()
                }
            },
            500L
        )
    }

    fun bindOfficialEntry(data: LiveUserDto) {
        // Whether the entrance was already visible decides the path. If hidden, this is a first
        // show: full grow-in, with the avatar loaded into the visible views. If visible, the
        // avatar loads into the hidden views and a crossfade follows.
        val historyFirst = entranceView?.visibility == View.VISIBLE
        val isFirstShow = !historyFirst
        LogUtils.d(TAG, "isFirstShow $isFirstShow")
        if (addOfficialOrUpdate(data)) {
            // A first show starts fully transparent, so entranceAlpha in playOnlineAnimation can
            // fade it from 0 to 1; an entrance already on screen stays opaque.
            entranceView?.alpha = if (historyFirst) 1f else 0f
            showOfficialAvatar(isFirstShow)
            // New text and an animation are scheduled only when isEnabled() is false and no
            // collapse is running. isAnimateing is true from beginEntranceReset until
            // LiveFoldResetRunnable clears it 830 ms later.
            if (!isEnabled() && !isAnimateing) {
                entranceView?.getTagView()?.text = ResourceUtils.getString2(R.string.space_forum_official_enter_tag)
                // With an empty user name the subtitle format gets a single space, so the string
                // still has a value for its placeholder.
                if (TextUtils.isEmpty(data.userName)) {
                    entranceView?.getSubtitleView()?.text = String.format(
                        ResourceUtils.getString2(R.string.space_forum_official_enter_subtitle),
                        " "
                    )
                } else {
                    val text = String.format(
                        ResourceUtils.getString2(
                            R.string.space_forum_official_enter_subtitle
                        ), NicknameTextHelper.fitNicknameToWidth(activity, data.userName)
                    )
                    val spannableStringBuilder = SpannableStringBuilder(text)
                    val color =
                        ForegroundColorSpan(ResourceUtils.getColor2(R.color.live_text_color_fbfbfb))
                    // The colour span covers all but the last two characters of the formatted
                    // text. For example, a 12-character subtitle is coloured at indices 0 to 9.
                    spannableStringBuilder.setSpan(
                        color,
                        0, spannableStringBuilder.length - 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    entranceView?.getSubtitleView()?.text = spannableStringBuilder
                }
                // After 500 ms the online animation plays. isFirstShow becomes its hasEnter
                // argument and so chooses the grow-in or crossfade path.
                entranceView?.postDelayed(
                    LiveFoldRunnable(this, isFirstShow, data),
                    500L
                )
            }
        } else {
            // When addOfficialOrUpdate returns false, only the avatar, badge and visibility are
            // refreshed on the visible views, and no animation is scheduled.
            showOfficialAvatar(true)
        }
    }

    /**
     * Builds the 330 ms step that moves cover, hidden cover, badges, subtitle and tag down by half
     * the title's measured height while the title fades out. For example, a 48 px title moves them
     * 24 px. isOnline adds the animation view's shift, and isOnline without hasEnter also adds the
     * 150 ms cover and badge crossfade.
     */
    private fun buildEnterAnimatorSet(
        isOnline: Boolean,
        hasEnter: Boolean
    ): AnimatorSet {
        // The !! calls here require a bound entranceView, which each caller checks before
        // building.
        val coverAnimator = ObjectAnimator.ofFloat(
            entranceView!!.getCoverView(), "translationY", 0f,
            entranceView!!.getTitleView().measuredHeight.toFloat() / 2
        ).apply {
            InterpolatorUtils.applyPathInterpolator(
                0.33f, 0f, 0.83f, 1f, this
            )
            duration = 330
        }

        val hiddenCoverAnimator = ObjectAnimator.ofFloat(
            entranceView!!.getHiddenCoverView(),
            "translationY",
            0f,
            entranceView!!.getTitleView().measuredHeight.toFloat() / 2
        ).apply {
            InterpolatorUtils.applyPathInterpolator(
                0.33f, 0f, 0.83f, 1f, this
            )
            duration = 330
        }

        val badgeAnimator = ObjectAnimator.ofFloat(
            entranceView!!.getBadgeView(), "translationY", 0f,
            entranceView!!.getTitleView().measuredHeight.toFloat() / 2
        ).apply {
            InterpolatorUtils.applyPathInterpolator(
                0.33f, 0f, 0.83f, 1f, this
            )
            duration = 330
        }

        val hiddenBadgeAnimator = ObjectAnimator.ofFloat(
            entranceView!!.getHiddenBadgeView(),
            "translationY",
            0f,
            entranceView!!.getTitleView().measuredHeight.toFloat() / 2
        ).apply {
            InterpolatorUtils.applyPathInterpolator(
                0.33f, 0f, 0.83f, 1f, this
            )
            duration = 330
        }

        val subtitleAnimator = ObjectAnimator.ofFloat(
            entranceView!!.getSubtitleView(),
            "translationY",
            0f,
            entranceView!!.getTitleView().measuredHeight.toFloat() / 2
        ).apply {
            InterpolatorUtils.applyPathInterpolator(
                0.33f, 0f, 0.83f, 1f, this
            )
            duration = 330
        }
        val tagAnimator = ObjectAnimator.ofFloat(
            entranceView!!.getTagView(),
            "translationY",
            0f,
            entranceView!!.getTitleView().measuredHeight.toFloat() / 2
        ).apply {
            InterpolatorUtils.applyPathInterpolator(
                0.33f, 0f, 0.83f, 1f, this
            )
            duration = 330
        }

        val titleAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getTitleView(), "alpha", 1f, 0f).apply {
                InterpolatorUtils.applyPathInterpolator(
                    0.33f, 0f, 0.83f, 1f, this
                )
                duration = 330
            }

        val animationAnimator =
            ObjectAnimator.ofFloat(
                entranceView!!.getAnimationView(), "translationY", 0f,
                entranceView!!.getTitleView().measuredHeight.toFloat() / 2
            ).apply {
                InterpolatorUtils.applyPathInterpolator(
                    0.33f, 0f, 0.83f, 1f, this
                )
                duration = 330
            }

        val coverAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getCoverView(), "alpha", 1f, 0f).apply {
                duration = 150
            }

        val hiddenCoverAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getHiddenCoverView(), "alpha", 0f, 1f).apply {
                duration = 150
            }
        // Once the hidden cover has faded in, a layout pass is posted so the entrance measures its
        // new content. It is skipped if the activity is no longer available.
        hiddenCoverAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!activity.isAvailable) {
                    return
                }

                entranceView?.post(FoldEntranceRefreshRunnable(this@LiveFoldOfficialController))
            }
        })

        val badgeAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getBadgeView(), "alpha", 1f, 0f).apply {
                duration = 150
            }

        val hiddenBadgeAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getHiddenBadgeView(), "alpha", 0f, 1f).apply {
                duration = 150
            }
        // Once the hidden badge has faded in, a redraw is posted for the entrance.
        hiddenBadgeAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!activity.isAvailable) {
                    return
                }

                entranceView?.post(LiveFoldAnimRunnable(this@LiveFoldOfficialController))
            }
        })

        val beginAnimator = AnimatorSet()
        // Calls chained with with() start together, so every shift and the title fade run in
        // parallel.
        beginAnimator.play(coverAnimator)
            .with(hiddenCoverAnimator)
            .with(titleAlpha)
            .with(badgeAnimator)
            .with(hiddenBadgeAnimator)
            .with(subtitleAnimator)
            .with(tagAnimator)

        // The crossfade is added only when the entrance was already showing (hasEnter false). That
        // swaps the old avatar and badge for the hidden ones loaded by showOfficialAvatar(false).
        if (isOnline) {
            if (hasEnter) {
                beginAnimator.play(animationAnimator).with(coverAnimator)
            } else {
                beginAnimator.play(animationAnimator).with(coverAnimator)
                    .with(coverAlpha)
                    .with(hiddenCoverAlpha)
                    .with(badgeAlpha)
                    .with(hiddenBadgeAlpha)
            }
        }

        return beginAnimator
    }

    /**
     * Set by beginEntranceReset and cleared by LiveFoldResetRunnable or clearAnimating. While
     * true, bindOfficialEntry updates the list and avatar but schedules no new text or animation.
     */
    private var isAnimateing = false

    /**
     * Plays the entrance's online animation, with the same early returns as beginEntranceExpand.
     * hasEnter is true when the entrance was hidden before the user arrived.
     */
    private fun playOnlineAnimation(hasEnter: Boolean) {
        if (!activity.isAvailable) {
            return
        }

        if (entranceView == null) {
            return
        }
        if (!hasOfficialOnline()) {
            return
        }
        val subtitleMaxWidth = max(entranceView!!.getSubtitleView().measuredWidth, entranceView!!.getTagView().measuredWidth)
        val addWidth = ResourceUtils.getDimensionPixelSize(R.dimen.LDP241, activity) + subtitleMaxWidth
        LogUtils.d(
            TAG,
            "officialOnlineAnimation addWidth $addWidth liveOfficialEnterView ${entranceView?.let { it.visibility == View.VISIBLE }}"
        )

        // Height grows from 0 to the measured height in 100 ms. It is used only on the first-show
        // path, where the entrance was hidden.
        val heightAnimator =
            ValueAnimator.ofInt(0, entranceView?.measuredHeight ?: 0).apply {
                duration = 100L
                addUpdateListener {
                    entranceView?.setFixedHeight(it.animatedValue as Int)
                    entranceView?.updateLayoutParams {
                        height = it.animatedValue as Int
                    }
                }
            }
        val widthAnimator =
            ValueAnimator.ofInt(entranceView!!.width, entranceView!!.width + addWidth).apply {
                duration = 500L
                addUpdateListener {
                    entranceView?.setFixedWidth(it.animatedValue as Int)
                    entranceView?.updateLayoutParams {
                        width = it.animatedValue as Int
                    }
                }
            }
        val entranceAlpha =
            ObjectAnimator.ofFloat(entranceView, "alpha", 0f, 1f).apply {
                duration = 500L
            }
        val avatarAnimator = buildEnterAnimatorSet(true, hasEnter)
        val animAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getAnimationView(), "alpha", 0f, 1f).apply {
                duration = 400L
            }

        val subtitleAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getSubtitleView(), "alpha", 0f, 1f).apply {
                duration = 500L
            }
        val tagAlpha =
            ObjectAnimator.ofFloat(entranceView!!.getTagView(), "alpha", 0f, 1f).apply {
                duration = 500L
            }

        // When the animation view has faded in, OnlineAnimatorListener starts its own animation.
        // When that ends, ShowAnimatorListener schedules the collapse.
        animAlpha.addListener(OnlineAnimatorListener(this@LiveFoldOfficialController))
        entranceView!!.getAnimationView().addAnimatorListener(ShowAnimatorListener(this@LiveFoldOfficialController))
        val totalOnlineAnimation = AnimatorSet()
        // On a first show, size, entrance fade, content shift and text fades all start at once.
        // For an entrance already showing, the shift and crossfade run first, and the widening and
        // text fades start only after them.
        if (hasEnter) {
            totalOnlineAnimation.play(heightAnimator).with(widthAnimator)
                .with(entranceAlpha)
                .with(avatarAnimator)
                .with(animAlpha)
                .with(subtitleAlpha)
                .with(tagAlpha)
        } else {
            totalOnlineAnimation.play(widthAnimator).with(animAlpha)
                .with(subtitleAlpha)
                .with(tagAlpha)
                .after(avatarAnimator)
        }

        totalOnlineAnimation.start()
    }

    /**
     * Undoes the online animation in two stages of 500 ms and 330 ms. It uses the same addWidth
     * formula as the expand, so the entrance returns to its earlier width if the texts kept their
     * measured widths.
     */
    private fun playResetAnimation() {
        if (!activity.isAvailable) {
            return
        }

        entranceView?.let {
            if (!hasOfficialOnline()) {
                return
            }

            val subtitleMaxWidth = max(it.getSubtitleView().measuredWidth, it.getTagView().measuredWidth)
            val addWidth = ResourceUtils.getDimensionPixelSize(R.dimen.LDP241, activity) + subtitleMaxWidth
            LogUtils.d(TAG, "resetAnimator " + addWidth)

            val width = it.width
            // The width shrinks only if it is larger than addWidth; otherwise it stays put. For
            // example, a width of 360 with addWidth 160 animates to 200, while a width of 100
            // stays at 100.
            val resetAnimator = ValueAnimator.ofInt(width, if (width > addWidth) width - addWidth else width).apply {
                duration = 500L
                addUpdateListener {
                    entranceView?.setFixedWidth(it.animatedValue as Int)
                    entranceView?.updateLayoutParams {
                        this.width = it.animatedValue as Int
                    }
                }
            }
            val subtitleAlpha =
                ObjectAnimator.ofFloat(entranceView!!.getSubtitleView(), "alpha", 1f, 0f).apply {
                    duration = 500L
                }
            val tagAlpha =
                ObjectAnimator.ofFloat(entranceView!!.getTagView(), "alpha", 1f, 0f).apply {
                    duration = 500L
                }
            val coverAnimator =
                ObjectAnimator.ofFloat(entranceView!!.getCoverView(), "translationY", entranceView!!.getTitleView().measuredHeight.toFloat() / 2, 0f).apply {
                    duration = 330
                }
            val hiddenCoverAnimator =
                ObjectAnimator.ofFloat(
                    entranceView!!.getHiddenCoverView(),
                    "translationY",
                    entranceView!!.getTitleView().measuredHeight.toFloat() / 2,
                    0f
                ).apply {
                    duration = 330
                }
            val badgeAnimator =
                ObjectAnimator.ofFloat(
                    entranceView!!.getBadgeView(),
                    "translationY",
                    entranceView!!.getTitleView().measuredHeight.toFloat() / 2,
                    0f
                ).apply {
                    duration = 330
                }
            val hiddenBadgeAnimator =
                ObjectAnimator.ofFloat(
                    entranceView!!.getHiddenBadgeView(),
                    "translationY",
                    entranceView!!.getTitleView().measuredHeight.toFloat() / 2,
                    0f
                ).apply {
                    duration = 330
                }
            val subtitleAnimator =
                ObjectAnimator.ofFloat(
                    entranceView!!.getSubtitleView(),
                    "translationY",
                    entranceView!!.getTitleView().measuredHeight.toFloat() / 2,
                    0f
                ).apply {
                    duration = 330
                }
            val tagAnimator =
                ObjectAnimator.ofFloat(
                    entranceView!!.getTagView(),
                    "translationY",
                    entranceView!!.getTitleView().measuredHeight.toFloat() / 2,
                    0f
                ).apply {
                    duration = 330
                }

            // Fades the title back in while the other views return to translationY 0.
            val avatarAnimator =
                ObjectAnimator.ofFloat(entranceView!!.getTitleView(), "alpha", 0f, 1f).apply {
                    duration = 330
                }

            val totalExitAnimation =
                AnimatorSet().apply {
                    // 先收起宽度并隐藏副标题
                    play(resetAnimator).with(subtitleAlpha).with(tagAlpha)
                    // 收起之后各视图位置复原
                    play(avatarAnimator)
                        .with(badgeAnimator)
                        .with(hiddenBadgeAnimator)
                        .with(subtitleAnimator)
                        .with(tagAnimator)
                        .with(coverAnimator)
                        .with(hiddenCoverAnimator)
                        .after(resetAnimator)
                }
            totalExitAnimation.start()
        }
    }

    /**
     * The controller is disabled and flagged as animating before the collapse starts, so
     * bindOfficialEntry does not schedule a new animation during it.
     */
    fun beginEntranceReset() {
        setEnabled(false)
        isAnimateing = true
        playResetAnimation()
        // 830 ms is the 500 ms width collapse plus the 330 ms position restore that follows it, so
        // the flag is cleared when the collapse ends.
        entranceView?.postDelayed(LiveFoldResetRunnable(this), 830)
    }

    class OnlineAnimatorListener constructor(
        private val controller: LiveFoldOfficialController
    ) : AnimatorListenerAdapter() {

        /**
         * Starts the animation view's own animation once its fade-in ends, then sets its
         * repeatCount to 0.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            controller.entranceView?.let {
                val animatedView = it.getAnimationView()
                animatedView.playAnimation()
                animatedView.repeatCount = 0
            }
        }
    }

    /**
     * When the Lottie animation has played, the entrance stays for the same 4620 ms the portrait
     * entrance keeps after its animation, then collapses.
     */
    class ShowAnimatorListener(
        private val controller: LiveFoldOfficialController
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // The callback runs on the entrance view's message queue and does nothing if
            // entranceView is null when the animation ends.
            controller.entranceView?.postDelayed({ controller.beginEntranceReset() }, 4620L)
        }
    }

    class LiveFoldResetRunnable(
        controller: LiveFoldOfficialController
    ) : LiveRoomOfficialRunnable<LiveFoldOfficialController>(controller) {
        override fun run() {
            // Lets bindOfficialEntry schedule animations again once the collapse has finished.
            controller.isAnimateing = false
        }
    }

    class LiveFoldRunnable(
        controller: LiveFoldOfficialController,
        val isFirstShow: Boolean,
        val data: LiveUserDto
    ) : LiveRoomOfficialRunnable<LiveFoldOfficialController>(controller) {
        override fun run() {
            // isFirstShow is passed on as hasEnter, which chooses the grow-in or crossfade path.
            controller.playOnlineAnimation(isFirstShow)
        }
    }

    class LiveFoldAnimRunnable(
        controller: LiveFoldOfficialController
    ) : LiveRoomOfficialRunnable<LiveFoldOfficialController>(controller) {
        override fun run() {
            controller.entranceView?.invalidate()
        }
    }

    class FoldEntranceRefreshRunnable(
        controller: LiveFoldOfficialController
    ) : LiveRoomOfficialRunnable<LiveFoldOfficialController>(controller) {
        override fun run() {
            controller.entranceView?.let {
                // Triggered by the end of the hidden cover's fade-in.
                LogUtils.d(TAG, "entranceView?.requestLayout()")
                it.requestLayout()
            }
        }
    }

}
