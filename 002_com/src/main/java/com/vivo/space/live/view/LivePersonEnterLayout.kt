/*
 * Shows a one-time entrance banner for the signed-in user in a live room and plays its slide-in
 * animation. The banner is either an official-style row or a member-level row. updateEnter builds
 * the banner's content, gets an AnimatorSet from SlideAnimations and emits it into a shared flow.
 * A coroutine started in init collects that flow and starts each set in turn. The fold callbacks
 * toggle the dismissed flag that the collector checks, and the entered flag limits the work to the
 * first call that passes the user checks.
 */
package com.vivo.space.live.view

import android.content.Context
import android.animation.AnimatorSet
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import com.vivo.space.R
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.databinding.SpaceLivePersonEnterLayoutBinding
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.FoldStateListener
import com.vivo.space.live.utils.LiveMemberHelper
import com.vivo.space.live.utils.SlideAnimations
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LivePersonEnterLayout(
    context: Context,
    private val scope: LifecycleCoroutineScope
) : ConstraintLayout(context, null, 0), FoldStateListener {

    /**
     * Inflating with attachToRoot true adds the layout's children under this view, and bind is
     * given the returned view so the binding's fields point at those children.
     */
    val binding = LayoutInflater.from(context)
        .inflate(R.layout.space_live_person_enter_layout, this, true)
        .let { SpaceLivePersonEnterLayoutBinding.bind(it) }

    /**
     * The positional argument is the replay count, so up to 4 sets are buffered. emit can suspend
     * while the collector sits in its delay and the buffer is full, which is why every emit below
     * runs inside scope.launch.
     */
    private val flow = MutableSharedFlow<AnimatorSet>(4)

    /**
     * The same listener instance is attached to every set just before that set starts.
     */
    private val animListener = PersonEnterAnimListener(this)

    /**
     * Becomes true at the end of updateEnter, after which every later call returns at once.
     */
    private var entered = false

    /**
     * Read by the collector for each set; while it is true, each arriving set is consumed without
     * ever being started.
     */
    private var dismissed = false

    init {
        // Plays queued entrance animations one after another, 2.1 s apart
        scope.launch {
            flow.collect {
                // A set skipped here has already been taken from the flow, so it is not played
                // later when the fold ends.
                if (!dismissed) {
                    it.addListener(animListener)
                    it.start()
                    // The gap is fixed and not tied to when the animation finishes, so the next
                    // set starts 2.1 s after this one started.
                    delay(2100)
                }
            }
        }
    }

    override fun onFoldEntered() {
        dismissed = true
        // Hides the whole layout; onFoldExited below resets only the flag and leaves visibility as
        // it is.
        visibility = View.GONE
    }

    override fun onFoldExited() {
        dismissed = false
    }

    /**
     * Only a non-member with user info gets a banner, and official takes precedence over member
     * level. These early returns do not set entered, so a call rejected here can succeed later.
     */
    fun updateEnter(member: Boolean, official: Boolean) {
        if (entered) return
        if (LiveMemberHelper.getUserInfo() == null || member) return
        if (official) {
            val nickName = LiveMemberHelper.getUserInfo()?.nickName ?: ""
            val avatar = LiveMemberHelper.getUserInfo()?.avatar
            scope.launch {
                val enterStr = String.format(
                    ResourceUtils.getString2(
                        R.string.space_live_official_person_enter_text
                    ),
                    nickName
                )
                val enterText = SpannableStringBuilder()
                    .apply {
                        append(enterStr)
                        // The span covers characters 0 until nickName.length. For a nickname "Ann"
                        // it colors indices 0 to 2, which is the nickname only when the format
                        // string puts it at the start.
                        setSpan(
                            ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_e2c188)),
                            0,
                            nickName.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                // The official row is inflated without a parent and added to contentFrame below,
                // instead of coming from the binding.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.space_live_official_person_enter_layout, null)
                val textView = view.findViewById<FaceTextView>(com.vivo.ic.dm.R.id.content)
                val imageView = view.findViewById<RadiusImageView>(R.id.avatar)
                textView.text = enterText
                NetImageLoader.display(context, imageView, avatar)
                binding.contentFrame.addView(view)
                binding.personView.setBackgroundResource(R.drawable.space_live_official_top_enter_bg)
                val animatorSet =
                    SlideAnimations.createSlideAnimator(view, binding.personView)
                flow.emit(animatorSet)
            }
        } else {
            LogUtils.d("LivePersonEnterLayout", "LiveMemberHelper.userInfo ${LiveMemberHelper.getUserInfo()}")
            val userInfo = LiveMemberHelper.getUserInfo()
            userInfo?.let {
                // A null level counts as 0, so only level 2 and up get a banner. For example,
                // level 1 goes to the else branch, which hides both views.
                if ((userInfo.memberLevel ?: 0) > 1) {
                    val nickColor: Int
                    // Levels 2, 3 and 4 each pick a nickname color, a background and an icon. A
                    // level above 4 reaches else, which only sets white and leaves the background
                    // and icon as inflated.
                    when (LiveMemberHelper.getUserInfo()?.memberLevel) {
                        2 -> {
                            nickColor = ResourceUtils.getColor2(R.color.color_f6e2d7)
                            binding.personView.setBackgroundResource(R.drawable.space_live_privleges_blue_top_enter_bg)
                            binding.memberEnter.iconView.setImageResource(
                                R.drawable.space_live_privilege_level_image_blue
                            )
                        }

                        3 -> {
                            nickColor = ResourceUtils.getColor2(R.color.color_f9f9f9)
                            binding.personView.setBackgroundResource(R.drawable.space_live_privleges_silver_top_enter_bg)
                            binding.memberEnter.iconView.setImageResource(
                                R.drawable.space_live_privilege_level_image_silver
                            )
                        }

                        4 -> {
                            nickColor = ResourceUtils.getColor2(R.color.color_fef2ed)
                            binding.personView.setBackgroundResource(R.drawable.space_live_privleges_gold_top_enter_bg)
                            binding.memberEnter.iconView.setImageResource(
                                R.drawable.space_live_privilege_level_image_gold
                            )
                        }

                        else -> {
                            nickColor = ResourceUtils.getColor2(com.vivo.ic.dm.R.color.white)
                        }
                    }
                    val enterStr = String.format(
                        ResourceUtils.getString2(
                            R.string.space_live_privleges_person_enter_text
                        ),
                        LiveMemberHelper.getUserInfo()?.nickName
                    )
                    val enterText = SpannableStringBuilder()
                        .apply {
                            append(enterStr)
                            // This uses the same start-of-string placement for the nickname as the
                            // official case.
                            setSpan(
                                ForegroundColorSpan(nickColor),
                                0,
                                LiveMemberHelper.getUserInfo()?.nickName?.length ?: 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    binding.memberEnter.contentTextView.text = enterText

                    // The text is set immediately; only the animator creation and the emit run
                    // inside the coroutine.
                    scope.launch {
                        val animatorSet = SlideAnimations.createSlideAnimator(
                            binding.memberEnter.root,
                            binding.personView
                        )
                        flow.emit(animatorSet)
                    }
                } else {
                    binding.memberEnter.root.visibility = GONE
                    binding.personView.visibility = GONE
                }
            } ?: let {
                binding.memberEnter.root.visibility = GONE
                binding.personView.visibility = GONE
            }
        }
        // Reached after both branches, including the hiding path, so a user below level 2 is not
        // checked again on later calls.
        entered = true
    }
}
