/*
 * Draws a fixed placeholder screen shown while a long-text post detail loads. It has a back icon
 * and title, a header bar, an author row (avatar, two short bars and a button shape), then six
 * body bars. The constructor builds every child in code with its size and margins, picks each
 * placeholder background once from the night-mode state, and keeps it in a field. onMeasureContent
 * measures those fields, then onLayout places them top to bottom. Most children take their top
 * from a previously placed child's edge plus their own top margin, so the placement order in
 * onLayout must keep that chain.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceView
import app.anim.BackIconResolver

/**
 * @Description: 帖子长文详情加载中显示的骨架屏样式
 */
class ForumPostDetailLongTextLoadView : SmartCustomLayout {
    /**
     * Each child is created once in the constructor and held by field, so measuring and layout
     * address it directly rather than by child index or tag.
     */
    private val mIcon: SpaceImageView
    private val mTitle: SpaceTextView
    private val mHeaderLine: SpaceView
    private val mAvatar: SpaceImageView
    private val mNameLine: SpaceView
    private val mShortLine: SpaceView
    private val mButton: SpaceView
    private val mFirstLine: SpaceView
    private val mSecondLine: SpaceView
    private val mThirdLine: SpaceView
    private val mFourthLine: SpaceView
    private val mFifthLine: SpaceView
    private val mSixthLine: SpaceView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(getColorRes(LibR.color.white))
        // An opaque white background plus a clickable root means this view both hides and consumes
        // touches over the area it covers.
        isClickable = true
        // The top padding equals the status bar height so the first row starts below it; sides get
        // 16dp and the bottom none. onLayout uses paddingLeft and paddingTop as the origin for the
        // rows.
        setPadding(
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            AppInfoUtils.getStatusBarHeight(context),
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            0
        )

