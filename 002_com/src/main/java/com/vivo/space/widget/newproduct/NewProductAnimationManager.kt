/*
 * Plays a one-shot entrance animation over an AnimationGroupView and a target view, and fades
 * lists of views in. playAnimation2 builds three animators that each run from 0 to 1. The parent
 * and group animators start together in one AnimatorSet, and the icon animator starts on its own
 * after a delay. The singleton keeps the latest animators and a report flag as shared state. Each
 * end callback clears its stored reference only if it still points at the finishing animator, so
 * cancelAndHide can cancel whatever is still running.
 */
package com.vivo.space.widget.newproduct

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.w
import com.google.android.exoplayer2.extractor.ts.e0
import com.vivo.space.R
import com.vivo.space.apm.module.ApmReportEvent
import com.vivo.space.component.notify.NotifyEvent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.utils.EaseInterpolator
import com.vivo.space.utils.ScreenInfoHelper
import com.vivo.space.widget.AnimationGroupView
import org.greenrobot.eventbus.EventBus
import imageloader.ImageLoader
import app.dimen.ResourceUtils

object NewProductAnimationManager {
    const val DEFAULT_STATE = 0

    private const val TAG = "NewProductAnimationManager"

    /**
     * These objects are the targets handed to ObjectAnimator; the code reads each animator's
     * animated value in update listeners rather than from these objects.
     */
    private var parentViewTarget =  ParentViewTarget()
    private var groupViewTarget = GroupViewTarget()
    private val targetViewTarget = TargetViewTarget()
    /**
     * This is the largest upward shift in pixels for the icon and the group, read once from a
     * dimension resource on first use.
     */
    private val targetViewOffset = lazy {
        ResourceUtils.getDimensionPixelSize(R.dimen.vivo_common_list_content_top_padding, BaseApplication.a()).toFloat()
    }

    /**
     * These hold the latest animators from playAnimation2; the end listeners null them only on an
     * identity match, so an end from an older run does not wipe a newer run's reference.
     */
    private var parentAnimator: ObjectAnimator? = null
    private var groupViewAnimator: ObjectAnimator? = null
    private var targetViewAnimator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * The flag is set once group progress passes 0.48, so the report event is posted at most once
     * per run; resetApmFlag clears it.
     */
    private var apmReported = false

