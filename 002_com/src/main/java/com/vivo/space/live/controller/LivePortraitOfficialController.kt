/*
 * Shows the avatars of online official users in a portrait live room on a
 * LiveOfficialEntranceView, and animates its width, text and image alpha as users come online or
 * the entrance expands and collapses. setupEntrance collects the base class's event flow in a
 * lifecycle coroutine and hands each entry to updateOfficialEntrance. That method merges the entry
 * into the shared official list, refreshes the two avatar slots and the view's visibility, and for
 * a new entry schedules an entrance animation. showOfficialAnimation and hideOfficialAnimation
 * widen and narrow the view, setting the base class's enabled flag on at start and off at end. The
 * entry animation is skipped while that flag is set.
 */
package com.vivo.space.live.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.view.LiveOfficialEntranceView
import com.vivo.space.live.view.LivePageCoverageCustomView
import live.dto.LiveUserDto
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils

/**
 * Works on the view handed to bindView. Every method that uses entranceView with !! needs bindView
 * to have received a LiveOfficialEntranceView first.
 */
class LivePortraitOfficialController(
    liveContext: LiveStreamActivity,
    view: LivePageCoverageCustomView,
    private val coroutineScope: LifecycleCoroutineScope
) : LiveOfficialEnterController(liveContext, view) {

    /**
     * Stays null when bindView got no view or some other view type; only bindView assigns it.
     */
    var entranceView: LiveOfficialEntranceView? = null
        private set

    /**
     * Kept for the isAvailable guards, Glide requests and nickname fitting.
     */
    private val liveContext: LiveStreamActivity = liveContext

    /**
     * True when more than two list entries have action 1, for example three online users.
     * Recomputed after each list change; show and hide read it to decide whether the badge and
     * icon images swap.
     */
    private var hasMultipleItems = false

    override fun bindView(view: View?) {
        super.bindView(view)
        // A safe cast, so any other view type leaves entranceView null instead of throwing.
        entranceView = view as? LiveOfficialEntranceView
    }

    /**
     * Each call launches another collector. It runs until the lifecycle scope is cancelled.
     */
    override fun setupEntrance() {
        coroutineScope.launch {
            getEventFlow().collect { item ->
                LogUtils.debug("LivePortraitOfficialController", "officialEnterFlow collect $item")

                // Must be worked out before updateOfficialEntrance, because that call adds the
                // entry to the list and the openId check would then always fail. It is true only
                // for an online entry (action 1) whose openId is not yet listed.
                val needDelay = item.action == 1 &&
                    getOfficialList().none { it.openId == item.openId }

                updateOfficialEntrance(item)

                LogUtils.debug("LivePortraitOfficialController", "officialEnterFlow collect needDelay = $needDelay")

                // collect suspends here, so the next emitted entry is not handled until 7120 ms
                // later. Only entries that joined as new wait; repeats and other actions go
                // straight on.
                if (needDelay) {
                    delay(7120L)
                }
            }
        }
    }

    override fun addOfficialList(list: List<LiveUserDto>) {
        super.addOfficialList(list)
        // Counts online entries after the base class merged the batch, then rebinds the avatars to
        // match.
        hasMultipleItems = getOfficialList().filter { it.action == 1 }.size > 2
        refreshImages()
    }

    fun updateOfficialEntrance(item: LiveUserDto) {
        // Read before the list changes; true whenever the view is not VISIBLE, including when
        // entranceView is null.
        val isFirstShow = entranceView?.visibility != View.VISIBLE
        LogUtils.debug("LivePortraitOfficialController", "isFirstShow $isFirstShow")
        // The returned flag is treated as "this entry is new" and decides whether an entrance
        // animation runs.
        val isNewPeople = addOfficialOrUpdate(item)
        LogUtils.debug("LivePortraitOfficialController", "isShowOfficialEnter $isNewPeople")

        // With no new entry, or while the expanded state is on, both avatars are shown at full
        // alpha and nothing animates.
        if (!isNewPeople || isEnabled()) {
            entranceView!!.primaryImage.alpha = 1f
            entranceView!!.secondaryImage.alpha = 1f
        } else if (isFirstShow) {
            entranceView?.alpha = 0f
            entranceView?.primaryImage?.alpha = 1f
            entranceView?.secondaryImage?.alpha = 1f
        } else {
            entranceView?.alpha = 1f
            entranceView!!.primaryImage.alpha = 1f
            entranceView!!.secondaryImage.alpha = 0f
        }

        refreshImages()

        // Visibility follows the base class's online check after the avatars were rebound.
        if (hasOfficialOnline()) {
            updateEntranceVisibility(true)
        } else {
            updateEntranceVisibility(false)
        }

        // The animation may still return early inside when the activity is unavailable or the
        // expanded state is on.
        if (isNewPeople) {
            officialOnlineAnimation(liveContext, item, isFirstShow)
        }

        // Updated after the merge so the next show or hide sees the new count.
        hasMultipleItems = getOfficialList().filter { it.action == 1 }.size > 2
    }

    private fun officialOnlineAnimation(liveContext: LiveStreamActivity, item: LiveUserDto, isFirstShow: Boolean) {
        LogUtils.debug(
            "LivePortraitOfficialController",
            "officialOnlineAnimation liveContext.isAvailable() ${liveContext.isAvailable()}"
        )
        // Skipped while the activity is unavailable or while the expanded state is on. In those
        // cases updateOfficialEntrance has already set both avatars fully opaque.
        if (!liveContext.isAvailable()) return
        LogUtils.debug("LivePortraitOfficialController", "officialOnlineAnimation isShowingInitAnimation ${isEnabled()}")
        if (isEnabled()) return

        entranceView?.fadeTextOne?.text = ResourceUtils.getString2(R.string.vivospace_live_official_invite)

        if (!TextUtils.isEmpty(item.userName)) {
            // The nickname is first shrunk by the base class's helper to fit the width, then
            // inserted into the "from" template.
            val style = SpannableStringBuilder(
                String.format(
                    ResourceUtils.getString2(R.string.vivospace_live_official_from),
                    LiveOfficialEnterController.NicknameTextHelper.fitNicknameToWidth(liveContext, item.userName)
                )
            )
            // Colours every character but the last two, so a 10-character text gets the colour on
            // indices 0 to 7.
            val color = ResourceUtils.getColor2(R.color.color_bfbfbf)
            // the last two characters keep their default color
            style.setSpan(
                ForegroundColorSpan(color),
                0,
                style.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            entranceView?.fadeTextTwo?.text = style
        } else {
            // With no user name, a single space fills the template's slot.
            entranceView?.fadeTextTwo?.let {
                it.text = String.format(ResourceUtils.getString2(R.string.vivospace_live_official_from), " ")
            }
        }

        // showOfficialEnter runs 500 ms after the texts are set, on the view's handler. With no
        // bound view it never runs.
        entranceView?.postDelayed({
            showOfficialEnter(isFirstShow)
        }, 500L)
    }

    fun showOfficialAnimation() {
        if (!liveContext.isAvailable()) return
        // Needs a bound view and at least one online official, or nothing happens.
        if (entranceView == null || !hasOfficialOnline()) return

        getOfficialList()
            .filter { it.action == 1 }
            .let { onlineList ->
                entranceView?.fadeTextOne?.text = ResourceUtils.getString2(R.string.vivospace_live_official_init)

                // Width growth is the widest fade text minus the widest title text, from the last
                // measure pass. For example titles 120/100 and fade texts 200/160 give 200 - 120 =
                // 80.
                val leftMaxWidth = Math.max(entranceView!!.titleText.measuredWidth, entranceView!!.subtitleText.measuredWidth)
                val rightMaxWidth = Math.max(entranceView!!.fadeTextTwo.measuredWidth, entranceView!!.fadeTextOne.measuredWidth)
                var valueWidth = rightMaxWidth - leftMaxWidth

                // With two or more online users, half the primary avatar's width is added too; a
                // 48 px avatar makes 80 into 104.
                if (onlineList.size > 1) {
                    valueWidth += entranceView!!.primaryImage.measuredWidth / 2
                }

                // Titles vanish at once, not animated; hideOfficialAnimation or
                // resetOfficialAnimation fade them back.
                entranceView!!.subtitleText.alpha = 0f
                entranceView!!.titleText.alpha = 0f

                val rightContentAlphaAnimator = ObjectAnimator.ofFloat(entranceView!!.fadeTextTwo, "alpha", 0f, 1f).apply {
                    duration = 500L
                }
                val rightCommonTextContentAlpha = ObjectAnimator.ofFloat(entranceView!!.fadeTextOne, "alpha", 0f, 1f).apply {
                    duration = 500L
                }
                // The badge fades out while the icon fades in, but only when hasMultipleItems adds
                // them to the set below.
                val oldFolderAlphaAnimator = ObjectAnimator.ofFloat(entranceView!!.badgeImage, "alpha", 1f, 0f).apply {
                    duration = 250L
                }
                val newFolderAlphaAnimator = ObjectAnimator.ofFloat(entranceView!!.iconImage, "alpha", 0f, 1f).apply {
                    // The icon is made visible when its fade starts, so it is visible for the
                    // whole fade from 0.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            entranceView!!.iconImage.visibility = View.VISIBLE
                        }
                        override fun onAnimationRepeat(p0: Animator) {}
                        override fun onAnimationEnd(p0: Animator) {}
                        override fun onAnimationCancel(p0: Animator) {}
                    })
                    duration = 250L
                }

                // Shifts the folded avatars from 0 to half the primary avatar's width, e.g. 0 to
                // 24 for a 48 px avatar.
                val rightFoldWidthAnimator =
                    ValueAnimator.ofInt(0, entranceView!!.primaryImage.measuredWidth / 2).apply {
                        duration = 500L
                        addUpdateListener { animator ->
                            entranceView?.updateFoldOffset(animator.animatedValue as Int)
                        }
                    }
                val valueWidthAnimator =
                    ValueAnimator.ofInt(entranceView!!.width, entranceView!!.width + valueWidth).apply {
                        duration = 500L
                        addUpdateListener { animator ->
                            entranceView?.updateContentWidth(animator.animatedValue as Int)
                            entranceView?.updateLayoutParams { width = animator.animatedValue as Int }
                        }
                    }

                // Each playTogether pairs one animator with one already added, so the chained
                // pairs all start at the same moment. The set's 500 ms duration is applied to
                // every child animator.
                AnimatorSet().apply {
                    playTogether(rightCommonTextContentAlpha, rightContentAlphaAnimator)
                    if (hasMultipleItems) {
                        playTogether(newFolderAlphaAnimator, oldFolderAlphaAnimator)
                        playTogether(oldFolderAlphaAnimator, rightContentAlphaAnimator)
                    }
                    playTogether(rightFoldWidthAnimator, valueWidthAnimator)
                    playTogether(valueWidthAnimator, rightContentAlphaAnimator)
                    duration = 500L
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Sets the expanded flag as soon as the set starts. While it is on,
                            // new entries skip their entrance animation.
                            setEnabled(true)
                        }
                        override fun onAnimationRepeat(p0: Animator) {}
                        override fun onAnimationEnd(p0: Animator) {}
                        override fun onAnimationCancel(p0: Animator) {}
                    })
                }.start()
            }
    }

    fun resetOfficialAnimation() {
        LogUtils.debug("LivePortraitOfficialController", "resetOfficialAnimation liveContext.isAvailable() ${liveContext.isAvailable()}")
        // Unlike show and hide, this only checks activity availability; entranceView is used with
        // !! and must already be bound.
        if (!liveContext.isAvailable()) return

        entranceView!!.fadeTextTwo.alpha = 0f
        entranceView!!.fadeTextOne.alpha = 0f

        val leftMaxWidth = Math.max(entranceView!!.titleText.measuredWidth, entranceView!!.subtitleText.measuredWidth)
        val rightMaxWidth = Math.max(entranceView!!.fadeTextTwo.measuredWidth, entranceView!!.fadeTextOne.measuredWidth)
        // Same width difference as in show, but without the half-avatar term, so the view shrinks
        // by the text difference alone.
        val valueWidth = rightMaxWidth - leftMaxWidth

        val newFolderAlpha = ObjectAnimator.ofFloat(entranceView!!.subtitleText, "alpha", 0f, 1f).apply {
            duration = 500L
        }
        val oldFolderAlpha = ObjectAnimator.ofFloat(entranceView!!.titleText, "alpha", 0f, 1f).apply {
            duration = 500L
        }
        // Fades the Lottie view out while the titles fade back in.
        val rightImageAlpha = ObjectAnimator.ofFloat(entranceView!!.lottieView, "alpha", 1f, 0f).apply {
            duration = 500L
        }

        val valueWidthAnimator =
            ValueAnimator.ofInt(entranceView!!.width, entranceView!!.width - valueWidth).apply {
                duration = 500L
                addUpdateListener { animator ->
                    entranceView?.updateContentWidth(animator.animatedValue as Int)
                    entranceView?.updateLayoutParams { width = animator.animatedValue as Int }
                }
            }

        // All three animators start together through the chained pairs. They run 500 ms, the set's
        // duration, and nothing resets the enabled flag here.
        AnimatorSet().apply {
            playTogether(oldFolderAlpha, newFolderAlpha)
            playTogether(valueWidthAnimator, newFolderAlpha)
            playTogether(rightImageAlpha, valueWidthAnimator)
            duration = 500L
        }.start()
    }

    private fun showOfficialEnter(firstShow: Boolean) {
        LogUtils.debug("LivePortraitOfficialController", "showOfficialEnter liveContext.isAvailable() ${liveContext.isAvailable()}")
        if (!liveContext.isAvailable()) return

        // Titles are hidden immediately so only the fade texts appear after this animation.
        entranceView!!.subtitleText.alpha = 0f
        entranceView!!.titleText.alpha = 0f

        val leftMaxWidth = Math.max(entranceView!!.titleText.measuredWidth, entranceView!!.subtitleText.measuredWidth)
        val rightMaxWidth = Math.max(entranceView!!.fadeTextTwo.measuredWidth, entranceView!!.fadeTextOne.measuredWidth)
        // Measured after officialOnlineAnimation set the new texts. The difference may be negative
        // if the titles are wider, and the view then shrinks.
        val valueWidth = rightMaxWidth - leftMaxWidth
        LogUtils.debug("LivePortraitOfficialController", "showOfficialEnter addWidth $valueWidth")

        val newFolderAlpha = ObjectAnimator.ofFloat(entranceView!!.fadeTextTwo, "alpha", 0f, 1f).apply {
            duration = 500L
        }
        val oldFolderAlpha = ObjectAnimator.ofFloat(entranceView!!.fadeTextOne, "alpha", 0f, 1f).apply {
            duration = 500L
        }
        // Primary avatar fades out while the secondary fades in. This cross-fade is used only on
        // the already-visible path.
        val rightImageAlpha = ObjectAnimator.ofFloat(entranceView!!.primaryImage, "alpha", 1f, 0f).apply {
            duration = 500L
        }
        val rightSecondImageAlpha = ObjectAnimator.ofFloat(entranceView!!.secondaryImage, "alpha", 0f, 1f).apply {
            duration = 500L
        }
        // When this fade ends, OfficialEnterListener starts the Lottie animation.
        val leftThirdImageAlpha = ObjectAnimator.ofFloat(entranceView!!.lottieView, "alpha", 0f, 1f).apply {
            duration = 400L
            addListener(OfficialEnterListener(this@LivePortraitOfficialController))
        }
        val valueWidthAnimator =
            ValueAnimator.ofInt(entranceView!!.width, entranceView!!.width + valueWidth).apply {
                duration = 500L
                addUpdateListener { animator ->
                    entranceView?.updateContentWidth(animator.animatedValue as Int)
                    entranceView?.updateLayoutParams { width = animator.animatedValue as Int }
                }
            }
        // Taken from the width before any animation. For width 160 and valueWidth 80, the
        // first-show animation grows from 0 to 240.
        val firstItemWidth = entranceView!!.width + valueWidth
        val firstWidthAnimator = ValueAnimator.ofInt(0, firstItemWidth).apply {
            duration = 500L
            addUpdateListener { animator ->
                entranceView?.updateContentWidth(animator.animatedValue as Int)
                entranceView?.updateLayoutParams { width = animator.animatedValue as Int }
            }
        }
        // Takes the whole view from the alpha 0 that updateOfficialEntrance set for a first show
        // up to 1.
        val entranceAlpha = ObjectAnimator.ofFloat(entranceView, "alpha", 0f, 1f).apply {
            duration = 500L
        }

        AnimatorSet().apply {
            playTogether(oldFolderAlpha, newFolderAlpha)
            // Reads the alpha at set-up time. A first show has alpha 0 and takes the
            // grow-from-zero path; an already visible view widens from its current width.
            if (entranceView?.alpha != 0f && !firstShow) {
                playTogether(rightImageAlpha, rightSecondImageAlpha)
                playTogether(rightSecondImageAlpha, newFolderAlpha)
                playTogether(valueWidthAnimator, newFolderAlpha)
                playTogether(leftThirdImageAlpha, valueWidthAnimator)
            } else {
                playTogether(firstWidthAnimator, newFolderAlpha)
                playTogether(entranceAlpha, firstWidthAnimator)
                playTogether(leftThirdImageAlpha, entranceAlpha)
            }
            addListener(FoldAnimListener(this@LivePortraitOfficialController))
            duration = 500L
        }.start()
    }

    /**
     * Reverses showOfficialAnimation using the same width formula, including the half-avatar term
     * for two or more online users.
     */
    fun hideOfficialAnimation() {
        LogUtils.debug("LivePortraitOfficialController", "officialHideAnimation liveContext.isAvailable() ${liveContext.isAvailable()}")
        if (!liveContext.isAvailable()) return
        if (entranceView == null || !hasOfficialOnline()) return

        getOfficialList().filter { it.action == 1 }.let { onlineList ->
            val leftMaxWidth = Math.max(entranceView!!.titleText.measuredWidth, entranceView!!.subtitleText.measuredWidth)
            val rightMaxWidth = Math.max(entranceView!!.fadeTextTwo.measuredWidth, entranceView!!.fadeTextOne.measuredWidth)
            var valueWidth = rightMaxWidth - leftMaxWidth

            if (onlineList.size > 1) {
                valueWidth += entranceView!!.primaryImage.measuredWidth / 2
            }

            // Fade texts are hidden at once while titles fade back in.
            entranceView!!.fadeTextTwo.alpha = 0f
            entranceView!!.fadeTextOne.alpha = 0f

            val newFolderAlpha = ObjectAnimator.ofFloat(entranceView!!.subtitleText, "alpha", 0f, 1f).apply {
                duration = 500L
            }
            val oldFolderAlpha = ObjectAnimator.ofFloat(entranceView!!.titleText, "alpha", 0f, 1f).apply {
                duration = 500L
            }
            // Badge and icon swap back only when hasMultipleItems adds them to the set.
            val leftThirdImageAlpha = ObjectAnimator.ofFloat(entranceView!!.badgeImage, "alpha", 0f, 1f).apply {
                duration = 250L
            }
            val newFolderAlphaAnimator = ObjectAnimator.ofFloat(entranceView!!.iconImage, "alpha", 1f, 0f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        entranceView!!.iconImage.visibility = View.VISIBLE
                    }
                    override fun onAnimationRepeat(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) {}
                    override fun onAnimationCancel(p0: Animator) {}
                })
                duration = 250L
            }
            val rightFoldWidthAnimator =
                ValueAnimator.ofInt(entranceView!!.primaryImage.measuredWidth / 2, 0).apply {
                    duration = 500L
                    addUpdateListener { animator ->
                        entranceView?.updateFoldOffset(animator.animatedValue as Int)
                    }
                }
            val valueWidthAnimator =
                ValueAnimator.ofInt(entranceView!!.width, entranceView!!.width - valueWidth).apply {
                    duration = 500L
                    addUpdateListener { animator ->
                        entranceView?.updateContentWidth(animator.animatedValue as Int)
                        entranceView?.updateLayoutParams { width = animator.animatedValue as Int }
                    }
                }

            AnimatorSet().apply {
                playTogether(oldFolderAlpha, newFolderAlpha)
                if (hasMultipleItems) {
                    playTogether(leftThirdImageAlpha, newFolderAlphaAnimator)
                    playTogether(newFolderAlphaAnimator, newFolderAlpha)
                }
                playTogether(rightFoldWidthAnimator, valueWidthAnimator)
                playTogether(valueWidthAnimator, newFolderAlpha)
                duration = 500L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    // The expanded flag clears only when the collapse ends. Until then, new
                    // entries still skip their entrance animation.
                    override fun onAnimationEnd(animation: Animator) {
                        setEnabled(false)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                })
            }.start()
        }
    }

    /**
     * 刷新右侧图片
     */
    fun refreshImages() {
        // Entries with action 1 are the online ones; their list order decides which avatars are
        // shown.
        val onlineUsers = getOfficialList().filter { it.action == 1 }

        // With nobody online the view is hidden and the previously loaded images are left as they
        // are.
        if (onlineUsers.isEmpty()) {
            updateEntranceVisibility(false)
            return
        }

        val imageView = entranceView?.primaryImage
        // Clears any pending or shown Glide load on each avatar before new ones are started.
        imageView?.let { Glide.with(liveContext as Context).clear(it) }

        val secondImageView = entranceView?.secondaryImage
        secondImageView?.let { Glide.with(liveContext as Context).clear(it) }

        // The badge always comes from the last online user in the list.
        onlineUsers.lastOrNull()?.let { user ->
            val tagView = entranceView?.badgeImage
            tagView?.let { ForumExtend.setUserBadge(it, user.designationIcon) }
        }

        // Size 0 cannot reach here. With three or more users, the last two are shown: for [A, B,
        // C, D] the primary avatar gets C and the secondary gets D.
        when (onlineUsers.size) {
            1 -> onlineUsers.firstOrNull()?.let { showOfficialAvatar(it, entranceView?.primaryImage) }
            2 -> {
                showOfficialAvatar(onlineUsers[0], entranceView?.primaryImage)
                showOfficialAvatar(onlineUsers[1], entranceView?.secondaryImage)
            }
            else -> {
                val middleItem = onlineUsers[onlineUsers.size - 2]
                showOfficialAvatar(middleItem, entranceView?.primaryImage)
                val lastItem = onlineUsers[onlineUsers.size - 1]
                showOfficialAvatar(lastItem, entranceView?.secondaryImage)
            }
        }
    }

    /**
     * When the third image has faded in, its Lottie animation plays once.
     */
    class OfficialEnterListener(
        private val controller: LivePortraitOfficialController
    ) : AnimatorListenerAdapter() {

        /**
         * AnimatorListenerAdapter also gets onAnimationEnd after a cancel, so the Lottie animation
         * starts even if the fade was cancelled. It does nothing when the view has been unbound.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            controller.entranceView?.lottieView?.let {
                it.playAnimation()
                it.repeatCount = 0
            }
        }
    }
}
