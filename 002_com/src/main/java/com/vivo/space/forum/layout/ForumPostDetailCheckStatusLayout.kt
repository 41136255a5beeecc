/*
 * Shows a post's review state as a rounded card: a small status icon, a status title to its right,
 * and a content text below them. Callers pick the state with setCheckStatus (scheduled post, in
 * review, review failed, or anything else) or with setAppealStatus (appeal in progress or appeal
 * failed). Each call sets the title, swaps the icon drawable and sets the body text. The body text
 * may carry a colored clickable suffix. onMeasureContent stacks the title and body heights, and
 * onLayout places the icon, the title and the body at fixed offsets from each other.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.common.base.e_2
import com.vivo.playersdk.player.listener.ListenerLogUtils
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.widget.PostDetailAppealClickSpan
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.device.SystemInfoUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils
import java.text.Format
import java.text.SimpleDateFormat

class ForumPostDetailCheckStatusLayout(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : SmartCustomLayout(context, attrs, defStyleAttr) {

    /**
     * Always sits at the card's top-left; the title and the body are placed from its left and
     * right edges in onLayout.
     */
    private val icon: AppCompatImageView
    /**
     * Title line; its bottom edge sets where the body starts.
     */
    private val statusText: SpaceTextView
    /**
     * Body text; it may hold a SpannableStringBuilder with a clickable suffix, and the card's
     * measured height depends on it.
     */
    private val contentText: SpaceTextView

    constructor(context: Context) : this(context, null, 0)

    init {
        // Draws the rounded light card background behind all three children.
        setDelegateCorner(LibR.drawable.space_lib_card_f7f7f7_8_bg)
        // The card sizes itself to content and has side margins of os_page_margin, a dp15 top
        // margin and no bottom margin.
        val lp = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            getDimensionPixelSizeRes(LibR.dimen.os_page_margin),
            getDimensionPixelSizeRes(LibR.dimen.dp15),
            getDimensionPixelSizeRes(LibR.dimen.os_page_margin),
            0
        )
        layoutParams = lp
        // One dp16 value is reused as the bottom padding, the icon's left inset, the title's top
        // margin and the body's side margins, so these stay aligned when it changes.
        val padding = getDimensionPixelSizeRes(LibR.dimen.dp16)
        setPadding(0, 0, 0, padding)

        // Starts with the failed icon; each status call replaces it with a vector drawable.
        icon = AppCompatImageView(context).apply {
            setImageResource(R.drawable.space_forum_activity_post_detail_check_status_failed_icon)
            val iconWidth = getDimensionPixelSizeRes(LibR.dimen.dp12)
            val iconLayoutParams = DefaultMarginLayoutParams(iconWidth, iconWidth)
            iconLayoutParams.leftMargin = padding
            // dp18 is below the title's dp16 top margin, which lowers the dp12 icon to line up
            // with the title text.
            iconLayoutParams.topMargin = getDimensionPixelSizeRes(LibR.dimen.dp18)
            layoutParams = iconLayoutParams
            // Passes 0 to setViewNightMode for the icon.
            LibExtendHelper.setViewNightMode(0, this)
            addView(this)
        }

        // Starts with the processing text until a status call sets the real title.
        statusText = SpaceTextView(context).apply {
            text = getStringRes(R.string.space_forum_check_status_processing)
            applyTitleStyle()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp14).toFloat())
            setTextColor(getColorRes(LibR.color.color_333333))
            val layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only a dp3 gap after the icon, since onLayout measures this offset from icon.right.
            layoutParams.leftMargin = getDimensionPixelSizeRes(LibR.dimen.dp3)
            layoutParams.topMargin = padding
            this.layoutParams = layoutParams
            addView(this)
        }

        contentText = SpaceTextView(context).apply {
            text = getStringRes(R.string.space_forum_check_status_processing)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp12).toFloat())
            applyBodyStyle()
            setTextColor(getColorRes(LibR.color.color_333333))
            val layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The left margin is not used for placement; onLayout puts the body at icon.left,
            // which is also dp16. Both margins still shrink the width the body is measured with.
            layoutParams.leftMargin = padding
            layoutParams.rightMargin = padding
            layoutParams.topMargin = getDimensionPixelSizeRes(LibR.dimen.dp8)
            this.layoutParams = layoutParams
            // Long text ends with an ellipsis where the line count is limited.
            ellipsize = TextUtils.TruncateAt.END
            setLineSpacing(getDimensionPixelSizeRes(LibR.dimen.dp2).toFloat(), 1f)
            addView(this)
        }
    }

    // Appends the clickable appeal-detail suffix to the content, colored by night mode and device brand.
    private fun buildAppealText(content: String?): SpannableStringBuilder? {
        // With no content, it returns null and the caller leaves the body text as it was.
        if (content == null) {
            return null
        }

        // Builds content followed by the appeal-detail suffix. For a content of length 5 and a
        // suffix of length 4, the text spans [0,5) and the suffix spans [5,9).
        val sb = SpannableStringBuilder()
        sb.append(content)
        sb.append(getStringRes(R.string.space_forum_content_appeal_detail_sb))
        val color = ForegroundColorSpan(getColorRes(LibR.color.color_333333))
        val clickSpan: PostDetailAppealClickSpan
        // Picks the link color from night mode and from SystemInfoUtils.isIqooDeviceByModelName;
        // the four branches differ only in the color resource.
        if (LibExtendHelper.isContextNightMode(context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                clickSpan = PostDetailAppealClickSpan(
                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                    getColorRes(LibR.color.color_F1BB30)
                )
            } else {
                clickSpan = PostDetailAppealClickSpan(
                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                    getColorRes(LibR.color.color_546fff)
                )
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                clickSpan = PostDetailAppealClickSpan(
                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                    getColorRes(LibR.color.color_F0B419)
                )
            } else {
                clickSpan = PostDetailAppealClickSpan(
                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                    getColorRes(LibR.color.color_415fff)
                )
            }
        }

        // INCLUSIVE_EXCLUSIVE means text inserted at a span's start joins the span and text
        // inserted at its end does not.
        sb.setSpan(color, 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The end index re-reads the suffix string, so it must be the same resource that was
        // appended above, or the span would not match the suffix.
        sb.setSpan(
            clickSpan,
            content.length,
            content.length + getStringRes(R.string.space_forum_content_appeal_detail_sb).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    /**
     * Loads the check-time vector with 20-alpha light and dark values and sizes the icon to dp12
     * through setViewAutoSize with level 5.
     */
    private fun showCheckingIcon() {
        val builder = DrawableBuilder().apply {
            val resources = e_2.a(this, R.drawable.space_forum_check_time_icon_vector)
            setLightAlpha(resources.getInteger(LibR.integer.space_lib_symbol_alpha_20))
            setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(LibR.integer.space_lib_symbol_alpha_20))
        }
        icon.setImageDrawable(
            VectorUtils.getVectorDrawableFromConfig(context, builder)
        )
        val size = getDimensionPixelSizeRes(LibR.dimen.dp12)
        VectorUtils.setViewAutoSize(icon, size, size, 5)
    }

    /**
     * Same as showCheckingIcon but with the caution vector; used by both the review-failed state
     * and the appeal-failed state.
     */
    private fun showFailedIcon() {
        val builder = DrawableBuilder().apply {
            val resources = e_2.a(this, R.drawable.space_forum_caution_icon_vector)
            setLightAlpha(resources.getInteger(LibR.integer.space_lib_symbol_alpha_20))
            setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(LibR.integer.space_lib_symbol_alpha_20))
        }
        icon.setImageDrawable(
            VectorUtils.getVectorDrawableFromConfig(context, builder)
        )
        val size = getDimensionPixelSizeRes(LibR.dimen.dp12)
        VectorUtils.setViewAutoSize(icon, size, size, 5)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The icon and the title are measured at their own sizes; only the body gets a width
        // limit.
        measureChildIfVisible(icon)
        measureChildIfVisible(statusText)
        val contentParams = contentText.layoutParams as? ViewGroup.MarginLayoutParams
        // Width limit = measured width minus the body's left and right margins. For a 360px card
        // with 48px margins, the body may be at most 312px wide.
        val availableWidth =
            measuredWidth - (contentParams?.leftMargin ?: 0)
        contentText.measure(
            View.MeasureSpec.makeMeasureSpec(
                availableWidth - (contentParams?.rightMargin ?: 0),
                View.MeasureSpec.AT_MOST
            ),
            measureChildHeightSpec(contentText, this)
        )

        // The width is kept and the height is padding plus the title and body heights. The icon is
        // left out because it sits beside the title and is shorter than it.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + paddingBottom + getChildOuterHeight(statusText) + getChildOuterHeight(
                contentText
            )
        )
    }

    /**
     * 1 is appeal in progress and 2 is appeal failed; any other value changes nothing. A null
     * content updates the title and icon but keeps the old body.
     */
    fun setAppealStatus(checkStatus: Int, content: String?) {
        val contentText = contentText
        val statusTxt = statusText
        when (checkStatus) {
            1 -> {
                showCheckingIcon()
                val sb = buildAppealText(content)
                if (sb != null) {
                    contentText.setText(sb)
                }
                statusTxt.setText(
                    getStringRes(R.string.space_forum_content_appeal_ing)
                )
            }

            2 -> {
                statusTxt.setText(
                    getStringRes(
                        R.string.space_forum_content_appeal_failed
                    )
                )
                showFailedIcon()
                val sb = buildAppealText(content)
                if (sb != null) {
                    contentText.setText(sb)
                }
            }
        }
    }

    /**
     * A scheduled post wins over every checkStatus. Otherwise 3 means in review, 2 means failed
     * (the detail link appears only when showCheckFailReason is true), and any other value only
     * sets the body.
     */
    fun setCheckStatus(
        content: String?,
        checkStatus: Int,
        scheduleTime: Int,
        isSchedule: Boolean,
        showCheckFailReason: Boolean,
    ) {
        val statusTxt = statusText
        val contentText = contentText
        // Scheduled branch: it sets its own title, icon and time text and then returns, so
        // checkStatus is not read.
        if (isSchedule) {
            statusText.setText(
                getStringRes(R.string.space_forum_check_status_schedule)
            )
            val builder = DrawableBuilder().apply {
                val resources =
                    e_2.a(this, R.drawable.space_forum_schedule_time_icon_vector)
                setLightAlpha(resources.getInteger(LibR.integer.space_lib_symbol_alpha_20))
                setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(LibR.integer.space_lib_symbol_alpha_20))
            }
            icon.setImageDrawable(
                VectorUtils.getVectorDrawableFromConfig(context, builder)
            )
            val size = getDimensionPixelSizeRes(LibR.dimen.dp12)
            VectorUtils.setViewAutoSize(icon, size, size, 5)

            // Schedule time is given in seconds.
            val format: Format = SimpleDateFormat("yyyy年M月d日 HH:mm")
            val hint = getStringRes(R.string.space_forum_share_post_schedule_hint)
            // Multiplying by 1000L does the math in Long milliseconds, so for example
            // 2,000,000,000 seconds becomes 2,000,000,000,000 ms without Int overflow.
            val formatArgs = arrayOf<Any?>(format.format(scheduleTime * 1000L))
            // Passes the single formatted time (count 1) together with the schedule hint and the
            // body view to ListenerLogUtils.setFormattedText.
            ListenerLogUtils.setFormattedText(formatArgs, 1, hint, contentText)
            return
        }
        when (checkStatus) {
            3 -> {
                statusTxt.setText(getStringRes(R.string.space_forum_content_check))
                showCheckingIcon()
                // In review: the body shows the raw content, and a null content is passed to
                // setText as is.
                contentText.setText(content)
            }

            2 -> {
                statusTxt.setText(getStringRes(R.string.space_forum_content_check_failed_title))
                showFailedIcon()
                // A null content keeps the previous body text, unlike the in-review and default
                // branches.
                if (content != null) {
                    val sb = SpannableStringBuilder()
                    sb.append(content)
                    if (showCheckFailReason) {
                        sb.append(getStringRes(R.string.space_forum_content_check_detail_sb))

                        val color = ForegroundColorSpan(getColorRes(LibR.color.color_333333))
                        val clickSpan: PostDetailAppealClickSpan
                        if (LibExtendHelper.isContextNightMode(context)) {
                            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                                clickSpan = PostDetailAppealClickSpan(
                                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                                    getColorRes(LibR.color.color_F1BB30)
                                )
                            } else {
                                clickSpan = PostDetailAppealClickSpan(
                                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                                    getColorRes(LibR.color.color_546fff)
                                )
                            }
                        } else {
                            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                                clickSpan = PostDetailAppealClickSpan(
                                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                                    getColorRes(LibR.color.color_F0B419)
                                )
                            } else {
                                clickSpan = PostDetailAppealClickSpan(
                                    Typeface.create("sans-serif-semibold", Typeface.NORMAL),
                                    getColorRes(LibR.color.color_415fff)
                                )
                            }
                        }

                        // Content in the body color and the check-detail suffix as the link. The
                        // end index uses the same resource as the appended suffix.
                        sb.setSpan(color, 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        sb.setSpan(
                            clickSpan,
                            content.length,
                            content.length + getStringRes(R.string.space_forum_content_check_detail_sb).length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    contentText.setText(sb)
                }
            }

            else -> {
                // Any other status, such as a post that passed review, sets only the body and
                // keeps the current title and icon.
                contentText.setText(content)
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val iconParams = icon.layoutParams as? ViewGroup.MarginLayoutParams
        // The icon goes at its own margins, dp16 from the left and dp18 from the top.
        layoutChildAt(
            this,
            icon,
            iconParams?.leftMargin ?: 0,
            iconParams?.topMargin ?: 0
        )

        val statusParams = statusText.layoutParams as? ViewGroup.MarginLayoutParams
        // The title's left edge is icon.right + dp3, so the icon must be laid out first.
        layoutChildAt(
            this,
            statusText,
            icon.right + (statusParams?.leftMargin ?: 0),
            statusParams?.topMargin ?: 0
        )

        val contentParams = contentText.layoutParams as? ViewGroup.MarginLayoutParams
        // The body aligns with the icon's left edge and starts dp8 below the title's bottom, so it
        // must come after the title.
        layoutChildAt(
            this,
            contentText,
            icon.left,
            statusText.bottom + (contentParams?.topMargin ?: 0)
        )
    }
}
