/*
 * Hosts a two-line FoldForVideoTextView and a bold open button, and animates its own height when
 * the text is expanded or collapsed. The text view hands its fold pass to the listener set up in
 * init. That listener appends a marked end suffix when the text is collapsed, or a more suffix
 * when it is expanded, and reports each outcome to the VideoIntroduceCallback. An expand or
 * collapse request restores the full text, measures the target height and runs a 200 ms
 * ValueAnimator that writes currentHeight and requests layout. While animating is set,
 * onMeasureContent reports that height instead of the text's own, and animState forces the text's
 * line limit for the measure.
 */
package com.vivo.space.forum.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.VideoIntroduceCallback
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView

/**
 * 视频简介折叠容器，负责文本折叠/展开时的高度动画，并在底部末端摆放按钮。
 */
class FoldForVideoTextLayout(
    context: Context,
    attrs: AttributeSet
) : SmartCustomLayout(context, attrs, 0) {

    /**
     * Lets the text view delegate its fold pass and its expand and collapse requests to this
     * layout.
     */
    interface FoldLayoutListener {
        fun applyFoldLayout()
        fun onExpandRequested()
        fun onCollapseRequested()
    }

    /**
     * Suffix appended when the text is collapsed; tapping it does nothing, and the FoldMarkerSpan
     * over it lets applyFoldLayout recognise text that is already folded.
     */
    private val replaceEndSuffix: SpannableStringBuilder

    val textView: FoldForVideoTextView
    val openButton: SpaceTextView

    /**
     * Only one height animation is meant to run, so each new one cancels this one first.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * While true, onMeasureContent reports currentHeight rather than the measured text height.
     */
    private var animating = false
    private var animState = 0  // 0=IDLE, 1=EXPANDING, 2=COLLAPSING
    /**
     * This layout's height. Animation updates write it, and onMeasureContent reports it unchanged
     * while animating.
     */
    private var currentHeight = 0

    init {
        replaceEndSuffix = FoldTextSuffixBuilder(
            getStringRes(R.string.space_forum_video_detail_replace_end),
            getColorRes(color.white),
            EmptyFoldListener(),
            false,
            0,
            FoldFaceTextView.FoldMarkerSpan(),
            true
        ).build().apply {
            // Marks the whole suffix so the span check in applyFoldLayout sees folded text and
            // returns early.
            setSpan(FoldFaceTextView.FoldMarkerSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView = FoldForVideoTextView(context, null).also { foldView ->
            foldView.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            foldView.setTextColor(getColorRes(color.white))
            foldView.setLineSpacing(getDimensionPixelSizeRes(dimen.dp3).toFloat(), 1.0f)
            foldView.maxLines = 2
            // Required, because applyFoldLayout does nothing unless ellipsize is END.
            foldView.ellipsize = TextUtils.TruncateAt.END
            foldView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp15).toFloat())
            foldView.setLayoutListener(object : FoldForVideoTextLayout.FoldLayoutListener {
                override fun applyFoldLayout() {
                    if (foldView.ellipsize != TextUtils.TruncateAt.END) return

                    val foldSuffixMarker =
                        if (foldView.text is Spanned) (foldView.text as Spanned).getSpans<FoldFaceTextView.FoldMarkerSpan>(
                            0, foldView.text.length,
                            FoldFaceTextView.FoldMarkerSpan::class.java
                        ) else null

                    val foldMoreMarker =
                        if (foldView.text is Spanned) (foldView.text as Spanned).getSpans<FoldForVideoTextView.FoldMoreSpan>(
                            0, foldView.text.length,
                            FoldForVideoTextView.FoldMoreSpan::class.java
                        ) else null

                    // fullText is captured only from text without either suffix marker, so it is
                    // never overwritten with a folded copy.
                    if ((foldSuffixMarker == null || foldSuffixMarker.isEmpty()) &&
                        (foldMoreMarker == null || foldMoreMarker.isEmpty())
                    ) {
                        foldView.fullText = foldView.text
                    }

                    if ((foldSuffixMarker != null && foldSuffixMarker.isNotEmpty()) ||
                        (foldMoreMarker != null && foldMoreMarker.isNotEmpty())
                    ) {
                        return
                    }

                    // Text that fits needs no suffix; at two lines or fewer the callback also
                    // receives onShortText, while for example 3 lines under a 7-line limit return
                    // silently.
                    if (foldView.lineCount <= foldView.maxLines) {
                        if (foldView.lineCount <= 2) {
                            val callback = foldView.callback
                            if (callback is VideoIntroduceCallback) {
                                callback.onShortText()
                            }
                        }
                        return
                    }

                    if ((foldSuffixMarker == null || foldSuffixMarker.isEmpty()) && !foldView.isExpanded) {
                        // Skips folding once the host activity is finishing or destroyed.
                        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                            return
                        }

                        // Collapsed case: trim the last line, add the end suffix, then report
                        // onFolded.
                        foldView.trimTextToLines()
                        foldView.append(replaceEndSuffix)

                        val callback = foldView.callback
                        if (callback is VideoIntroduceCallback) {
                            callback.onFolded()
                        }
                    }

                    if ((foldMoreMarker == null || foldMoreMarker.isEmpty()) && foldView.isExpanded) {
                        // Expanded but still over the limit: trim, add a space and the more
                        // suffix, then report onUnfolded.
                        foldView.trimTextToLines()
                        foldView.append(" ")
                        foldView.append(foldView.moreSuffix)
                        val callback = foldView.callback
                        if (callback is VideoIntroduceCallback) {
                            callback.onUnfolded()
                        }
                    }
                }

                override fun onExpandRequested() {
                    // Expanding runs onClickFold's animation up to seven lines plus room for the
                    // button.
                    onClickFold(this@FoldForVideoTextLayout)
                }

                override fun onCollapseRequested() {
                    onClickUnFold(this@FoldForVideoTextLayout)
                }
            })
            addView(foldView)
        }

        openButton = SpaceTextView(context).also { btn ->
            val params: ViewGroup.MarginLayoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The bottom margin lifts the button off the layout's bottom edge in onLayout.
            params.setMargins(0, 0, 0, this@FoldForVideoTextLayout.getDimensionPixelSizeRes(dimen.dp2))
            btn.layoutParams = params
            btn.setTextColor(getColorRes(color.white))
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@FoldForVideoTextLayout.getDimensionPixelSizeRes(dimen.sp15).toFloat())
            btn.setLineSpacing(this@FoldForVideoTextLayout.getDimensionPixelSizeRes(dimen.dp3).toFloat(), 1.0f)
            btn.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            btn.text = this@FoldForVideoTextLayout.getStringRes(R.string.space_forum_video_introduce_open)
            addView(btn)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(openButton)

        val view = textView
        // animState forces the line limit the animation is heading to, 7 when expanding and 2 when
        // collapsing, for this measure only; the saved value is put back afterwards.
        val savedMaxLines = view.maxLines
        when (animState) {
            1 -> view.maxLines = 7
            2 -> view.maxLines = 2
        }
        view.measure(
            MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
            measureChildHeightSpec(view, this)
        )
        view.maxLines = savedMaxLines

        if (animating) {
            // During an animation the height comes from the animator, so the layout grows or
            // shrinks smoothly instead of jumping to the text's size.
            setMeasuredDimension(getMeasuredWidth(), currentHeight)
        } else {
            if (!view.isExpanded) {
                view.getMeasuredHeight()
                this.currentHeight = view.getMeasuredHeight()
            } else {
                // Expanded text over two lines gets dp30 of extra height for the button below it;
                // onClickFold's target height also adds dp30.
                val openBtnHeight = (if (view.getLineCount() > 2) getDimensionPixelSizeRes(dimen.dp30) else 0)
                this.currentHeight = view.getMeasuredHeight() + openBtnHeight
            }
            val total: Int = currentHeight
            setMeasuredDimension(getMeasuredWidth(), total)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val view = textView
        layoutChildAt(view, 0, 0)

        val btn = openButton
        val marginEnd: Int = (btn.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        // The button sits at the bottom: for example, a measured height of 200, a button of 45 and
        // a bottom margin of 6 give y 149.
        val buttonTop = (measuredHeight - btn.measuredHeight)
        val marginBottom: Int = (btn.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val buttonY = (buttonTop - marginBottom)
        layoutChild(btn, marginEnd, buttonY, true)
    }

    /**
     * Stops any animation and puts the uncut fullText back under the line limit of the current
     * state, so the next layout pass folds it again from scratch.
     */
    fun resetFold() {
        heightAnimator?.cancel()
        animating = false
        animState = 0
        val view: FoldForVideoTextView = textView
        val fullText = view.fullText
        // Nothing has been captured yet, so there is nothing to restore.
        if (fullText.length == 0) return
        // collapsedLines stays Int.MAX_VALUE until collapseToTwoLines is called, so a collapsed
        // reset may lift the limit entirely.
        val targetLines = if (view.isExpanded) 7 else view.collapsedLines
        view.maxLines = targetLines
        openButton.setVisibility(View.VISIBLE)
        view.setScrollY(0)
        view.setText(fullText)
        requestLayout()
        invalidate()
    }

    /**
     * Click target for replaceEndSuffix, which does nothing when tapped.
     */
    class EmptyFoldListener : FoldTextSuffixBuilder.ClickListener {
        override fun onClick() {
        }
    }

    companion object {
        @JvmStatic
        fun onFoldAnimationUpdate(layout: FoldForVideoTextLayout, anim: ValueAnimator) {
            // Writing the height and requesting layout makes onMeasureContent report this frame's
            // value.
            layout.currentHeight = (anim.animatedValue as Int)
            layout.requestLayout()
        }

        @JvmStatic
        fun onUnfoldAnimationUpdate(layout: FoldForVideoTextLayout, anim: ValueAnimator) {
            layout.currentHeight = (anim.animatedValue as Int)
            layout.requestLayout()
        }

        @JvmStatic
        fun onClickFold(layout: FoldForVideoTextLayout) {
            LogUtils.logInfo("FoldForVideoTextLayout", "onClickFold")
            val view: FoldForVideoTextView = layout.textView
            // Restoring fullText under a 7-line limit removes any suffix, so the measure below
            // gives the expanded text height.
            view.maxLines = 7
            view.setText(view.fullText)

            view.measure(
                View.MeasureSpec.makeMeasureSpec(layout.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                SmartCustomLayout.measureChildHeightSpec(view, layout)
            )
            val textHeight = view.getMeasuredHeight()
            // The target adds dp30 for the button; for example, text measuring 300 px with dp30 at
            // 90 px animates from the current 120 px to 390 px.
            val targetHeight: Int = (layout.getDimensionPixelSizeRes(dimen.dp30) + textHeight)
            val startHeight = layout.currentHeight

            // Cancels the stored animation so it stops writing currentHeight.
            layout.heightAnimator?.cancel()
            layout.animating = true
            // animState 1 keeps later measures at 7 lines while the layout grows.
            layout.animState = 1
            layout.currentHeight = startHeight

            val animation = ValueAnimator.ofInt(startHeight, targetHeight)
            animation.setDuration(200L)
            // Cubic ease curve with control points (0.4, 0) and (0.2, 1).
            animation.setInterpolator(PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f))
            animation.addUpdateListener(ValueAnimator.AnimatorUpdateListener { anim ->
                onFoldAnimationUpdate(
                    layout,
                    anim
                )
            })
            animation.addListener(FoldAnimatorListener(layout))

            animation.start()
            // Stored so a later click or resetFold can cancel it.
            layout.heightAnimator = animation
        }

        @JvmStatic
        fun getReplaceEndSuffix(layout: FoldForVideoTextLayout): SpannableStringBuilder {
            return layout.replaceEndSuffix
        }

        /**
         * Clears only animState; animating and currentHeight are set separately through
         * stopAnimating and setCurrentHeight.
         */
        @JvmStatic
        fun resetAnimState(layout: FoldForVideoTextLayout) {
            layout.animState = 0
        }

        @JvmStatic
        fun setCurrentHeight(layout: FoldForVideoTextLayout, height: Int) {
            layout.currentHeight = height
        }

        @JvmStatic
        fun stopAnimating(layout: FoldForVideoTextLayout) {
            layout.animating = false
        }

        @JvmStatic
        fun onClickUnFold(layout: FoldForVideoTextLayout) {
            LogUtils.logInfo("FoldForVideoTextLayout", "onClickUnFold")
            val view: FoldForVideoTextView = layout.textView
            // Restoring fullText under two lines drops any suffix, so the measure gives the
            // collapsed height the animation ends at.
            view.maxLines = 2
            view.setText(view.fullText)

            view.measure(
                View.MeasureSpec.makeMeasureSpec(layout.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                SmartCustomLayout.measureChildHeightSpec(view, layout)
            )

            val collapsedHeight = view.getMeasuredHeight()
            val startHeight = layout.currentHeight

            layout.heightAnimator?.cancel()
            layout.animating = true
            // animState 2 keeps measures at two lines while the layout shrinks.
            layout.animState = 2
            layout.currentHeight = startHeight

            val animation = ValueAnimator.ofInt(startHeight, collapsedHeight)
            animation.setDuration(200L)
            animation.setInterpolator(PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f))
            animation.addUpdateListener(ValueAnimator.AnimatorUpdateListener { anim ->
                onUnfoldAnimationUpdate(
                    layout,
                    anim
                )
            })
            animation.addListener(UnFoldAnimatorListener(layout))

            animation.start()
            layout.heightAnimator = animation
        }
    }
}
