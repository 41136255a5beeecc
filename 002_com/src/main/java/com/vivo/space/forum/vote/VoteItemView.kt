/*
 * Draws a single vote option as a progress bar backdrop with a centred title, an optional icon
 * after it and a count that fades in. onDataLoaded takes a VoteBean and derives one of four states
 * from isSelected and isChosen. For that state it styles the text colours, weight and progress
 * drawable. For a selected bean it posts an animation that fills the bar to bean.percent / 100
 * while sliding the title and fading in the count. onMeasureContent caps the title width, with a
 * fixed cap in the Selected and Unselected states, and onLayout stacks the title, icon and count
 * over the bar. Clicks go to the listener given to setListener.
 */
package com.vivo.space.forum.vote

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import forum.vote.VoteBean
import forum.vote.VoteDataListener
import forum.vote.VoteListener
import app.screen.ScreenSizeUtil
import app.symbol.SymbolConfig
import com.vivo.space.forum.R as ForumR

class VoteItemView(context: Context, attrs: AttributeSet? = null) : SmartCustomLayout(context, attrs),
    VoteDataListener {

    /**
     * Receives onVote for the bound bean; clicks do nothing until setListener is called.
     */
    private var listener: VoteListener? = null
    /**
     * Width cap for the title, used only while widthFixed is true; both are set per state in
     * onDataLoaded and read in onMeasureContent.
     */
    private var fixedWidth = 0
    private var widthFixed = false
    /**
     * Horizontal-style bar drawn behind the text; its progress value is the animated fill.
     */
    private val progressBar: ProgressBar = ProgressBar(
        context, null, android.R.attr.progressBarStyleHorizontal
    )
    private val titleView: TextView = TextView(context)
    private val iconView: SpaceSymImageView = SpaceSymImageView(context, null)
    private val countView: TextView = TextView(context)
    /**
     * Moves the title to x = dp10 and fades the count to full alpha together; its duration is
     * reset on every bind.
     */
    private val progressAnimator: AnimatorSet
    /**
     * Fill animator of the latest bind, kept so a new bind or an unselected bean can cancel it.
     */
    private var barAnimator: ValueAnimator? = null

    init {
        progressBar.apply {
            layoutParams = DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(R.dimen.dp40))
            progressDrawable = getDrawableRes(ForumR.drawable.space_forum_vote_progress_unselected_bg)
        }
        addView(progressBar)


        titleView.apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                // setPadding has no receiver on the layout params, so it resolves to titleView and
                // gives it dp12 of vertical padding.
                setPadding(0, getDimensionPixelSizeRes(R.dimen.dp12), 0, getDimensionPixelSizeRes(R.dimen.dp12))
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp10)
                rightMargin = getDimensionPixelSizeRes(R.dimen.dp10)
            }
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12_5).toFloat())
        }
        addView(titleView)

        iconView.apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp3)
            }
            setSymbolStyle(SymbolConfig().apply {
                weight = BaseApplication.getApplication().resources
                    .getInteger(R.integer.space_lib_sym_weight_500)
                setSymbolUnicode(
                    getStringRes(R.string.space_lib_sym_code_103528)
                )
                setFontSize((getDimensionPixelSizeRes(R.dimen.sp10)).toFloat())
                setLightAlpha(
                    BaseApplication.getApplication().resources.getInteger(R.integer.space_lib_symbol_alpha_20)
                )
                setDarkAlpha(
                    BaseApplication.getApplication().resources.getInteger(R.integer.space_lib_symbol_alpha_40)
                )
                setLightShade(ForumR.drawable.space_forum_ic_xq_right_icon)
                setDarkShade(ForumR.drawable.space_forum_ic_xq_right_icon)
            })
        }
        addView(iconView)

        countView.apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = getDimensionPixelSizeRes(R.dimen.dp10)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12_5).toFloat())
            // The count starts transparent and is only revealed by progressAnimator.
            alpha = 0f
        }
        addView(countView)

        // Both animations run in parallel; the 800 ms set here is overwritten in onDataLoaded.
        progressAnimator = AnimatorSet().apply {
            playTogether(
                mutableListOf<Animator>(
                    ObjectAnimator.ofFloat(titleView, "x", getDimensionPixelSizeRes(R.dimen.dp10).toFloat()).apply {
                        interpolator = DecelerateInterpolator()
                    },
                    ObjectAnimator.ofFloat(countView, "alpha", 1f).apply {
                        interpolator = DecelerateInterpolator()
                    }
                )
            )
            duration = 800
        }
    }

    /**
     * Every state branch below sets gravity, text style, width cap, colours and bar drawable, so
     * nothing carries over from a previously bound bean.
     */
    override fun onDataLoaded(bean: VoteBean) {
        titleView.text = bean.content
        countView.text = bean.curNum.toString()
        // The icon shows only for beans with isAllOptStyle.
        iconView.visibility = if (bean.isAllOptStyle) VISIBLE else GONE
        // The listener is read at click time, so setting it after binding still works.
        setOnClickListener {
            listener?.onVote(bean)
        }
        // The four flag pairs map one to one: selected and chosen give Selected, selected alone
        // gives Unselected, chosen alone gives Chosen, and neither gives Origin. The else branch
        // cannot be reached, but the when needs it.
        val state = when {
            bean.isSelected && bean.isChosen -> State.Selected
            bean.isSelected && !bean.isChosen -> State.Unselected
            !bean.isSelected && bean.isChosen -> State.Chosen
            !bean.isSelected && !bean.isChosen -> State.Origin
            else -> State.Origin
        }

        when (state) {
            // Origin clears the width cap so the title can span the full width less margins, and
            // uses a plain card background chosen by night mode.
            State.Origin -> {
                titleView.setTextColor(
                    getColorRes(R.color.color_333333)
                )
                titleView.gravity = Gravity.CENTER
                ForumExtend.applyTextStyle(titleView, 55)
                ForumExtend.applyTextStyle(countView, 55)
                fixedWidth = 0
                widthFixed = false
                countView.setTextColor(
                    getColorRes(R.color.color_333333)
                )
                progressBar.progressDrawable = getDrawableRes(
                    if (LibExtendHelper.isContextNightMode(context))
                        R.drawable.space_lib_card_2e2e2e_8_bg
                    else R.drawable.space_lib_card_white_8_bg
                )
            }

            // Selected caps the title at 120dp when ScreenSizeUtil returns 0, otherwise 220dp, and
            // uses the heavier style 65 with blue text.
            State.Selected -> {
                titleView.gravity = Gravity.LEFT
                ForumExtend.applyTextStyle(titleView, 65)
                ForumExtend.applyTextStyle(countView, 65)
                widthFixed = true
                fixedWidth =
                    if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) dpToPx(
                        120
                    ) else dpToPx(220)
                if (LibExtendHelper.isContextNightMode(context)) {
                    titleView.setTextColor(
                        getColorRes(R.color.color_546fff)
                    )
                    countView.setTextColor(
                        getColorRes(R.color.color_546fff)
                    )
                } else {
                    titleView.setTextColor(
                        getColorRes(R.color.color_415fff)
                    )
                    countView.setTextColor(
                        getColorRes(R.color.color_415fff)
                    )
                }
                progressBar.progressDrawable = getDrawableRes(
                    if (LibExtendHelper.isContextNightMode(context))
                        ForumR.drawable.space_forum_vote_progress_selected_dark_mode_bg
                    else ForumR.drawable.space_forum_vote_progress_selected_bg
                )
            }

            // Unselected shares the width cap of Selected but uses grey text, style 55 and the
            // unselected bar drawable.
            State.Unselected -> {
                titleView.setTextColor(
                    getColorRes(R.color.color_999999)
                )
                titleView.gravity = Gravity.LEFT
                ForumExtend.applyTextStyle(titleView, 55)
                ForumExtend.applyTextStyle(countView, 55)
                widthFixed = true
                fixedWidth =
                    if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) dpToPx(
                        120
                    ) else dpToPx(220)
                countView.setTextColor(
                    getColorRes(R.color.color_999999)
                )
                progressBar.progressDrawable = getDrawableRes(
                    if (LibExtendHelper.isContextNightMode(context))
                        ForumR.drawable.space_forum_vote_progress_unselected_dark_mode_bg
                    else ForumR.drawable.space_forum_vote_progress_unselected_bg
                )
            }

            // Chosen keeps the uncapped, centred title of Origin but uses the blue colours and
            // style 65 of Selected.
            State.Chosen -> {
                titleView.gravity = Gravity.CENTER
                ForumExtend.applyTextStyle(titleView, 65)
                ForumExtend.applyTextStyle(countView, 65)
                widthFixed = false
                fixedWidth = 0
                if (LibExtendHelper.isContextNightMode(context)) {
                    titleView.setTextColor(
                        getColorRes(R.color.color_546fff)
                    )
                    countView.setTextColor(
                        getColorRes(R.color.color_546fff)
                    )
                } else {
                    titleView.setTextColor(
                        getColorRes(R.color.color_415fff)
                    )
                    countView.setTextColor(
                        getColorRes(R.color.color_415fff)
                    )
                }
                progressBar.progressDrawable = getDrawableRes(
                    if (LibExtendHelper.isContextNightMode(context))
                        ForumR.drawable.space_forum_vote_progress_chosen_dark_mode_bg
                    else ForumR.drawable.space_forum_vote_progress_chosen_bg
                )
            }
        }

        // When isNeedAnim is false the duration is 0 ms, so the views jump straight to their end
        // values.
        val needAnimDuration = if (bean.isNeedAnim) 800L else 0L
        progressAnimator.duration = needAnimDuration
        // 设置进度条，countView的进度
        if (bean.isSelected) {
            // Alpha is reset to 0 so the fade-in replays on every bind of a selected bean.
            countView.visibility = VISIBLE
            countView.alpha = 0f
            // Posted to the view's message queue, so the animation starts after this bind returns.
            post {
                startProgressAnimation(bean, needAnimDuration)
            }
        } else {
            countView.visibility = GONE
            // The reset is posted too, so it runs after any start posted by an earlier bind, and
            // the bar ends at 0.
            post {
                progressAnimator.cancel()
                barAnimator?.cancel()
                progressBar.progress = 0
            }
            // Sets the title's translation back to 0 at once.
            titleView.animate().translationX(0f).setDuration(0)
                .setInterpolator(DecelerateInterpolator()).start()
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The natural width from this pass is read just below as the upper bound for the title.
        titleView.measureChildIfVisible()
        iconView.measureChildIfVisible()

        // The title is re-measured at exactly the smaller of its natural width and the limit.
        // Without a cap, the limit is the container width less margins; otherwise it is
        // fixedWidth. E.g. at 3x density the cap is 660px, so a natural 500px stays 500 and 800px
        // becomes 660.
        titleView.measure(MeasureSpec.makeMeasureSpec(
            titleView.measuredWidth.coerceAtMost(
                if (!widthFixed)
                    measuredWidth
                        .minus(titleView.layoutParams.let { it as? MarginLayoutParams }?.leftMargin ?: 0)
                        .minus(titleView.layoutParams.let { it as? MarginLayoutParams }?.rightMargin ?: 0)
                else fixedWidth
            ), MeasureSpec.EXACTLY
        ), measureChildHeightSpec(titleView, this)
        )
        countView.measureChildIfVisible()

        // 宽度填充父View
        progressBar.measure(MeasureSpec.makeMeasureSpec(
                measuredWidth, MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                titleView.measuredHeight.coerceAtLeast(getDimensionPixelSizeRes(R.dimen.dp40)), MeasureSpec.EXACTLY
            )
        )

        setMeasuredDimension(
            measuredWidth, progressBar.measuredHeight
        )
    }

    fun setListener(listener: VoteListener) {
        this.listener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 宽度填充父View
        layoutChildAt(progressBar, 0, 0)
        // The title is centred both ways; progressAnimator later moves it to x = dp10.
        layoutChildAt(
            titleView,
            (measuredWidth - titleView.measuredWidth) / 2,
            (measuredHeight - titleView.measuredHeight) / 2
        )

        // The icon uses the title's laid-out right edge plus its own left margin, so the title's
        // animated shift does not move it; it is centred vertically on the title.
        layoutChildAt(
            iconView,
            titleView.right + (iconView.layoutParams.let { it as? MarginLayoutParams }?.leftMargin ?: 0),
            titleView.top + (titleView.measuredHeight - iconView.measuredHeight) / 2
        )

        // The count is placed using its right margin as the horizontal offset and is centred
        // vertically.
        layoutChild(
            countView, countView.layoutParams.let { it as? MarginLayoutParams }?.rightMargin ?: 0,
            (measuredHeight - countView.measuredHeight) / 2, true
        )
    }

    private fun startProgressAnimation(
        bean: VoteBean,
        duration: Long,
    ) {
        // The fill runs from 0 to bean.percent / 100 with integer division: percent 4500 gives 45,
        // and percent 99 gives 0.
        val result = intArrayOf(
            0,
            bean.percent / 100
        )
        ForumExtend.handleVideoRoute("result = ${result[1]}", "progressBarAnimation")
        // Cancelling the previous fill first stops two animators from writing progress at once.
        barAnimator?.cancel()
        barAnimator = ValueAnimator.ofInt(*result).setDuration(duration).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Each frame writes the animated Int straight into the bar's progress.
                progressBar.progress = it.getAnimatedValue() as Int
            }
            start()
        }
        // The title slide and count fade start alongside the fill, using the duration set in
        // onDataLoaded.
        progressAnimator.start()
    }

    /**
     * Only onDataLoaded derives and uses these states.
     */
    enum class State {
        Origin, Chosen, Selected, Unselected
    }
}
