/*
 * Builds the title bar shown over a forum post's detail page. It is a custom layout whose child
 * views are created in property initializers and added to the bar in declaration order.
 * updateStyleByScroll moves the bar between three modes: a transparent bar over a mask, the author
 * block fading in, and an opaque bar showing only the title. The mode field drives which back icon
 * is shown. onMeasureContent limits the name and tag widths to the space the other children leave
 * free, and onLayout places the back icon at the left, the badge and follow button on the right,
 * and the author texts stacked beside the avatar.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.e_2
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R as ForumR
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.display.FontSizeUtil
import app.anim.BackIconResolver
import app.anim.TorviRiaUtils

class ForumPostDetailTitleBar(context: Context, attrs: AttributeSet) : AbstractAuthorLayout(context, attrs) {
    /**
     * Declared before backIcon on purpose. backIcon's initializer calls getBackIconRes, which
     * reads mode, so the first icon is the dark one that matches the initial white background.
     */
    private var mode = DEFAULT_STYLE
    /**
     * Sized 24 x 44 dp with no left padding, so the icon sits against the bar's left padding and
     * keeps 10 dp of space on its other sides.
     */
    private val backIcon = SpaceImageView(context).apply {
        setImageResource(getBackIconRes())
        layoutParams =
            DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp24), getDimensionPixelSizeRes(R.dimen.dp44))
        setPadding(
            getDimensionPixelSizeRes(R.dimen.dp0),
            getDimensionPixelSizeRes(R.dimen.dp10),
            getDimensionPixelSizeRes(R.dimen.dp10),
            getDimensionPixelSizeRes(R.dimen.dp10)
        )
        addView(this)
        setAnimEnabled(true)
    }
    /**
     * Shares its left position with the avatar in onLayout; the two never show together, because
     * mode 3 hides the author views and the other modes hide the title.
     */
    private val titleText = SpaceTextView(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(getDimensionPixelSizeRes(R.dimen.dp6), 0, 0, 0)
        }
        text = getStringRes(ForumR.string.space_forum_article_detail)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
        setTextWeight75()
        LibExtendHelper.setViewNightMode(0, this)
        // The colour is fixed when the view is built; onConfigurationChanged does not recolour
        // this text.
        setTextColor(if (e_2.c(context)) getColorRes(R.color.color_d9ffffff) else getColorRes((R.color.color_000000)))
        addView(this)
    }
    /**
     * Stays GONE until outside code shows it; while it is GONE, onLayout moves the follow button
     * back to the bar's right padding.
     */
    private val badgeImage = SpaceImageView(context).apply {
        layoutParams =
            DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp34), getDimensionPixelSizeRes(R.dimen.dp44))
        setPadding(
            getDimensionPixelSizeRes(R.dimen.dp10),
            getDimensionPixelSizeRes(R.dimen.dp10),
            getDimensionPixelSizeRes(R.dimen.dp0),
            getDimensionPixelSizeRes(R.dimen.dp10)
        )
        scaleType = ImageView.ScaleType.CENTER_CROP
        visibility = View.GONE
        addView(this)
        setAnimEnabled(true)
    }
    override val avatarView = SpaceImageView(context).apply {
        this.setRadius(getDimensionPixelSizeRes(R.dimen.dp18))
        setAnimEnabled(true)
        layoutParams =
            DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp36), getDimensionPixelSizeRes(R.dimen.dp36))
                .apply {
                    setMargins(getDimensionPixelSizeRes(R.dimen.dp6), 0, 0, 0)
                }
        scaleType = ImageView.ScaleType.CENTER_CROP
        contentDescription = getStringRes(ForumR.string.space_forum_avatar)
        addView(this)
    }
    /**
     * A 12 dp badge drawn over the avatar's bottom-right corner. onLayout places it at explicit
     * coordinates, so its 16 dp margins do not affect where it appears.
     */
    override val identityIcon = RadiusImageView(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(R.dimen.dp12),
            getDimensionPixelSizeRes(R.dimen.dp12)
        ).apply {
            setMargins(getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(R.dimen.dp16), 0, 0)
        }
        scaleType = ImageView.ScaleType.CENTER_CROP
        addView(this)
    }
    /**
     * Assigned in the init block below, so it is added after identityIcon and before officeLabel.
     * Because a SpaceTextView can be stored here, SpaceTextView must be a subtype of
     * ComCompleteTextView.
     */
    override val nameView: ComCompleteTextView

    init {
        // The two branches differ in size and colour: 13 sp fixed black text in one, and 15 sp
        // text coloured for night mode in the other.
        if (!AppInfoUtils.isVivoPhone()) {
            nameView = ComCompleteTextView(context).apply {
                setTextWeight60()
                layoutParams = DefaultMarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(getDimensionPixelSizeRes(R.dimen.dp10), 0, 0, 0)
                }
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp13).toFloat())
                setTextColor(getColorRes(R.color.black))
                addView(this)
            }
        } else {
            nameView = SpaceTextView(context).apply {
                setTextWeight60()
                layoutParams = DefaultMarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(getDimensionPixelSizeRes(R.dimen.dp10), 0, 0, 0)
                }
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp15).toFloat())
                LibExtendHelper.setViewNightMode(0, this)
                setTextColor(if (LibExtendHelper.updateNightMode(context.resources.configuration)) getColorRes(R.color.color_d9ffffff) else getColorRes(R.color.black))
                addView(this)
            }
        }
    }

    /**
     * Stays hidden until setViewsVisible shows it. In onLayout it is positioned only while its
     * text is non-empty, and it pushes the tag to its right only while VISIBLE.
     */
    override val officeLabel = SpaceTextView(context).apply {
        setTextColor(getColorRes(ForumR.color.space_forum_color_ff6a19))
        layoutParams =
            DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp16))
                .apply {
                    setMargins(
                        0,
                        getDimensionPixelSizeRes(R.dimen.dp3),
                        getDimensionPixelSizeRes(R.dimen.dp3),
                        0
                    )
                }
        setLineSpacing(0f, 1.5f)
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        setPadding(getDimensionPixelSizeRes(R.dimen.dp4), 0, getDimensionPixelSizeRes(R.dimen.dp4), 0)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10).toFloat())
        FontSizeUtil.restrictViewFontSize(this, 4)
        addView(this)
        visibility = View.GONE
    }

    override val tagView = SpaceTextView(context).apply {
        layoutParams =
            DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp16))
                .apply {
                    setMargins(0, getDimensionPixelSizeRes(R.dimen.dp3), 0, 0)
                }
        setLineSpacing(0f, 1.5f)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        setPadding(getDimensionPixelSizeRes(R.dimen.dp4), 0, getDimensionPixelSizeRes(R.dimen.dp4), 0)
        setTextColor(getColorRes(R.color.color_929292))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10).toFloat())
        FontSizeUtil.restrictViewFontSize(this, 4)
        addView(this)
        visibility = View.GONE
    }

    /**
     * The 40 dp right margin is added to its right offset only while the badge is visible, which
     * leaves room for the 34 dp badge at the same edge.
     */
    override val followButton = SpaceTextView(context).apply {
        layoutParams =
            DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp24))
                .apply {
                    setMargins(0, getDimensionPixelSizeRes(R.dimen.dp12), getDimensionPixelSizeRes(R.dimen.dp40), 0)
                }
        setPadding(
            getDimensionPixelSizeRes(R.dimen.dp12),
            0,
            getDimensionPixelSizeRes(R.dimen.dp12),
            0
        )
        this.minWidth = getDimensionPixelSizeRes(R.dimen.dp60)
        text = getStringRes(ForumR.string.space_forum_add_follow)
        // Picks the colour from the configuration at build time; onConfigurationChanged re-applies
        // the same two colours when night mode changes.
        if (LibExtendHelper.updateNightMode(context.resources.configuration)) {
            setTextColor(getColorRes(R.color.color_546fff))
        } else {
            setTextColor(getColorRes(R.color.color_415fff))
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11).toFloat())
        setTextWeightBold()
        gravity = Gravity.CENTER
        setAnimEnabled(true)
        setBackgroundResource(ForumR.drawable.space_forum_bg_post_detail_add_follow)
        addView(this)
        setOutlineEnabled(true)
        visibility = View.GONE
    }
    /**
     * These two satisfy the base class but are never added to this layout, so they are neither
     * measured nor drawn here.
     */
    override val badgeView = ImageView(context)
    override val gradeIconView = ImageView(context)


    /**
     * Runs after every child initializer above. The top padding equals the status bar height, so
     * the content sits below the status bar; the clickable flag lets the bar take taps rather than
     * passing them to views beneath it.
     */
    init {
        setBackgroundColor(getColorRes(R.color.white))
        isClickable = true
        setPadding(getDimensionPixelSizeRes(R.dimen.dp16), AppInfoUtils.getStatusBarHeight(context), getDimensionPixelSizeRes(R.dimen.dp16), 0)
    }

    fun getBackIcon(): SpaceImageView {
        return backIcon
    }

    /**
     * 获取关注
     */
    fun getFollowButton2(): SpaceTextView {
        return followButton
    }

    fun getBadgeImage(): SpaceImageView {
        return badgeImage
    }

    fun getMode(): Int {
        return mode
    }

    /**
     * 获取标题
     *
     * @return 标题
     */
    fun getTitleText(): SpaceTextView {
        return titleText
    }

    /**
     * Shows or hides the whole author block at once. The follow button stays GONE whenever the
     * followed author is the current user, even when visible is true.
     */
    private fun setViewsVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.GONE
        avatarView.setVisibility(v)
        nameView.setVisibility(v)
        tagView.setVisibility(v)
        officeLabel.setVisibility(v)
        if (ForumUserUtils.isCurrentUser(followedOpenId)) {
            followButton.visibility = View.GONE
        } else {
            followButton.setVisibility(v)
        }
        identityIcon.setVisibility(v)
    }

    /**
     * Only alpha values 1, 2 and 3 do anything; any other value leaves mode and the views
     * unchanged. The mode checks mean the one-time setup runs only when the mode changes. The
     * first call always applies, because mode starts at DEFAULT_STYLE (0).
     */
    fun updateStyleByScroll(alpha: Int, progress: Float, openId: Int?) {
        val back = backIcon
        val title = titleText
        // 1: transparent with top mask, 2: author info fading in, 3: opaque with title
        when (alpha) {
            2 -> {
                // Showing the views must happen before the alpha calls below, which then run on
                // every scroll event to fade the block in; progress is used directly as the view
                // alpha.
                if (mode != 2) {
                    mode = 2
                    setViewsVisible(true)
                    title.setVisibility(View.GONE)
                    back.setImageResource(getBackIconRes())
                    setBackgroundColor(getColorRes(R.color.white))
                }
                avatarView.setAlpha(progress)
                nameView.setAlpha(progress)
                tagView.setAlpha(progress)
                officeLabel.setAlpha(progress)
                followButton.alpha = progress
                identityIcon.setAlpha(progress)
                // openId is read only in this branch, so follow visibility is refreshed only while
                // the author block is fading in.
                updateFollowVisibility(openId)
            }
            3 -> {
                if (mode == 3) {
                    return
                }
                mode = 3
                setViewsVisible(false)
                title.visibility = View.VISIBLE
                setBackgroundColor(getColorRes(R.color.white))
                back.setImageResource(getBackIconRes())
            }
            1 -> {
                if (mode != 1) {
                    mode = 1
                    setViewsVisible(false)
                    title.visibility = View.GONE
                    // mode is set before getBackIconRes runs, so this branch gets the white icon.
                    // The mask drawable then replaces the transparent colour set just before it as
                    // the background.
                    setBackgroundColor(getColorRes(R.color.transparent))
                    back.setImageResource(getBackIconRes())
                    setBackgroundResource(ForumR.drawable.space_forum_zone_top_mask)
                }
            }
            else -> {}
        }
    }

    /**
     * Width comes from measuredWidth, which this method reads without setting, so it must already
     * hold the bar's width. Height is always paddingTop plus the toolbar height, and
     * heightMeasureSpec is ignored.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val back = backIcon
        measureChildIfVisible(back)
        val avatar = avatarView
        measureChildIfVisible(avatar)
        measureChildIfVisible(titleText)
        val office = officeLabel
        val tag = tagView
        measureChildIfVisible(office)
        measureChildIfVisible(tag)
        val badge = badgeImage
        measureChildIfVisible(badge)
        val follow = followButton
        measureChildIfVisible(follow)
        measureChildIfVisible(identityIcon)
        // For example, with 1000 px inside the padding, 200 px used by the back icon, avatar,
        // follow button and badge, and a 30 px name margin, the name is capped at 770 px.
        val nameLeftOfWidth1 = measuredWidth - paddingLeft - paddingRight -
                getVisibleChildOuterWidth(back) - getVisibleChildOuterWidth(avatar) -
                getVisibleChildOuterWidth(follow) - getVisibleChildOuterWidth(badge)
        val widthHint1 = nameView.layoutParams
        val widthHint11 = nameLeftOfWidth1 - (if (widthHint1 is MarginLayoutParams) widthHint1.leftMargin else 0)
        // The tag shares its row with the office label, so the label's width and a 10 dp gap are
        // subtracted instead of the badge's width.
        val tagWidthRightOfWidth = measuredWidth - paddingLeft - paddingRight -
                getVisibleChildOuterWidth(back) - getVisibleChildOuterWidth(avatar) -
                getVisibleChildOuterWidth(office) - getVisibleChildOuterWidth(follow) -
                getDimensionPixelSizeRes(R.dimen.dp10)
        val widthHint2 = tag.layoutParams
        val tagWidthRightOfWidth1 =
            tagWidthRightOfWidth - (if (widthHint2 is MarginLayoutParams) widthHint2.rightMargin else 0)
        val widthHint3 = tag.layoutParams
        val tagWidthRightOfWidth3 =
            tagWidthRightOfWidth1 - (if (widthHint3 is MarginLayoutParams) widthHint3.leftMargin else 0)
        // Taking the minimum with the tag's own measured width means this pass can only shrink the
        // tag, never widen it past its text.
        tag.measure(MeasureSpec.makeMeasureSpec(
            tagWidthRightOfWidth3.coerceAtMost(tag.measuredWidth), MeasureSpec.AT_MOST
        ), measureChildHeightSpec(tag, this)
        )
        nameView.measure(
            MeasureSpec.makeMeasureSpec(
                widthHint11, MeasureSpec.AT_MOST
            ), measureChildHeightSpec(nameView, this)
        )
        setMeasuredDimension(measuredWidth, paddingTop + TorviRiaUtils.getToolbarHeight(context))
    }

    @ReflectionMethod
    fun followEvent(openId: String) {
        followUser(openId, false)
    }

    @ReflectionMethod
    fun unFollowEvent(openId: String) {
        followUser(openId, true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (LibExtendHelper.isContextNightMode(context)) {
            followButton.setTextColor(getColorRes(R.color.color_546fff))
        } else {
            followButton.setTextColor(getColorRes(R.color.color_415fff))
        }
    }

    /**
     * Every vertical position adds half the top padding to the centre offset. For example, a 96 px
     * status bar padding shifts each child down by 48 px.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val y = paddingTop / 2
        val back = backIcon
        layoutChildAt(back, paddingLeft, getVerticalCenterOffset(back, this) + y)
        val title = titleText
        layoutChildAt(
            title,
            back.right + ((title.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            getVerticalCenterOffset(title, this) + y
        )
        val badge = badgeImage
        layoutChild(badge, paddingRight, getVerticalCenterOffset(badge, this) + y, true)
        val avatar = avatarView
        val left = back.right + ((avatar.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
        val avatarTop = getVerticalCenterOffset(avatar, this) + y
        layoutChildAt(avatar, left, avatarTop)
        val height = avatar.measuredHeight - identityIcon.measuredHeight
        val avatarBadgeLeft = avatar.left
        // The icon's left is the avatar's left plus the width difference, and its top is avatarTop
        // plus the height difference. With a 36 dp avatar and a 12 dp icon, both offsets are 24
        // dp.
        layoutChildAt(identityIcon,
            avatarBadgeLeft + (avatar.measuredWidth - identityIcon.measuredWidth),
            avatarTop + height
        )
        val name = nameView
        val nameLeftMargin = (name.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val nameLeft = avatar.right + nameLeftMargin
        val nameTopOffset = avatar.measuredHeight - name.measuredHeight - tagView.measuredHeight
        layoutChildAt(
            name,
            nameLeft,
            androidx.appcompat.widget.a_2.a(
                nameTopOffset,
                (tagView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                2,
                avatar.top
            )
        )
        // The tag starts under the name by default and moves to the right of the office label only
        // when that label has text and is VISIBLE.
        var officeLabelLeft = name.left
        val officeLabelBottom = name.bottom
        if (officeLabel.text.toString().isNotEmpty()) {
            val tag = officeLabel
            val tagLeft = name.left
            val tagTop = officeLabelBottom + ((tag.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            layoutChildAt(tag, tagLeft, tagTop)
            if (tag.visibility == View.VISIBLE) {
                officeLabelLeft = tag.right + ((tag.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
            }
        }
        val tag = tagView
        val top = officeLabelBottom + ((tag.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(tag, officeLabelLeft, top)
        val followView = followButton
        // When the badge is visible, the follow button's offset grows by its right margin so it
        // clears the badge, which is laid out with the same paddingRight offset.
        if (badge.visibility == View.GONE) {
            layoutChild(followView, paddingRight, getVerticalCenterOffset(followView, this) + y, true)
        } else {
            layoutChild(
                followView, paddingRight + ((followView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
                getVerticalCenterOffset(followView, this) + y, true
            )
        }
    }

    /**
     * Mode 1 gets the white icon because the bar is transparent over the mask there; every other
     * mode, including the initial 0, uses the default icon.
     */
    private fun getBackIconRes(): Int {
        return if (mode == 1) {
            BackIconResolver.getWhiteBackIcon()
        } else {
            BackIconResolver.getBackIcon()
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