        // 创建返回按钮
        val icon = SpaceImageView(context)
        // The icon box is 24dp wide by 44dp tall. With the padding below (10dp top, right and
        // bottom, none left), the drawable gets a 14dp by 24dp area.
        icon.layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp24),
            getDimensionPixelSizeRes(LibR.dimen.dp44)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp6), 0, 0)
        }
        icon.setPadding(
            getDimensionPixelSizeRes(LibR.dimen.dp0),
            getDimensionPixelSizeRes(LibR.dimen.dp10),
            getDimensionPixelSizeRes(LibR.dimen.dp10),
            getDimensionPixelSizeRes(LibR.dimen.dp10)
        )
        // The drawable comes from BackIconResolver instead of a fixed resource.
        icon.setImageResource(BackIconResolver.getBackIcon())
        addView(icon)
        mIcon = icon

        // 创建标题
        val title = SpaceTextView(context)
        title.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // onLayout reads this left margin as the gap between the icon's right edge and the
            // title.
            setMargins(getDimensionPixelSizeRes(LibR.dimen.dp6), 0, 0, 0)
        }
        title.text = getStringRes(R.string.space_forum_article_detail)
        // The size is already in pixels from the dimension resource, so the PX unit applies it
        // without scaling it a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp16).toFloat())
        title.applyTextStyle()
        title.setTextColor(getColorRes(LibR.color.color_000000))
        addView(title)
        mTitle = title

        // 创建 HeaderLine
        val headerLine = SpaceView(context, null)
        headerLine.layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp328),
            getDimensionPixelSizeRes(LibR.dimen.dp17)
        ).apply {
            // onLayout measures this 44dp gap from the title's bottom, not the icon's.
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp44), 0, 0)
        }
        applySkeletonLineStyle(headerLine)
        addView(headerLine)
        mHeaderLine = headerLine

        // 创建 Avatar
        val avatar = SpaceImageView(context)
        avatar.layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp36),
            getDimensionPixelSizeRes(LibR.dimen.dp36)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp20), 0, 0)
        }
        // A radius of half the 36dp side (18dp) turns the square avatar into a circle.
        avatar.setRadius(getDimensionPixelSizeRes(LibR.dimen.dp18))
        LibExtendHelper.setViewNightMode(0, avatar)
        // The colour is chosen once, here. A night-mode change after construction does not
        // recolour the avatar unless the view is rebuilt.
        avatar.setBackgroundColor(if (LibExtendHelper.isNightMode(context)) getColorRes(LibR.color.color_2e2e2e) else getColorRes(LibR.color.color_f4f4f4))
        addView(avatar)
        mAvatar = avatar

        // 创建 NameLine
        val nameLine = SpaceView(context, null)
        nameLine.layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp60),
            getDimensionPixelSizeRes(LibR.dimen.dp13)
        ).apply {
            // The 6dp left margin is added to the avatar's right edge and the 3dp top margin to
            // the avatar's top, so this bar sits beside the avatar, not below it.
            setMargins(getDimensionPixelSizeRes(LibR.dimen.dp6), getDimensionPixelSizeRes(LibR.dimen.dp3), 0, 0)
        }
        applySkeletonLineStyle(nameLine)
        addView(nameLine)
        mNameLine = nameLine

        // 创建 ShortLine
        val shortLine = SpaceView(context, null)
        shortLine.layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp89),
            getDimensionPixelSizeRes(LibR.dimen.dp13)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp4), 0, 0)
        }
        applySkeletonLineStyle(shortLine)
        addView(shortLine)
        mShortLine = shortLine

        // 创建 Button
        val button = SpaceView(context, null)
        button.layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp60),
            getDimensionPixelSizeRes(LibR.dimen.dp24)
        ).apply {
            setMargins(getDimensionPixelSizeRes(LibR.dimen.dp6), getDimensionPixelSizeRes(LibR.dimen.dp3), 0, 0)
        }
        LibExtendHelper.setViewNightMode(0, button)
        // The button drawable follows updateNightMode on the current configuration, while the bars
        // use isContextNightMode and the avatar isNightMode.
        button.setBackgroundDrawable(getDrawableRes(if (LibExtendHelper.updateNightMode(context.resources.configuration)) R.drawable.space_forum_post_detail_skeleton_btn_bg_night else R.drawable.space_forum_post_detail_skeleton_btn_bg))
        addView(button)
        mButton = button

        // 创建 FirstLine
        val firstLine = SpaceView(context, null)
        // MATCH_PARENT here is only nominal: onMeasureContent measures this bar with an explicit
        // exact width.
        firstLine.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp15)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp20), 0, 0)
        }
        applySkeletonLineStyle(firstLine)
        addView(firstLine)
        mFirstLine = firstLine

        // 创建 SecondLine
        val secondLine = SpaceView(context, null)
        secondLine.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp15)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp11), 0, 0)
        }
        applySkeletonLineStyle(secondLine)
        addView(secondLine)
        mSecondLine = secondLine

        // 创建 ThirdLine
        val thirdLine = SpaceView(context, null)
        thirdLine.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp15)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp11), 0, 0)
        }
        applySkeletonLineStyle(thirdLine)
        addView(thirdLine)
        mThirdLine = thirdLine

        // 创建 FourthLine
        val fourthLine = SpaceView(context, null)
        fourthLine.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp15)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp11), 0, 0)
        }
        applySkeletonLineStyle(fourthLine)
        addView(fourthLine)
        mFourthLine = fourthLine

        // 创建 FifthLine
        val fifthLine = SpaceView(context, null)
        fifthLine.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp15)
        ).apply {
            // The 18dp gap, larger than the 11dp between the others, splits the body bars into two
            // groups, each ending in a half-width bar.
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp18), 0, 0)
        }
        applySkeletonLineStyle(fifthLine)
        addView(fifthLine)
        mFifthLine = fifthLine

        // 创建 SixthLine
        val sixthLine = SpaceView(context, null)
        sixthLine.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(LibR.dimen.dp15)
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp11), 0, 0)
        }
        applySkeletonLineStyle(sixthLine)
        addView(sixthLine)
        mSixthLine = sixthLine
    }

    /**
     * Gives a skeleton bar its day or night drawable, checked once when the bar is created.
     */
    private fun applySkeletonLineStyle(view: SpaceView) {
        LibExtendHelper.setViewNightMode(0, view)
        view.setBackgroundDrawable(getDrawableRes(if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_forum_post_detail_skeleton_line_bg_night else R.drawable.space_forum_post_detail_skeleton_line_bg))
    }

    /**
     * The fixed-size children go through measureChildIfVisible. The body bars get exact widths
     * computed from this view's measuredWidth, so that width must already be set when this runs.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(mIcon)
        measureChildIfVisible(mTitle)
        measureChildIfVisible(mHeaderLine)
        measureChildIfVisible(mAvatar)
        measureChildIfVisible(mNameLine)
        measureChildIfVisible(mShortLine)
        measureChildIfVisible(mButton)
        // Example: measuredWidth 1080 with 48px side paddings gives each full bar 1080 - 48 - 48 =
        // 984px.
        mFirstLine.measure(
            MeasureSpec.makeMeasureSpec(
                this@ForumPostDetailLongTextLoadView.measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(mFirstLine, this@ForumPostDetailLongTextLoadView)
        )
        mSecondLine.measure(
            MeasureSpec.makeMeasureSpec(
                this@ForumPostDetailLongTextLoadView.measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(mSecondLine, this@ForumPostDetailLongTextLoadView)
        )
        mThirdLine.measure(
            MeasureSpec.makeMeasureSpec(
                this@ForumPostDetailLongTextLoadView.measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(mThirdLine, this@ForumPostDetailLongTextLoadView)
        )
        // Half-width bars use measuredWidth / 2 without removing padding. For 1080 that is 540px.
        mFourthLine.measure(
            MeasureSpec.makeMeasureSpec(
                this@ForumPostDetailLongTextLoadView.measuredWidth / 2,
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(mFourthLine, this@ForumPostDetailLongTextLoadView)
        )
        mFifthLine.measure(
            MeasureSpec.makeMeasureSpec(
                this@ForumPostDetailLongTextLoadView.measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(mFifthLine, this@ForumPostDetailLongTextLoadView)
        )
        mSixthLine.measure(
            MeasureSpec.makeMeasureSpec(
                this@ForumPostDetailLongTextLoadView.measuredWidth / 2,
                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(mSixthLine, this@ForumPostDetailLongTextLoadView)
        )
        // This re-applies the size already recorded, so the children's measurements do not change
        // this view's own size.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * The back icon is the only child exposed outside the class.
     */
    fun getIcon(): SpaceImageView {
        return mIcon
    }

    /**
     * The l, t, r and b arguments are not used. Every position comes from padding, previously
     * placed siblings and each child's top or left margin, and a missing MarginLayoutParams counts
     * as a zero margin.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var top = paddingTop
        layoutChildAt(mIcon, left, top + ((mIcon.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))

        left = mIcon.right + ((mTitle.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
        // This centres the title on the icon. For a 44dp icon and a 22dp-tall title, the title
        // starts (44 - 22) / 2 = 11dp below the icon's top.
        top = mIcon.top + (mIcon.measuredHeight - mTitle.measuredHeight) / 2
        layoutChildAt(mTitle, left, top)

        left = (paddingLeft)
        top = mTitle.bottom + ((mHeaderLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mHeaderLine, left, top)

        left = paddingLeft
        top = mHeaderLine.bottom + ((mAvatar.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mAvatar, left, top)

        left = mAvatar.right + ((mNameLine.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
        top = mAvatar.top + ((mNameLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mNameLine, left, top)

        // The short bar shares the name bar's left edge. Its top is 3dp + 13dp + 4dp = 20dp below
        // the avatar top, and it ends at 33dp, inside the 36dp avatar.
        left = mNameLine.left
        top = mNameLine.bottom + ((mShortLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mShortLine, left, top)

        // Unlike the other children, the button goes through layoutChild with paddingRight as its
        // offset and a true flag. Its top centres it on the avatar: (36dp - 24dp) / 2 = 6dp down.
        left = paddingRight
        top = mAvatar.top + (mAvatar.measuredHeight - mButton.measuredHeight) / 2
        layoutChild(mButton, left, top, true)

        left = paddingLeft
        // The body starts from the avatar's bottom. Because the name and short bars end 3dp above
        // it, they never push the first bar down.
        top = mAvatar.bottom + ((mFirstLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mFirstLine, left, top)

        left = paddingLeft
        top = mFirstLine.bottom + ((mSecondLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mSecondLine, left, top)

        left = paddingLeft
        top = mSecondLine.bottom + ((mThirdLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mThirdLine, left, top)

        // The fourth bar starts at the left padding like the others but was measured at half the
        // view's width, so it ends near the middle.
        left = paddingLeft
        top = mThirdLine.bottom + ((mFourthLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mFourthLine, left, top)

        left = paddingLeft
        top = mFourthLine.bottom + ((mFifthLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mFifthLine, left, top)

        left = paddingLeft
        top = mFifthLine.bottom + ((mSixthLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(mSixthLine, left, top)
    }
}