    @JvmStatic
    fun playAnimation2(groupView: AnimationGroupView?, targetView: View?) {
        LogUtils.e(TAG, "playAnimation()")
        if (groupView == null || targetView == null) {
            return
        }
        // This can be null if targetView has no such child, and the icon update listener then
        // returns early on every frame.
        val targetViewIcon = targetView.findViewById<ImageView>(R.id.new_product_icon)

        // The parent animator runs for 566 ms, feeds GroupViewUpdateListener and marks groupView
        // as animating until it ends.
        parentAnimator = ObjectAnimator.ofFloat(parentViewTarget, "target", 0f, 1f).apply {
            LogUtils.e(TAG, "parentAnimator=$this")
            interpolator = EaseInterpolator()
            duration = 566
            addUpdateListener(GroupViewUpdateListener(groupView))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    groupView.isAnimating = true
                    LogUtils.e(TAG, "parentAnimator onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    LogUtils.e(TAG, "parentAnimator onAnimationEnd")
                    if (parentAnimator === animation) parentAnimator = null
                    // The shared set is cleared only when this animator belongs to it, so a set
                    // created by a later call stays referenced.
                    if (animatorSet?.childAnimations?.contains(animation) == true) animatorSet = null
                    groupView.isAnimating = false
                    targetView.visibility = View.GONE
                }
            })
        }

        // The group animator runs for 533 ms and its value becomes groupView's alpha progress; it
        // ends 33 ms before the parent (566 − 533).
        groupViewAnimator = ObjectAnimator.ofFloat(groupViewTarget, "target", 0f, 1f).apply {
            LogUtils.e(TAG, "groupViewAnimator=$this")
            interpolator = EaseInterpolator()
            duration = 533
            addUpdateListener {
                onGroupAnimationUpdate(groupView, it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    LogUtils.e(TAG, "groupViewAnimator onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtils.e(TAG, "groupViewAnimator onAnimationEnd")
                    if (groupViewAnimator === animation) groupViewAnimator = null
                    // Re-arming the report flag here lets the next run post the event again.
                    resetApmFlag()
                    // Alpha progress is forced to 1 before hiding, because a cancel also reaches
                    // onAnimationEnd and may stop short of 1.
                    groupView.setAlphaProgress(1f)
                    groupView.visibility = View.GONE
                    EventBus.getDefault().post(NotifyEvent("ELEMENT_ALPHA_ANIM_START"))
                }
            })
        }

        // Both fields were just assigned, so this set is built on every call and stored for
        // cancelAndHide.
        if (parentAnimator != null && groupViewAnimator != null) {
            val parentAnimatorSet = AnimatorSet()
            LogUtils.e(TAG, "parentAnimatorSet=$parentAnimatorSet")
            parentAnimatorSet.playTogether(parentAnimator, groupViewAnimator)
            parentAnimatorSet.start()
            animatorSet = parentAnimatorSet
        }

        // The icon animator runs 200 ms of delay plus 333 ms, so it finishes at 533 ms, together
        // with the group animator.
        targetViewTarget.also {
            targetViewAnimator = ObjectAnimator.ofFloat(it, "target", 0f, 1f).apply {
                LogUtils.e(TAG, "targetViewAnimator=$this")
                interpolator = EaseInterpolator()
                duration = 333
                startDelay = 200
                addUpdateListener {
                    onTargetViewAnimationUpdate(groupView, targetViewIcon, it)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        LogUtils.e(TAG, "targetViewAnimator onAnimationStart =$targetViewAnimator")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        targetViewIcon?.visibility = View.GONE
                        LogUtils.e(TAG, "targetViewAnimator onAnimationEnd =$targetViewAnimator")
                        if (targetViewAnimator === animation) targetViewAnimator = null
                    }
                })
                start()
            }
        }
    }

    /**
     * Turns group progress into groupView alpha and posts ApmReportEvent(1) the first time
     * progress reaches 0.48. For example, frames at 0.45, 0.50 and 0.60 post only once, at 0.50.
     */
    private fun onGroupAnimationUpdate(groupView: AnimationGroupView, animation: ValueAnimator) {
        if (animation.animatedValue is Float) {
            val alphaAnimPercent = animation.animatedValue as Float
            groupView.setAlphaProgress(alphaAnimPercent)
            if (!apmReported && (alphaAnimPercent >= 0.48)) {
                apmReported = true
                e0.a().post(ApmReportEvent(1))
            }
        }
    }

    /**
     * Moves and fades the icon in step with the group; the frame changes nothing while the icon,
     * the stored icon rect or the group's image URL is missing.
     */
    private fun onTargetViewAnimationUpdate(groupView: AnimationGroupView, targetViewIcon: ImageView?, animation: ValueAnimator) {
        if (animation.animatedValue is Float) {
            val targetViewAnimPercent = animation.animatedValue as Float
            val normalRect = ScreenInfoHelper.getInstance().iconRect
            val url = groupView.getImageUrl()
            w.b("targetViewAnimation() targetViewAnimPercent=", targetViewAnimPercent, TAG)
            if (targetViewIcon == null || normalRect == null || TextUtils.isEmpty(url)) return
            // The first frame that gets this far loads the image and shows the icon at alpha 0;
            // later lines set alpha from progress when it is above 0.
            if (targetViewIcon.visibility != View.VISIBLE) {
                ImageLoader.loadImage(targetViewIcon.context, url, targetViewIcon, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0)
                targetViewIcon.visibility = View.VISIBLE
                targetViewIcon.alpha = 0F
            }
            // At progress 0 the icon sits exactly at the stored rect, with no shift.
            if (targetViewAnimPercent <= 0f) {
                targetViewIcon.layout(normalRect.left, normalRect.top, normalRect.right, normalRect.bottom)
            } else {
                // The shift grows linearly with progress: with a 48 px dimension, progress 0.25
                // moves both the icon and the group up by 12 px.
                val offset = (targetViewOffset.value * targetViewAnimPercent).toInt()

                // 同步调整groupView的offset与target view的位置
                groupView.setOffsetY(offset)
                targetViewIcon.layout(normalRect.left, normalRect.top-offset, normalRect.right, normalRect.bottom-offset)
                targetViewIcon.alpha = targetViewAnimPercent
            }
            // Invalidate is needed because layout was changed by hand rather than through a layout
            // pass.
            targetViewIcon.invalidate()
        }
    }

    /**
     * Both fade-in methods share this creator, which uses the same 533 ms length as the group
     * animator.
     */
    private fun createAlphaAnimator(view: View): ObjectAnimator {
        return ObjectAnimator
            .ofFloat(view, "alpha", 0f, 1f)
            .setDuration(533)
    }

    // interpolated
    @JvmStatic
    fun fadeInViewsInterpolated(views: ArrayList<View?>) {
        // Null entries are skipped; if no view remains, no set starts and no end listener is
        // attached.
        val animatorList = mutableListOf<Animator>()
        views.forEach {view ->
            view?.let {
                // 透明度 0->1
                val alphaAnimator = createAlphaAnimator(it)
                alphaAnimator?.let {
                    animatorList.add(it)
                }
            }
        }

        if (animatorList.isNotEmpty()) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorList)
            animatorSet.addListener(InterpolatedFadeInEndListener(views))
            // interpolated
            animatorSet.interpolator = EaseInterpolator()
            animatorSet.start()
        }
    }

    @JvmStatic
    fun fadeInViews(views: ArrayList<View?>) {
        // Same steps as fadeInViewsInterpolated, but the children keep the default interpolator
        // and FadeInEndListener is attached instead.
        val animatorList = mutableListOf<Animator>()
        views.forEach {view ->
            view?.let {
                // 透明度 0->1
                val alphaAnimator = createAlphaAnimator(it)
                alphaAnimator?.let {
                    animatorList.add(it)
                }
            }
        }

        if (animatorList.isNotEmpty()) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorList)
            animatorSet.addListener(FadeInEndListener(views))
            animatorSet.start()
        }
    }

    @JvmStatic
    fun cancelAndHide(groupView: AnimationGroupView?, targetView: View?) {
        // Returns early, leaving both views as they are, when either view is null or groupView
        // reports animation disabled.
        if (groupView == null || targetView == null || !groupView.isAnimationEnabled()) {
            return
        }
        // Cancelling runs the end listeners above, which clear the stored fields and reset the
        // views as well.
        animatorSet?.let {
            if (it.isRunning) it.cancel()
        }
        targetViewAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        // Both views are hidden right away, even when nothing was running.
        groupView.visibility = View.GONE
        targetView.visibility = View.GONE
    }

    @JvmStatic
    fun getTargetViewAnimator(): ObjectAnimator? {
        return targetViewAnimator
    }

    class TargetViewTarget

    class ParentViewTarget

    class GroupViewTarget

    @JvmStatic
    fun resetApmFlag() {
        apmReported = false
    }
}
