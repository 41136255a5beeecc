/*
 * Builds the landscape comment input bar. A SpaceTextView (topicButton) serves as an outlined
 * frame, and the edit text, with its counter under it, sits inside that frame; the send, icon and
 * face buttons line up on the right. Measuring takes the buttons first and subtracts their outer
 * widths to size the frame, fits the edit text inside the frame's margins, then sizes the frame to
 * the edit text plus the counter. Layout follows the same chain: frame, edit text, counter, then
 * the send, icon and face buttons from right to left. Each button's position depends on the one
 * laid out before it.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.evmerel.account.base.passport.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView

/**
 * 直播横屏点评输入框
 *
 */
class LiveLandScapeInputBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LiveInputBar(context, attrs) {

    /**
     * Assigned in init after topicButton, and handed to the base class through
     * getInputEditTextValue.
     */
    private val inputEditText: LiveAtEditText
    private val topicButton: SpaceTextView

    override fun getInputEditTextValue(): LiveAtEditText = inputEditText

    override fun getTopicButtonView(): SpaceTextView = topicButton

    init {
        // The bar's left margin equals the status bar height in pixels.
        layoutParams =
            SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = AppInfoUtils.getStatusBarHeight(context)
            }
        setDelegateCorner(R.color.transparent)
        faceButton.setImageResource(2131234720)
        iconView.setImageResource(2131234718)
        minimumHeight = getDimensionPixelSizeRes(R.dimen.dp36)
        officialView.visibility = View.GONE
        ViewCompat.setOnApplyWindowInsetsListener(this, InputBarInsetsListener(context, this))

        // Added before the edit text, so it draws beneath it; onLayout places the edit text within
        // this view's bounds, making it the bar's visible frame.
        topicButton = SpaceTextView(context).apply {
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        0,
                        getDimensionPixelSizeRes(2131165923),
                        getDimensionPixelSizeRes(2131165659),
                        getDimensionPixelSizeRes(2131165923)
                    )
                }
            setOutlineEnabled(true)
            setBackgroundResource(2131234737)
            addView(this)
        }
        // The edit text is a sibling added after the frame and is positioned over it, not nested
        // in it.
        inputEditText = LiveAtEditText(context, 2131887619).apply {
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.dp8),
                        getDimensionPixelSizeRes(2131166145),
                        getDimensionPixelSizeRes(R.dimen.dp8),
                        getDimensionPixelSizeRes(2131166145)
                    )
                }
            setHorizontallyScrolling(false)
            setLineSpacing(0f, 1.2f)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(2131169301).toFloat()
            )
            setTextColor(getColorRes(2131100412))
            setHintTextColor(getColorRes(2131099972))
            // Caps the input at two lines, so the frame's measured height grows at most to two
            // lines of 1.2 spacing plus the counter.
            maxLines = 2
            setTextSize(12f)
            setHighlightColor(getColorRes(2131099964))
            addView(this)
        }
    }

    // 更新发送按钮的状态，直播横屏重写此函数
    override fun updateButtonState(isFocused: Boolean, isNotEmpty: Boolean) {
        // Shows the active image only when the input is both focused and non-empty. Otherwise it
        // shows the idle image at full alpha if the button is clickable and at 0.3 if not.
        faceButton.apply {
            if (isFocused && isNotEmpty) {
                setImageResource(2131234722)
            } else {
                setImageResource(2131234720)
                alpha = if (isClickable) 1.0f else 0.3f
            }
        }
    }

    /**
     * The buttons and counter are measured first because their outer widths and heights feed the
     * frame and edit text sizes below.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(sendButton)
        measureChildIfVisible(iconView)
        measureChildIfVisible(faceButton)
        measureChildIfVisible(counterText)
        val sendParam = topicButton.layoutParams as? MarginLayoutParams
        // Example: a width of 1000, frame margins 0 and 20, and button outer widths 100, 60 and 60
        // leave 760 for the frame. Edit margins of 16 each then leave 728 for the edit text.
        val maxInputWidth =
            measuredWidth - (sendParam?.leftMargin ?: 0) - (sendParam?.rightMargin ?: 0) -
                    getVisibleChildOuterWidth(sendButton) -
                    getVisibleChildOuterWidth(iconView) -
                    getVisibleChildOuterWidth(faceButton)
        val editParams = inputEditText.layoutParams as? MarginLayoutParams
        inputEditText.measure(
            MeasureSpec.makeMeasureSpec(
                maxInputWidth - (editParams?.leftMargin ?: 0) - (editParams?.rightMargin ?: 0),
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(inputEditText, this)
        )
        // The frame is sized to wrap the edit text and, when visible, the counter, so a growing
        // edit text stretches the frame vertically.
        val editMaxHeight = getChildOuterHeight(inputEditText) + getVisibleChildOuterHeight(counterText)
        topicButton.measure(
            MeasureSpec.makeMeasureSpec(maxInputWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(editMaxHeight, MeasureSpec.EXACTLY)
        )
        // The bar's height is the frame's outer height, raised to minimumHeight (dp36) when the
        // frame is shorter.
        val needWidthSpec =
            getVisibleChildOuterHeight(topicButton)
        setMeasuredDimension(measuredWidth, needWidthSpec.coerceAtLeast(minimumHeight))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        topicButton.let {
            val sendParam = topicButton.layoutParams as? MarginLayoutParams
            // The frame starts at its own left margin and is centered vertically in the bar.
            layoutChildAt(
                it,
                sendParam?.leftMargin ?: 0,
                getVerticalCenterOffset(it, this)
            )
            // The edit text's origin is the frame's top-left corner shifted by the edit text's own
            // left and top margins, which is what keeps it inside the frame.
            val l1 = it.left + ((inputEditText.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
            val t1 =
                it.top + ((inputEditText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            inputEditText.let { input ->
                layoutChildAt(input, l1, t1)
                // The counter is right-aligned to the edit text's right edge and sits below its
                // bottom, offset by the counter's top margin.
                layoutChildAt(
                    counterText,
                    input.right - counterText.measuredWidth,
                    input.bottom + ((counterText.layoutParams as? MarginLayoutParams)?.topMargin
                        ?: 0)
                )
            }
            // 右侧按钮依次从右向左排列
            layoutChild(
                sendButton,
                (sendButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                getVerticalCenterOffset(sendButton, this),
                true
            )
            // Needs sendButton.left, so sendButton must be laid out first. The icon's right edge
            // sits the icon's rightMargin to the left of the send button.
            layoutChildAt(
                iconView,
                sendButton.left - ((iconView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                        iconView.measuredWidth,
                getVerticalCenterOffset(iconView, this)
            )
            // Chains off iconView.left in the same way, so the face button ends up leftmost of the
            // three.
            layoutChildAt(
                faceButton,
                iconView.left - ((faceButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                        faceButton.measuredWidth,
                getVerticalCenterOffset(faceButton, this)
            )
        }

    }

    override fun setCounterVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden counter takes no space.
        counterText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // 更新输入方式的状态，直播横屏重写此函数
    override fun updateInputMode(isVoice: Boolean, isTextEnabled: Boolean) {
        // Mirrors updateButtonState for the icon. The active image shows only when text input is
        // enabled and voice mode is on; otherwise the idle image shows with clickability-based
        // alpha.
        iconView.apply {
            if (isTextEnabled && isVoice) {
                setImageResource(2131234722)
            } else {
                setImageResource(2131234718)
                alpha = if (isClickable) 1.0f else 0.3f
            }
        }
    }
}
