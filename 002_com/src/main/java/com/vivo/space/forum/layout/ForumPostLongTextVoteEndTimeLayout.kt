/*
 * Builds the vote end-time field: a title with a star label beside it, a time text below that
 * shows a hint until a time is set, an arrow symbol, and a 1dp divider under the time. The
 * constructor sets up every child with fixed margins and padding. onMeasureContent keeps the
 * existing width, stretches the time text across the content width and adds up the title, time and
 * divider heights, and onLayout stacks them top to bottom. timeView is public so callers can read
 * or set the chosen time. showTimePicker in the companion turns that text into the picker dialog's
 * starting time.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.c_2
import androidx.core.view.marginLeft
import androidx.core.view.marginTop
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.k1_2
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.view.VoteTimePickerDialogFragment
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import com.vivo.space.service.devices.DeviceCardActionClickListener
import app.symbol.SymbolConfig
import app.symbol.VectorUtils
import java.text.SimpleDateFormat
import java.util.Locale

class ForumPostLongTextVoteEndTimeLayout : SmartCustomLayout {

    private val titleView: ComCompleteTextView
    private val dividerView: View
    private val starView: ComCompleteTextView
    val timeView: ComCompleteTextView
    private val arrowView: SpaceSymImageView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        val layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Top padding is dp34 and bottom padding is dp5; the title starts at paddingTop, and the
        // divider ends just above the bottom padding.
        setPadding(
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp34),
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp5)
        )
        setLayoutParams(layoutParams)

        titleView = ComCompleteTextView(context)
        titleView.setText(getStringRes(R.string.space_forum_post_long_text_vote_end_time))
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp16).toFloat()
        )
        titleView.setTextColor(getColorRes(LibR.color.color_333333))
        titleView.setTextWeight60()
        val titleViewLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        titleView.setLayoutParams(titleViewLayoutParams)
        addView(titleView)

        // The star shares the title's row, and its height is not counted in onMeasureContent,
        // which takes the row height from titleView alone.
        starView = ComCompleteTextView(context)
        starView.setText(getStringRes(R.string.space_forum_post_long_text_vote_star))
        starView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp16).toFloat()
        )
        starView.setTextColor(getColorRes(LibR.color.color_f55353))
        starView.setTextWeight60()
        val starViewLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        starView.setLayoutParams(starViewLayoutParams)
        addView(starView)

        timeView = ComCompleteTextView(context)
        // Only a hint is set, so the text stays empty until a time is written in; showTimePicker
        // checks for that empty text to decide whether to pass a starting time.
        timeView.setHint(getStringRes(R.string.space_forum_please_chose))
        timeView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp14).toFloat()
        )
        timeView.setTextColor(getColorRes(LibR.color.color_333333))

        // The dp8 top and bottom padding add to timeView's height, which goes straight into this
        // layout's measured height.
        timeView.setPadding(
            0,
            getDimensionPixelSizeRes(LibR.dimen.dp8),
            0,
            getDimensionPixelSizeRes(LibR.dimen.dp8)
        )
        val timeViewLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This dp19 gap sits below the title; onLayout adds it to titleView.bottom.
        timeViewLayoutParams.setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp19), 0, 0)
        timeView.setLayoutParams(timeViewLayoutParams)
        timeView.setOnClickListener(DeviceCardActionClickListener(this, 2,context,timeView))
        addView(timeView)

        arrowView = SpaceSymImageView(
            context,
            null
        )
        arrowView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // Width and height are scaled separately from dp13 and dp10, so the arrow keeps its
        // non-square proportion.
        val scaledIconWidth = VectorUtils.getScaledFontSize(
            getDimensionPixelSizeRes(LibR.dimen.dp13),
            context
        )
        val scaledIconHeight = VectorUtils.getScaledFontSize(
            getDimensionPixelSizeRes(LibR.dimen.dp10),
            context
        )
        val iconLayoutParams = DefaultMarginLayoutParams(
            scaledIconWidth,
            scaledIconHeight
        )
        // The dp31 top margin is counted from titleView.bottom, not from timeView, so the arrow's
        // vertical place does not depend on the time text's padding.
        iconLayoutParams.setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp31), 0, 0)
        arrowView.setLayoutParams(iconLayoutParams)
        val symbolConfig = SymbolConfig()
        symbolConfig.setSymbolUnicode(getStringRes(LibR.string.space_lib_sym_code_10352a))
        // the resources returned by the size/weight helpers supply the light alpha
        symbolConfig.setLightAlpha(
            k1_2.a(
                c_2.a(symbolConfig, getDimensionPixelSizeRes(LibR.dimen.sp16)),
                LibR.integer.space_lib_sym_weight_500,
                symbolConfig
            ).getInteger(LibR.integer.space_lib_symbol_alpha_80)
        )
        // The dark alpha is read straight from the application resources, unlike the light alpha
        // above.
        symbolConfig.setDarkAlpha(BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_55))
        // Both shade drawables are set after both alphas, and the finished config is applied in
        // one setSymbolStyle call.
        symbolConfig.setLightShade(R.drawable.space_forum_activity_vote_end_time_normal_icon)
        symbolConfig.setDarkShade(R.drawable.space_forum_activity_vote_end_time_dark_icon)
        arrowView.setSymbolStyle(symbolConfig)
        addView(arrowView)

        // The divider has MATCH_PARENT width and a 1dp height; showTimePicker resets its color to
        // color_dedede.
        dividerView = View(context)
        dividerView.setBackgroundColor(getColorRes(LibR.color.color_dedede))
        val dividerLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp1)
        )
        dividerView.setLayoutParams(dividerLayoutParams)
        addView(dividerView)
    }

    /**
     * Only the height is computed, and the width stays as already measured. timeView is forced to
     * EXACTLY the content width whatever its WRAP_CONTENT params say: 1080px with 48px padding on
     * each side gives 984px. The star and arrow are measured but left out of the height, which is
     * the paddings plus the outer heights of the title, time and divider.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(titleView)
        measureChildIfVisible(starView)
        timeView.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(timeView, this)
        )
        measureChildIfVisible(arrowView)
        measureChildIfVisible(dividerView)
        val height = paddingTop + paddingBottom + titleView.childOuterHeight +
                timeView.childOuterHeight + dividerView.childOuterHeight
        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * Exposed so the static showTimePicker can reach the private divider.
     */
    fun getDividerView():View{
        return dividerView
    }

    /**
     * The title and star share the top row, with the star right after the title. timeView and the
     * arrow both start below the title's bottom plus their own top margins. The divider follows
     * timeView's bottom plus its margin.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(titleView, paddingLeft, paddingTop)
        layoutChildAt(
            starView, titleView.right + starView.marginLeft, paddingTop
        )
        layoutChildAt(timeView, paddingLeft, titleView.bottom + timeView.marginTop)
        layoutChild(arrowView, paddingRight, titleView.bottom + arrowView.marginTop, true)
        layoutChildAt(
            dividerView, paddingLeft,
            timeView.bottom + dividerView.marginTop
        )

    }

    /**
     * Static helpers, so callers holding only the layout, a context and the time text can open the
     * picker.
     */
    companion object{
        /**
         * Resets the divider color, then shows a VoteTimePickerDialogFragment with the tag
         * "dialog". When textView already holds a time, its text is expected as yyyy-MM-dd HH:mm,
         * and ":59" is appended to supply the seconds in the pattern; the parsed epoch millis go
         * into the "time_millis_pra" argument. Empty text sends no arguments. context must be a
         * FragmentActivity, or the cast throws ClassCastException.
         */
        @JvmStatic
         fun showTimePicker(
             viewGroup: ForumPostLongTextVoteEndTimeLayout,
             context: Context, textView:ComCompleteTextView){
             viewGroup.getDividerView().setBackgroundColor(viewGroup.getColorRes(LibR.color.color_dedede))

            val voteTimePickerDialog = VoteTimePickerDialogFragment()
            if (textView.text.toString().isNotEmpty()) {
                val bundle = Bundle()
                // The pattern has to match the form the time text was written in, and
                // Locale.getDefault() governs how it is parsed.
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                bundle.putLong(
                    "time_millis_pra",
                    simpleDateFormat.parse(textView.text.toString() + ":" + "59")?.time
                        ?: 0L
                )
                voteTimePickerDialog.arguments = bundle
            }
            voteTimePickerDialog.show(
                (context as FragmentActivity).supportFragmentManager,
                "dialog"
            )
        }
    }
}
