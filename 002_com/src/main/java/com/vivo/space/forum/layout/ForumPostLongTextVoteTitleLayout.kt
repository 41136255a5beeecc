/*
 * Builds the vote-title block of a long-text post editor. The block has a bold title with a red
 * star, a single-line input capped at 60 characters, a character counter beside the input, and a
 * 1dp divider underneath. The constructor wires the input's focus listener and TextWatcher to the
 * two companion functions, which recolor the counter and divider by reading the private views
 * directly. The counter must be measured before the input, because the input gets an exact width
 * equal to the space the counter and margins leave. Callers reach the divider, counter and input
 * through the three getters.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R.drawable
import com.vivo.space.forum.R.string
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceEditText

/**
    Comments:长文投票活动标题Layout
 **/
class ForumPostLongTextVoteTitleLayout : SmartCustomLayout {

    private val titleView: ComCompleteTextView
    private val starView: ComCompleteTextView
    private val countView: AppCompatTextView
    private val inputView: SpaceEditText
    private val dividerView: View

    /**
     * Outside code can also recolor the divider and counter through these getters, so colors set
     * by updateCountText may be overwritten elsewhere.
     */
    fun getDividerView(): View = dividerView
    fun getCountView(): AppCompatTextView = countView
    fun getInputView(): SpaceEditText = inputView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        var params: MarginLayoutParams = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)

        setPadding(
            getDimensionPixelSizeRes(dimen.dp16),
            getDimensionPixelSizeRes(dimen.dp14),
            getDimensionPixelSizeRes(dimen.dp16),
            getDimensionPixelSizeRes(dimen.dp5)
        )
        layoutParams = params

        val tvTitle = ComCompleteTextView(context).apply {
            text = getStringRes(string.space_forum_post_long_text_vote_title)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp16).toFloat())
            setTextColor(getColorRes(color.color_333333))
            setTextWeight60()
            layoutParams = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        addView(tvTitle)
        titleView = tvTitle

        val tvStar = ComCompleteTextView(context).apply {
            text = getStringRes(string.space_forum_post_long_text_vote_star)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp16).toFloat())
            setTextColor(getColorRes(color.color_f55353))
            setTextWeight60()
            layoutParams = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        addView(tvStar)
        starView = tvStar

        val tvCount = AppCompatTextView(context).apply {
            // The counter starts at 0 and gets no explicit color here. updateCountText first sets
            // its color on the first text change.
            text = String.format(context.getString(string.space_forum_post_long_text_vote_max_title_num), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp13).toFloat())
            params = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // onLayout measures this 25dp top margin from the title's bottom, while the input uses
            // 17dp from the same edge.
            params.setMargins(0, getDimensionPixelSizeRes(dimen.dp25), 0, 0)
            layoutParams = params
        }
        addView(tvCount)
        countView = tvCount

        val evInput = SpaceEditText(context).apply {
            this.hint = getStringRes(string.space_forum_post_long_text_vote_choose_title)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp14).toFloat())
            // textCursorDrawable can only be set from API 29 (Q). Older devices keep the default
            // cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.textCursorDrawable = getDrawableRes(
                    drawable.space_forum_input_edit_cursor
                )
            }
            setTextColor(getColorRes(color.color_333333))
            setBackgroundColor(getColorRes(color.transparent))
            isSingleLine = true
            // updateCountText and onFocusChanged compare against this same 60-character cap. Input
            // can reach 60 but never exceed it, so changing the cap means changing all three
            // places.
            filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(60)
            )
            setPadding(0, getDimensionPixelSizeRes(dimen.dp8), 0, getDimensionPixelSizeRes(dimen.dp8))
            params = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, getDimensionPixelSizeRes(dimen.dp17), getDimensionPixelSizeRes(dimen.dp10), 0)
            layoutParams = params

            // Passes both the edit text and the outer layout, since the companion function has no
            // instance of its own.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                ForumPostLongTextVoteTitleLayout.onFocusChanged(this, this@ForumPostLongTextVoteTitleLayout, hasFocus)
            }

            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Only afterTextChanged does anything. It receives the whole Editable after each
                // edit, including programmatic setText calls.
                override fun afterTextChanged(p0: Editable?) {
                    updateCountText(this@ForumPostLongTextVoteTitleLayout, p0)
                }
            })
        }
        addView(evInput)
        inputView = evInput

        val divider = View(context).apply {
            setBackgroundColor(getColorRes(color.color_dedede))
            // The divider fills the parent's width and is 1dp tall. It starts grey and turns red
            // only when the input is full.
            layoutParams = DefaultMarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(
                dimen.dp1))
        }
        addView(divider)
        dividerView = divider
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(titleView)
        measureChildIfVisible(starView)
        measureChildIfVisible(countView)
        // Input width is the layout width minus horizontal padding, the counter's outer width and
        // the input's right margin, forced to EXACTLY. For example, width 1000px, padding 48px per
        // side, counter 100px and margin 30px give 1000 - 96 - 100 - 30 = 774px.
        inputView.run {
            var width = this@ForumPostLongTextVoteTitleLayout.measuredWidth -
                this@ForumPostLongTextVoteTitleLayout.paddingLeft -
                this@ForumPostLongTextVoteTitleLayout.paddingRight
            width -= getChildOuterWidth(countView)

            measure(
                MeasureSpec.makeMeasureSpec(
                    (width - ((layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)),
                    MeasureSpec.EXACTLY
                ),
                measureChildHeightSpec(this@run, this@ForumPostLongTextVoteTitleLayout)
            )
        }
        measureChildIfVisible(dividerView)

        // Height stacks the title, input and divider with padding. The counter is left out because
        // it shares the input's row below the title.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + getChildOuterHeight(titleView) + getChildOuterHeight(
                inputView
            ) + getChildOuterHeight(dividerView) + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = paddingLeft
        var y = paddingTop

        layoutChildAt(titleView, x, y)

        x = titleView.right + ((starView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
        y = paddingTop
        layoutChildAt(starView, x, y)

        // The counter's x begins at paddingRight and is laid out with the true flag, whose
        // handling of x SmartCustomLayout defines.
        x = paddingRight
        y = titleView.bottom + ((countView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChild(countView, x, y, true)

        // The input's x adds the counter's measured width (not its outer width, as used in
        // measurement) and the input's 10dp right margin. This places the input beside the counter
        // on the row below the title.
        x = x + countView.measuredWidth + ((inputView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        y = titleView.bottom + ((inputView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChild(inputView, x, y, true)

        x = paddingLeft
        // The divider goes under the input at the left padding edge.
        y = inputView.bottom + ((dividerView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(dividerView, x, y)
    }
    /**
     * The companion functions can read the private dividerView and countView because they are
     * declared inside the class.
     */
    companion object{
        @JvmStatic
        fun onFocusChanged(inputView: SpaceEditText, layout: ForumPostLongTextVoteTitleLayout, focused: Boolean) {
            // Losing focus changes nothing. The divider color is reset only when focus is gained.
            if(!focused) return

            // This uses the untrimmed length, like updateCountText, so a full input keeps the
            // divider and counter colors in step.
            if (inputView.text.length < 60) {
                layout.dividerView.setBackgroundColor(layout.getColorRes(color.color_dedede))
            }
        }

        @JvmStatic
        fun updateCountText(layout: ForumPostLongTextVoteTitleLayout, p0: Editable?) {
            // A null Editable leaves the counter text and colors as they were.
            p0 ?: return
            val maxTextNum = p0.length
            val divider = layout.dividerView
            val textCount = layout.countView
            // Exactly 60 means the LengthFilter has filled the input, so the counter and divider
            // turn red. Typing a 59th character keeps them grey, the 60th turns them red, and
            // deleting one returns them to grey.
            if (maxTextNum == 60) {
                textCount.setTextColor(layout.getColorRes(color.color_f55353))
                divider.setBackgroundColor(layout.getColorRes(color.color_f55353))
            } else {
                // Below 60, the counter uses color_808080 in night mode and color_cccccc
                // otherwise, while the divider goes back to color_dedede.
                val textColorId =
                    if (LibExtendHelper.isContextNightMode(layout.context)) color.color_808080 else color.color_cccccc
                textCount.setTextColor(layout.getColorRes(textColorId))
                divider.setBackgroundColor(layout.getColorRes(color.color_dedede))
            }
            // The counter shows the current length, p0.length, through the same format string used
            // at construction.
            textCount.text =
                String.format(
                    layout.context.getString(string.space_forum_post_long_text_vote_max_title_num),
                    maxTextNum
                )
        }
    }
}
