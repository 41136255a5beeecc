/*
 * Builds one editable vote option row: an optional delete icon, a single-line input capped at 30
 * characters, a character counter on the right and a 1dp divider under the input. Each text change
 * runs updateCount, which rewrites the counter. At exactly 30 characters it turns the counter and
 * divider to color_f55353, and below that it restores the normal colors. handleFocusChange resets
 * the divider on focus when the text is under the cap. onMeasureContent gives the input the width
 * left after the icon, counter and margin, and onLayout moves the input and divider left when the
 * icon is hidden.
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
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceEditText
import app.forum.widget2.VoteOptionFocusListener
import app.symbol.VectorUtils

class ForumPostLongTextVoteOptionItemLayout : SmartCustomLayout {

    private val deleteIcon: AppCompatImageView
    private val inputView: SpaceEditText
    private val countView: ComCompleteTextView
    private val dividerView: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp14),
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp5)
        )
        setLayoutParams(layoutParams)

        deleteIcon = AppCompatImageView(context)
        deleteIcon.setImageResource(R.drawable.space_forum_activity_vote_delete_option_icon_vector)
        deleteIcon.contentDescription = getStringRes(R.string.space_forum_msg_delete)
        deleteIcon.setScaleType(ImageView.ScaleType.CENTER_CROP)
        val scaledIconSize =
            VectorUtils.getScaledFontSize(getDimensionPixelSizeRes(LibR.dimen.dp18), context)
        val iconLayoutParams = DefaultMarginLayoutParams(
            scaledIconSize,
            scaledIconSize
        )
        deleteIcon.setLayoutParams(iconLayoutParams)
        addView(deleteIcon)

        inputView = SpaceEditText(context)
        inputView.setHint(getStringRes(R.string.space_forum_post_long_text_input_vote_option))
        inputView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp14).toFloat()
        )
        inputView.setTextColor(getColorRes(LibR.color.color_333333))
        inputView.setBackgroundColor(getColorRes(LibR.color.transparent))
        // Single line, so the row height comes from one text row in inputView, and both the
        // measured height and the icon centring in onLayout depend on that.
        inputView.setSingleLine(true)
        // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            inputView.setTextCursorDrawable(getDrawableRes(R.drawable.space_forum_input_edit_cursor))
        }
        // LengthFilter(30) makes 30 the longest input, so updateCount's length == 30 check is the
        // at-cap case; handleFocusChange uses the same limit.
        inputView.setFilters(
            arrayOf(
                InputFilter.LengthFilter(30)
            )
        )

        // The 8dp bottom padding spaces the text from the divider, which is laid out right at
        // inputView.bottom plus its zero top margin.
        inputView.setPadding(0, 0, 0, getDimensionPixelSizeRes(LibR.dimen.dp8))

        val inputViewLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The dp19 right margin is subtracted in onMeasureContent to leave a gap before the
        // counter, and the dp8 left margin is used in onLayout only when the icon is shown.
        inputViewLayoutParams.setMargins(
            getDimensionPixelSizeRes(LibR.dimen.dp8),
            0, getDimensionPixelSizeRes(LibR.dimen.dp19), 0
        )
        inputView.setLayoutParams(inputViewLayoutParams)
        inputView.setOnFocusChangeListener(VoteOptionFocusListener(inputView, this))
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after each edit, so the counter text and colors follow the current length.
            override fun afterTextChanged(s: Editable?) {
                updateCount(this@ForumPostLongTextVoteOptionItemLayout,s)
            }

        })
        addView(inputView)

        countView = ComCompleteTextView(context)
        // The counter starts at 0 with the same format string that updateCount uses, so it reads
        // correctly before any typing.
        countView.setText(
            String.format(
                context.getString(R.string.space_forum_post_long_text_vote_num_option_item_text),
                0
            )
        )
        countView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp13).toFloat()
        )
        val countViewLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        countView.setLayoutParams(countViewLayoutParams)
        addView(countView)

        dividerView = View(context)
        dividerView.setBackgroundColor(getColorRes(LibR.color.color_dedede))
        val dividerLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp1)
        )
        // This dp8 left margin is applied only when the delete icon is visible; with the icon
        // hidden the divider starts at paddingLeft.
        dividerLayoutParams.setMargins(getDimensionPixelSizeRes(LibR.dimen.dp8), 0, 0, 0)
        dividerView.setLayoutParams(dividerLayoutParams)
        addView(dividerView)
    }

    /**
     * These getters give the companion functions, and callers, access to the private children.
     */
    fun getCountView(): ComCompleteTextView{
        return countView
    }

    fun getInputView():SpaceEditText{
        return inputView
    }

    fun getDeleteIcon():AppCompatImageView{
        return deleteIcon
    }

    fun getDividerView():View{
        return dividerView
    }

    companion object {
        @JvmStatic
        fun handleFocusChange(
            inputView: SpaceEditText, viewGroup: ForumPostLongTextVoteOptionItemLayout,
            hasFocus: Boolean
        ) {
            // On gaining focus, the divider goes back to grey only when the text is under 30. At
            // the cap it stays red. This uses the untrimmed length, like updateCount, so a full
            // input keeps the divider and counter colors in step.
            if (hasFocus && inputView.text.length < 30) {
                viewGroup.getDividerView().setBackgroundColor(viewGroup.getColorRes(LibR.color.color_dedede))
            }
        }

        /**
         * A null Editable does nothing. At length 30 the counter and divider become color_f55353.
         * Any other length sets the counter to color_808080 in night mode or color_cccccc
         * otherwise, and the divider to color_dedede. The counter text is then refilled with the
         * length, so typing the 12th character shows the format filled with 12.
         */
        @JvmStatic
         fun updateCount(viewGroup: ForumPostLongTextVoteOptionItemLayout,s: Editable?) {
            s?.let {
                val length = it.length
                if (length == 30) {
                    viewGroup.getCountView().setTextColor(viewGroup.getColorRes(LibR.color.color_f55353))
                    viewGroup.getDividerView().setBackgroundColor(viewGroup.getColorRes(LibR.color.color_f55353))
                } else {
                    // Night mode is read again on each call, so the counter color follows the
                    // current mode.
                    if (LibExtendHelper.isContextNightMode(viewGroup.context)) {
                        viewGroup.getCountView().setTextColor(viewGroup.getColorRes(LibR.color.color_808080))
                    } else {
                        viewGroup.getCountView().setTextColor(viewGroup.getColorRes(LibR.color.color_cccccc))
                    }
                    viewGroup.getDividerView().setBackgroundColor(viewGroup.getColorRes(LibR.color.color_dedede))
                }
                viewGroup.getCountView().text =
                    String.format(
                        viewGroup.context.getString(R.string.space_forum_post_long_text_vote_num_option_item_text),
                        it.length
                    )

            }
        }
    }

    /**
     * The input gets what is left of the width after the paddings, the visible icon, the counter
     * and its own right margin: 1080 - 48 - 48 - 54 - 90 - 57 = 783px. The height is the paddings
     * plus the outer heights of the input and the divider, and the icon and counter sit within the
     * input's row.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(deleteIcon)
        inputView.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight - getVisibleChildOuterWidth(deleteIcon)
                        - countView.childOuterWidth - inputView.marginRight, MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(inputView, this)
        )
        measureChildIfVisible(countView)
        measureChildIfVisible(dividerView)

        val height = paddingBottom + paddingTop + inputView.childOuterHeight + dividerView.childOuterHeight
        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * The icon is centred on the input at paddingTop + (inputHeight - iconHeight) / 2, so 42 +
     * (120 - 54) / 2 = 75. It is laid out first because the visible branch reads deleteIcon.right.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(
            deleteIcon, paddingLeft,
            paddingTop + (inputView.measuredHeight - deleteIcon.measuredHeight) / 2
        )
        if (deleteIcon.visibility == View.VISIBLE) {
            layoutChildAt(inputView, deleteIcon.right + inputView.marginLeft, paddingTop)
            layoutChildAt(
                dividerView, deleteIcon.right + dividerView.marginLeft,
                inputView.bottom + dividerView.marginTop
            )
        } else {
            layoutChildAt(inputView, paddingLeft, paddingTop)
            layoutChildAt(dividerView,paddingLeft,
                inputView.bottom + dividerView.marginTop
            )
        }
        // The counter is placed last with layoutChild, given paddingRight and paddingTop, so it
        // shares the input's top line.
        layoutChild(countView,paddingRight,paddingTop, true)
    }


}
