/*
 * Builds a forum vote card in code: a title, a vertical list of option rows, a description, a
 * centred vote button, and a hidden review overlay made of a mask and a centred icon. All children
 * are created once in init. The custom measure and layout passes stack them top to bottom and size
 * the mask to cover that stack. Callers feed data through updateOptions, which makes the row count
 * match the data, binds each row and applies the card background. They then set the button and
 * overlay with updateButtonState and updateCheckStatus. A resource passed to setBackgroundRes only
 * shows after the next updateOptions call.
 */
package com.vivo.space.forum.vote

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import kotlin.math.abs
import forum.vote.VoteBean
import forum.vote.VoteDataListener
import forum.vote.VoteListener
import com.vivo.space.forum.R as ForumR

/**
 * 展示论坛vote视图
 *
 */
class VoteView(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {
    /**
     * Title, options and description share the same 12dp side margins, so onMeasureContent
     * measures all three with one width spec worked out from the title's margins.
     */
    private val titleView: TextView//标题
    private val optionContainer: LinearLayout//选项
    private val descView: TextView//描述文字
    private val voteButton: TextView//vote按钮

    private val checkStatusMask: View//蒙层
    private val checkStatusIcon: ImageView//审核状态icon

    /**
     * Background used in day mode by updateOptions; night mode always uses the dark vote
     * background instead.
     */
    @DrawableRes
    private var backgroundRes: Int

    init {
        layoutParams = DefaultMarginLayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        toggleDelegateState(true)
        backgroundRes = R.drawable.space_lib_card_f7f7f7_12_bg
        TextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                MATCH_PARENT, WRAP_CONTENT
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                rightMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                topMargin = getDimensionPixelSizeRes(R.dimen.dp12)
            }
            setTextColor(getColorRes(R.color.color_333333))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            ForumExtend.applyTextStyle(this, 65)
            addView(this)
            titleView = this
        }

        LinearLayout(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                MATCH_PARENT, WRAP_CONTENT
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                rightMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                topMargin = getDimensionPixelSizeRes(R.dimen.dp4)
            }
            this.orientation = LinearLayout.VERTICAL
            this@VoteView.addView(this)
            optionContainer = this
        }

        TextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                MATCH_PARENT, WRAP_CONTENT
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                rightMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                topMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                bottomMargin = getDimensionPixelSizeRes(R.dimen.dp12)
            }
            setTextColor(getColorRes(R.color.color_999999))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10).toFloat())
            addView(this)
            descView = this
        }

        // Fixed at 180dp by 46dp rather than full width; onLayout centres it horizontally.
        TextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp180), getDimensionPixelSizeRes(R.dimen.dp46)
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                rightMargin = getDimensionPixelSizeRes(R.dimen.dp12)
                topMargin = getDimensionPixelSizeRes(R.dimen.dp8)
                bottomMargin = getDimensionPixelSizeRes(R.dimen.dp12)
            }
            // Starts in the open, unvoted look; updateButtonState replaces text, colour and
            // background later.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
            ForumExtend.applyTextStyle(this, 65)
            visibility = View.VISIBLE
            gravity = Gravity.CENTER
            text = getStringRes(ForumR.string.space_forum_vote)
            setTextColor(getColorRes(R.color.white))
            setBackgroundResource(
                if (LibExtendHelper.isContextNightMode(context)) {
                    ForumR.drawable.space_forum_vote_btn_unselected_night_bg
                } else {
                    ForumR.drawable.space_forum_vote_btn_unselected_bg
                }
            )
            addView(this)
            voteButton = this
        }

        //check状态蒙层
        View(context).apply {
            background = getDrawableRes(ForumR.drawable.space_forum_vote_check_status_bg)
            layoutParams = DefaultMarginLayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
            visibility = View.GONE
            isClickable = true
            addView(this)
            checkStatusMask = this
        }

        //check状态展示Icon
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = DefaultMarginLayoutParams(
                WRAP_CONTENT, WRAP_CONTENT
            )
            visibility = View.GONE
            addView(this)
            checkStatusIcon = this
        }
    }

    /**
     * Only stores the id. The background is applied in updateOptions through setDelegateCorner, so
     * call this first.
     */
    fun setBackgroundRes(@DrawableRes resId: Int) {
        backgroundRes = resId
    }

    /**
     * Relies on measuredWidth already holding this view's width when called. For example, a 360px
     * card with 12dp margins of 36px each gives the title, options and description an exact width
     * of 288px.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val realWidth = measuredWidth - titleView.marginLeft - titleView.marginRight
        val childWidthSpec = MeasureSpec.makeMeasureSpec(
            realWidth, MeasureSpec.EXACTLY
        )
        titleView.measure(childWidthSpec, measureChildHeightSpec(titleView, this))
        optionContainer.measure(childWidthSpec, measureChildHeightSpec(optionContainer, this))
        descView.measure(childWidthSpec, measureChildHeightSpec(descView, this))
        voteButton.measureChildIfVisible()
        checkStatusIcon.measureChildIfVisible()
        (descView.layoutParams as MarginLayoutParams).bottomMargin =
            if (voteButton.visibility == View.VISIBLE) {
                0
            } else {
                getDimensionPixelSizeRes(R.dimen.dp12)
            }

        // The status icon is left out of the height because it is centred over the content and
        // does not add to it.
        val contentHeight = titleView.visibleChildOuterHeight + optionContainer.visibleChildOuterHeight +
                descView.visibleChildOuterHeight + voteButton.visibleChildOuterHeight
        // Full width and exactly the content height, so the mask covers the whole card when shown.
        checkStatusMask.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                contentHeight,
                MeasureSpec.EXACTLY
            )
        )
        setMeasuredDimension(measuredWidth, contentHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        titleView.layoutChildAt(titleView.marginLeft, titleView.marginTop)
        // Options and description line up with the title's left edge. Each sits below the view
        // before it, plus its own top margin.
        optionContainer.layoutChildAt(titleView.left, titleView.bottom + optionContainer.marginTop)
        descView.layoutChildAt(titleView.left, optionContainer.bottom + descView.marginTop)
        voteButton.layoutChildAt(
            getHorizontalCenterOffset(voteButton, this),
            descView.bottom + voteButton.marginTop
        )
        // Placed at the origin; its measured size already spans the card.
        checkStatusMask.layoutChildAt(0, 0)
        checkStatusIcon.layoutChildAt(
            getHorizontalCenterOffset(checkStatusIcon, this),
            getVerticalCenterOffset(checkStatusIcon, this)
        )
    }

    /**
     * Makes the child count match the data by adding or removing whole rows, not by rebuilding
     * them all. With 2 rows and 4 options, needAdd is true and distance is 2, so two rows are
     * added. With 5 rows and 3 options, row 0 is removed twice. With equal counts, distance is 0
     * and nothing changes.
     */
    fun updateOptions(option: List<VoteBean>, voteListener: VoteListener) {
        val needAdd = option.size >= optionContainer.childCount
        val distance = abs(option.size - optionContainer.childCount)
        for (index in 0 until distance) {
            if (needAdd) {
                VoteItemView(context, null).apply {
                    setListener(voteListener)
                    layoutParams = LinearLayout.LayoutParams(
                        MATCH_PARENT, WRAP_CONTENT
                    ).apply {
                        setMargins(0, getDimensionPixelSizeRes(R.dimen.dp8), 0, 0)
                    }
                }.let {
                    optionContainer.addView(it)
                }
            } else {
                // Removes from the front each time; the remaining rows get new data in
                // bindOptionViews, so which ones are kept does not matter.
                optionContainer.removeViewAt(0)
            }
        }
        // Reused rows get the current listener too, not only new ones. The cast holds because this
        // method only ever adds VoteItemView rows.
        for (child in optionContainer.children) {
            (child as VoteItemView).setListener(voteListener)
        }
        // The counts now match, so each option goes to the row at the same position.
        bindOptionViews(option)

        // Night mode ignores backgroundRes and always uses the dark vote background.
        setDelegateCorner(
            if (LibExtendHelper.isContextNightMode(context)) {
                ForumR.drawable.space_forum_vote_dark_mode_bg
            } else {
                backgroundRes
            }
        )
    }

    /**
     * Binds by position. Any child that does not implement VoteDataListener is skipped. If called
     * directly with more beans than rows, getChildAt returns null for the extra positions and they
     * are skipped.
     */
    fun bindOptionViews(optionBeans: List<VoteBean>) {
        val size = optionBeans.size
        for (index in 0 until size) {
            val child = optionContainer.getChildAt(index)
            (child as? VoteDataListener)?.onDataLoaded(optionBeans[index])
        }
    }

    /**
     * 更新按钮状态
     * @param isVoted 是否已投票
     * @param isOpened 投票时间正常
     * @param isVoteWrong 投票超时
     */
    fun updateButtonState(isVoted: Boolean, isOpened: Boolean, isVoteWrong: Boolean) {
        // Resets alpha first, because only the not-open night branch lowers it. Without this, 0.3
        // would stay after the state changes.
        voteButton.alpha = 1f
        // Branch order sets priority: timeout beats voted, voted beats not open, and the open,
        // unvoted look is the fallback. For example, isVoteWrong = true with isVoted = true shows
        // the timeout text.
        when {
            isVoteWrong -> {
                voteButton.setTextColor(getColorRes(R.color.color_cccccc))
                voteButton.setBackgroundResource(ForumR.drawable.space_forum_vote_btn_selected_bg)
                voteButton.text = getStringRes(ForumR.string.space_forum_haven_timeout)
            }

            isVoted -> {
                voteButton.text = getStringRes(ForumR.string.space_forum_haven_vote)
                if (LibExtendHelper.isContextNightMode(context)) {
                    voteButton.setTextColor(getColorRes(R.color.color_2e2e2e))
                    voteButton.setBackgroundResource(ForumR.drawable.space_forum_vote_btn_selected_dark_mode_bg)
                } else {
                    voteButton.setTextColor(getColorRes(R.color.color_cccccc))
                    voteButton.setBackgroundResource(ForumR.drawable.space_forum_vote_btn_selected_bg)
                }
            }

            // Not yet open: the button shows the normal vote text on the expired background,
            // dimmed in night mode only.
            isOpened.not() -> {
                voteButton.setTextColor(getColorRes(R.color.white))
                voteButton.setBackgroundResource(ForumR.drawable.space_forum_vote_btn_expire_bg)
                voteButton.text = getStringRes(ForumR.string.space_forum_vote)
                //亮度30%
                if (LibExtendHelper.isContextNightMode(context)) {
                    voteButton.alpha = .3f
                }
            }

            else -> {
                voteButton.setTextColor(getColorRes(R.color.white))
                voteButton.setBackgroundResource(
                    if (LibExtendHelper.isContextNightMode(context)) {
                        ForumR.drawable.space_forum_vote_btn_unselected_night_bg
                    } else {
                        ForumR.drawable.space_forum_vote_btn_unselected_bg
                    }
                )
                voteButton.text = getStringRes(ForumR.string.space_forum_vote)
            }
        }
    }

    /**
     * Only 2 and 3 show the overlay, each with its own icon. Any other value hides both the mask
     * and the icon, which makes the card tappable again.
     */
    fun updateCheckStatus(status: Int) {
        when (status) {
            //审核不通过
            2 -> {
                checkStatusIcon.visibility = View.VISIBLE
                checkStatusMask.visibility = View.VISIBLE
                checkStatusIcon.setImageResource(ForumR.drawable.space_forum_vote_check_not_pass)
            }
            //审核中
            3 -> {
                checkStatusIcon.visibility = View.VISIBLE
                checkStatusMask.visibility = View.VISIBLE
                checkStatusIcon.setImageResource(ForumR.drawable.space_forum_vote_checking)
            }
            else -> {
                checkStatusIcon.visibility = View.GONE
                checkStatusMask.visibility = View.GONE
            }
        }
    }

    /**
     * These getters give callers direct access to the child views, for example to attach click
     * handlers or set text.
     */
    fun getVoteButton(): TextView {
        return voteButton
    }

    fun getDescView(): TextView {
        return descView
    }

    fun getTitleView(): TextView {
        return titleView
    }
}
