/*
 * Builds a live-room comment input bar as a custom layout: topicButton is sized to sit behind a
 * multi-line edit text, photo and face buttons sit beside a send button, an optional counter sits
 * below, and an optional official panel is stacked on top. Measuring first subtracts the buttons'
 * widths to size the edit text, then sizes topicButton to the edit text's outer height and adds up
 * the stacked heights. Layout then places the official panel, centers the input row in the
 * remaining height and chains the buttons leftward from the send button. InputTextWatcher caps
 * input at 100 visible characters, keeping mention and image spans intact.
 */
package com.vivo.space.live.view

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import com.vivo.ic.dm.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.controller.LiveInputView2
import com.vivo.space.live.utils.LiveMemberHelper
import app.detect.model.NamedDetectResult

open class LiveInputBar(context: Context, attrs: AttributeSet? = null) : SmartCustomLayout(context, attrs, 0),
    LiveInputView2 {
    val sendButton: SpaceTextView
    private var inputEditText: LiveAtEditText
    private var photoButton: ImageView
    private var micButton: ImageView
    private var topicButton: SpaceTextView
    val counterText: SpaceTextView
    val officialView: LiveInputOfficialView

    /**
     * Exposed so a caller can attach it to the edit text; nothing in this class registers it.
     */
    val textWatcher = InputTextWatcher()


    init {
        layoutParams = DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setDelegateLevel(getColorRes(R.color.white))
        setDelegatePadding(getDimensionPixelSizeRes(R.dimen.dp2), getDimensionPixelSizeRes(R.dimen.dp2), 0, 0)
        resetDelegate()

        // A ViewGroup skips its own drawing by default, so this turns drawing back on for the bar.
        setWillNotDraw(false)
        minimumHeight = getDimensionPixelSizeRes(R.dimen.dp56)
        // A clickable bar takes the touches that land between its children, so they don't fall
        // through to views behind it.
        isClickable = true

        // Added first, so the edit text added next is drawn above it; measuring and layout give it
        // the edit text's box.
        topicButton = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp8),
                    getDimensionPixelSizeRes(R.dimen.dp4),
                    getDimensionPixelSizeRes(R.dimen.dp6),
                    getDimensionPixelSizeRes(R.dimen.dp8),
                )
            }
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.space_lib_icon_live_input_topic, 0, 0, 0)
            this@LiveInputBar.addView(this)
        }
        inputEditText = LiveAtEditText(context, 2131887619).apply {
            layoutParams = DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp14),
                    getDimensionPixelSizeRes(R.dimen.dp10),
                    getDimensionPixelSizeRes(R.dimen.dp14),
                    getDimensionPixelSizeRes(R.dimen.dp10),
                )
            }
            maxLines = 6
            // Wraps long input onto new lines, up to the six-line cap above, instead of scrolling
            // sideways.
            setHorizontallyScrolling(false)
            setLineSpacing(0f, 1.2f)
            setTextColor(getColorRes(R.color.space_lib_all_black))
            // The callback may recolor the text later, overriding the black color set just above.
            LibExtendHelper.addKeyBoardEditTextColor(this.context) { color: Int ->
                setTextColor(color)
            }
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(2131169301).toFloat()
            )
            setHighlightColor(getColorRes(R.color.space_forum_button_color_2))
            this@LiveInputBar.addView(this)
        }
        photoButton = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp24),
                getDimensionPixelSizeRes(R.dimen.dp33)
            ).apply {
                setMargins(
                    0,
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp14),
                    0
                )
            }
            setPadding(
                0,
                getDimensionPixelSizeRes(R.dimen.dp11),
                0,
                getDimensionPixelSizeRes(R.dimen.dp11)
            )
            setImageResource(R.drawable.space_live_input_icon_photo_black)
            this@LiveInputBar.addView(this)
        }
        micButton = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp24),
                getDimensionPixelSizeRes(R.dimen.dp33)
            ).apply {
                setMargins(
                    0,
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp14),
                    0
                )
            }
            setPadding(0, getDimensionPixelSizeRes(R.dimen.dp11), 0, getDimensionPixelSizeRes(R.dimen.dp11))
            setImageResource(R.drawable.space_live_input_icon_facial_black)
            this@LiveInputBar.addView(this)
        }
        sendButton = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp8),
                    0
                )
            }
            minWidth = getDimensionPixelSizeRes(R.dimen.dp44)
            minHeight = getDimensionPixelSizeRes(R.dimen.dp30)
            setText(getStringRes(R.string.space_forum_send_a))
            gravity = Gravity.CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.dp13_3).toFloat()
            )
            applyMediumFont()
            setTextColor(getColorRes(R.color.space_forum_white))
            setBackgroundResource(R.drawable.space_forum_dialog_button_bg)
            this@LiveInputBar.addView(this)
        }

        counterText = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp3), 0, 0)
            }
            setText(getStringRes(R.string.space_lib_expend))
            gravity = Gravity.CENTER
            // Starts hidden and disabled; only setCounterVisible shows it.
            isEnabled = false
            visibility = View.GONE
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.dp9_3).toFloat()
            )
            applyNormalFont()
            setTextColor(getColorRes(R.color.space_lib_color_A1AEBF_FF))
            this@LiveInputBar.addView(this)
        }
        // Fixed at 81dp tall and hidden at first; when visible, onLayout stacks it above the input
        // row.
        officialView = LiveInputOfficialView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp81)
            )
            visibility = View.GONE
            this@LiveInputBar.addView(this)
        }

    }


    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Read as already set; only the children are measured here, and the bar's width is kept as
        // it is.
        val w = getMeasuredWidth()
        measureChildIfVisible(sendButton)
        measureChildIfVisible(photoButton)
        measureChildIfVisible(micButton)
        measureChildIfVisible(counterText)
        measureChildIfVisible(officialView)
        // The horizontal space that the buttons and topicButton's margins take from the row.
        // Example: with topic margins 8+6, and send, mic and photo outer widths of 52, 38 and 38,
        // this is 142; a 360-wide bar leaves newWidth 218, and the edit text gets 218-14-14=190.
        val obtainExtraWidth = getTopicButtonView().marginLeft
            .plus(getTopicButtonView().marginRight)
            .plus(getVisibleChildOuterWidth(sendButton))
            .plus(getVisibleChildOuterWidth(micButton))
            .plus(getVisibleChildOuterWidth(photoButton))
        val newWidth = w - obtainExtraWidth
        val newEditTextWidth =
            newWidth - getInputEditTextValue().marginLeft - getInputEditTextValue().marginRight
        getInputEditTextValue().measure(
            MeasureSpec.makeMeasureSpec(
                newEditTextWidth,
                MeasureSpec.EXACTLY
            ), measureChildHeightSpec(
                getInputEditTextValue(), this@LiveInputBar
            )
        )
        // topicButton gets a smaller left margin (4 instead of 8) while the official panel is
        // shown. The extra width above was summed with the margins set on the previous pass.
        if (officialView.visibility == View.VISIBLE) {
            (getTopicButtonView().layoutParams as DefaultMarginLayoutParams).setMargins(
                getDimensionPixelSizeRes(R.dimen.dp4),
                getDimensionPixelSizeRes(R.dimen.dp4),
                getDimensionPixelSizeRes(R.dimen.dp6),
                getDimensionPixelSizeRes(R.dimen.dp8)
            )
            // Setting the layout params again, even the same object, makes the view request a new
            // layout, so the changed margins are applied.
            getTopicButtonView().layoutParams = getTopicButtonView().layoutParams
        } else {
            (getTopicButtonView().layoutParams as DefaultMarginLayoutParams).setMargins(
                getDimensionPixelSizeRes(R.dimen.dp8),
                getDimensionPixelSizeRes(R.dimen.dp4),
                getDimensionPixelSizeRes(R.dimen.dp6),
                getDimensionPixelSizeRes(R.dimen.dp8),
            )
            getTopicButtonView().layoutParams = getTopicButtonView().layoutParams
        }
        //上下边距也计入到其中
        val height = getChildOuterHeight(getInputEditTextValue())
        // topicButton is measured to exactly the edit text's outer box, so it works as the edit
        // text's background and frame.
        getTopicButtonView().measure(
            MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
        // Stacked vertically: official panel, then topicButton, then counter, never shorter than
        // the 56dp minimum height.
        val measuredHeight = getVisibleChildOuterHeight(getTopicButtonView())
            .plus(getVisibleChildOuterHeight(counterText))
            .plus(getVisibleChildOuterHeight(officialView))
        setMeasuredDimension(
            this@LiveInputBar.getMeasuredWidth(),
            measuredHeight.coerceAtLeast(getMinimumHeight())
        )

    }

    open fun getInputEditTextValue(): LiveAtEditText = inputEditText

    open fun getTopicButtonView(): SpaceTextView = topicButton

    /**
     * Counts the trimmed text, so leading and trailing whitespace doesn't count toward the length.
     */
    fun getTextLength(): Int {
        return TextLengthCalculator.getVisibleLength(getInputEditTextValue().text.trim())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val h = getMeasuredHeight()
        // The official view's margin params, or null if they aren't margin params; then the panel
        // is placed at its margins with no offset.
        val money = (officialView.layoutParams as? ViewGroup.MarginLayoutParams)
        // Despite the name, this is the bar height left after the official panel, which is the
        // input row's height; the counter's height is part of it.
        val officialViewHeight = h - getVisibleChildOuterHeight(officialView)
        layoutChildAt(
            officialView, money?.leftMargin ?: 0, money?.topMargin ?: 0
        )
        // The row starts at the panel's bottom edge when the panel is shown, otherwise at the top.
        // Example: the panel is visible with bottom 81, the bar is 137 tall, so the row is 56; a
        // send button 30 tall gets y = 81 + (56-30)/2 = 94.
        var refThresholdOffset = if (officialView.visibility == View.VISIBLE) {
            officialView.bottom
        } else {
            0
        }
        layoutChildAt(
            getTopicButtonView(), getTopicButtonView().marginLeft, refThresholdOffset +
                    (officialViewHeight - getTopicButtonView().measuredHeight) / 2
        )
        // The counter is right-aligned under topicButton.
        layoutChildAt(
            counterText,
            getTopicButtonView().right - counterText.measuredWidth,
            getTopicButtonView().bottom + counterText.marginTop
        )
        // The edit text sits inside topicButton, inset by its own margins; this matches the box
        // topicButton was measured to.
        layoutChildAt(
            getInputEditTextValue(),
            getTopicButtonView().left + getInputEditTextValue().marginLeft,
            getTopicButtonView().top + getInputEditTextValue().marginTop
        )
        layoutChild(
            sendButton,
            sendButton.marginRight,
            refThresholdOffset + (officialViewHeight - sendButton.measuredHeight) / 2,
            true
        )
        // The mic and photo buttons are placed right to left, each one left of the previous one's
        // left edge minus its right margin. So the send button has to be laid out first.
        layoutChildAt(
            micButton,
            sendButton.left - micButton.marginRight - micButton.measuredWidth,
            refThresholdOffset + (officialViewHeight - micButton.measuredHeight) / 2
        )
        layoutChildAt(
            photoButton,
            micButton.left - photoButton.marginRight - photoButton.measuredWidth,
            refThresholdOffset + (officialViewHeight - photoButton.measuredHeight) / 2
        )
    }


    /**
     * Also swaps topicButton's start drawable, so the icon changes while the counter is shown.
     */
    open fun setCounterVisible(enable: Boolean) {
        counterText.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        getTopicButtonView().setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (enable) 2131234725 else R.drawable.space_lib_icon_live_input_topic, 0, 0, 0
        )
    }

    /**
     * 内容改变监听
     *
     */
    inner class InputTextWatcher : TextWatcher {
        /**
         * Computes the text and its visible length, then drops both; nothing here changes the text
         * or any state.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            s?.toString()
            s?.let {
                TextLengthCalculator.getVisibleLength(
                    it
                )
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Only trims when the visible length is over 100; shorter text passes through untouched.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                //判断是否超过百字
                if (TextLengthCalculator.getVisibleLength(getInputEditTextValue().text) > 100) {
                    // 记录提及 span 的起止位置，截断后重新设置
                    val startIndex: Int = editable.length
                    // Mention spans saved with their start (code) and end (status), sorted by
                    // start. They are reapplied after setText, because setting a plain String
                    // removes every span.
                    var validSpans = emptyArray<MentionSpan>()
                    if (startIndex != 0) {
                        val spans = editable.getSpans(
                            0,
                            editable.length,
                            MentionSpan::class.java
                        )
                        if (!spans.isNullOrEmpty()) {
                            for (span in spans) {
                                span.setCode(editable.getSpanStart(span))
                                span.setStatus(editable.getSpanEnd(span))
                            }
                            spans.sortBy { it.getCode() }
                            validSpans = spans
                        }
                    }
                    // A copy with the same spans, so the span positions used to widen the limit
                    // are read from a stable snapshot.
                    val newEditable = SpannableStringBuilder(editable)
                    val images =
                        newEditable.getSpans(0, newEditable.length, ImageSpan::class.java)
                    val outSpans: Array<MentionSpan> = if (newEditable.length == 0) {
                        emptyArray()
                    } else {
                        val spans = newEditable.getSpans(
                            0,
                            newEditable.length,
                            MentionSpan::class.java
                        )
                        if (!spans.isNullOrEmpty()) {
                            for (span in spans) {
                                span.setCode(newEditable.getSpanStart(span))
                                span.setStatus(newEditable.getSpanEnd(span))
                            }
                            spans.sortBy { it.getCode() }
                            spans
                        } else {
                            emptyArray()
                        }
                    }

                    // maxLength starts at 100 and grows so that mentions and images don't count
                    // toward the cap. Example: a 6-character mention followed by a U+00A0 gives
                    // 100+6+1=107, and one image span starting at 50 gives 107+11=118.
                    val maxVisible = 100
                    var maxLength = maxVisible

                    // 提及 span 及其后的不换行空格不计入字数限制
                    for (span in outSpans) {
                        maxLength += span.getStatus() - span.getCode()
                        if (editable.length > span.getStatus() && editable[span.getStatus()] == 160.toChar()) {
                            maxLength++
                        }
                    }
                    // Sorted by start, so each check against maxLength uses the limit as already
                    // widened by earlier images.
                    images.sortBy { newEditable.getSpanStart(it) }
                    // 截断位置之前的每个图片 span 额外放宽 11 个字符
                    for (span in images) {
                        val start: Int = newEditable.getSpanStart(span)
                        if (start < maxLength) {
                            maxLength += 11
                        }
                    }

                    // Cuts the edit text's current text at the widened limit.
                    val newText = getInputEditTextValue().text.subSequence(
                        0,
                        maxLength
                    ).toString()
                    // Returns when the cut changes nothing. Because setText below fires the text
                    // watchers again, this stops a second pass from trimming again.
                    if (newText == editable.toString()) {
                        return
                    }
                    // Replaces the text, reapplies the saved mention spans at their old positions,
                    // moves the caret to the end and shows a toast built with the 100 limit. Image
                    // spans are not reapplied here.
                    if (newText.length <= editable.length) {
                        getInputEditTextValue().setText(newText)
                        for (span in validSpans) {
                            getInputEditTextValue().replaceWithAtSpan(span, span.getCode(), span.getStatus())
                        }
                        getInputEditTextValue().setSelection(getInputEditTextValue().text.length)
                        val string = String.format(
                            getStringRes(R.string.space_lib_int_out), 100
                        )
                        ForumExtend.showToast(null, string)
                    }
                }
            }
        }

    }

    /**
     * Shows the alternate icon only when enable and isSelected are both true. Otherwise it
     * restores the default photo icon and dims the button to 0.3 alpha if it isn't clickable.
     */
    override fun updateInputMode(enable: Boolean, isSelected: Boolean) {
        photoButton.apply {
            if (enable && isSelected) {
                setImageResource(2131234721)

            } else {
                setImageResource(R.drawable.space_live_input_icon_photo_black)
                alpha = if (isClickable) 1f else 0.3f
            }
        }

    }

    /**
     * Same rule as updateInputMode, applied to the face icon on micButton.
     */
    override fun updateButtonState(enable: Boolean, isSelected: Boolean) {
        micButton.apply {
            if (enable && isSelected) {
                setImageResource(2131234721)

            } else {
                setImageResource(R.drawable.space_live_input_icon_facial_black)
                alpha = if (isClickable) 1f else 0.3f
            }
        }
    }

    /**
     * The interface's face button is the view built as micButton, and its icon view is
     * photoButton.
     */
    final override fun getFaceButton(): ImageView = micButton

    final override fun getIconView(): ImageView = photoButton

    final override fun getContentView(): View = this


    data class ReplyContentDto @JvmOverloads constructor(
        val content: String,
        //自己的昵称
        val nickName: String = "",
        //回复的昵称
        val replyNickName: String = "",
        val commentId: String = "",
        var replyCommentId: String = "",
        val atList: List<String>? = null,
        var userId: String = LiveMemberHelper.getCurrentBubbleId().orEmpty()
    ) {
        /**
         * Prints only content, replyNickName and replyCommentId; the other fields are left out.
         */
        override fun toString(): String {
            return "ReplyContentDto(content='$content', replyNickName='$replyNickName', replyCommentId='$replyCommentId')"
        }
    }

    /**
     * Holds a mentioned user's name and id. getName returns the content and getLabel returns the
     * url. The watcher keeps the span's start and end in its inherited code and status.
     */
    class MentionSpan : NamedDetectResult {
        private val content: String
        private val url: String
        val userName: String
        val userId: String

        constructor(userName: String, userId: String, content: String, url: String) : super() {
            this.userName = userName
            this.userId = userId
            this.content = content
            this.url = url
        }

        /**
         * A blank mention with all four strings empty.
         */
        constructor() : super() {
            this.userName = ""
            this.userId = ""
            this.content = ""
            this.url = ""
        }

        override fun getName(): String {
            return this.content
        }

        override fun getLabel(): String {
            return this.url
        }
    }
}
