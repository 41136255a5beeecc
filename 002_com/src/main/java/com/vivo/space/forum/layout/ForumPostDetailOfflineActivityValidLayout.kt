/*
 * Builds a fixed-height card that shows an offline activity's contact person: an avatar with a
 * small badge over its bottom-right corner, a one-line name with a fixed organizer label below it,
 * and a contact button on the right. The children are created once in init. bindActivityInfo fills
 * them from an ActivityInfoBean and wires the button to the listener stored by
 * setActivityListener. Because the listener field is read when the button is clicked,
 * setActivityListener may be called before or after binding. The measure step gives the name only
 * the width left between the avatar and the button. The background is chosen again on every
 * configuration change.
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
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.activity.ActivityBeanCallback
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.lib.R
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import imageloader.ImageLoader

class ForumPostDetailOfflineActivityValidLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : SmartCustomLayout(context, attrs, 0) {

    private val avatarView: SpaceImageView
    private val badgeView: SpaceImageView
    private val nameView: SpaceTextView
    private val organizerView: SpaceTextView
    private val contactButton: SpaceTextView
    /**
     * Null until setActivityListener is called; while null, tapping the contact button does
     * nothing.
     */
    private var activityListener: ActivityBeanCallback? = null

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-1, -2)
        // Picks the dark or light card background once here; onConfigurationChanged repeats the
        // same choice when the theme changes.
        setDelegateCorner(
            if (ThemeUtils.isNightMode(context)) R.drawable.space_lib_card_1e1e1e_8_bg else R.drawable.space_lib_card_f7f7f7_8_bg
        )
        // avatarView
        avatarView = SpaceImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp36), getDimensionPixelSizeRes(R.dimen.dp36)).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp16)
                topMargin = getDimensionPixelSizeRes(R.dimen.dp17)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            addView(this)
        }
        // badgeView
        badgeView = SpaceImageView(context).apply {
            // No margins are set here because onLayout positions the badge purely from the
            // avatar's bounds.
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp12), getDimensionPixelSizeRes(R.dimen.dp12))
            scaleType = ImageView.ScaleType.CENTER_CROP
            addView(this)
        }
        // nameView
        nameView = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp8)
                topMargin = getDimensionPixelSizeRes(R.dimen.dp19)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp14).toFloat())
            setColors(getColorRes(R.color.color_000000), getColorRes(R.color.color_e5ffffff))
            applyMediumFont()
            setMaxLines(1)
            setEllipsize(TextUtils.TruncateAt.END)
            addView(this)
        }
        // organizerView
        organizerView = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2).apply {
                topMargin = getDimensionPixelSizeRes(R.dimen.dp2)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10).toFloat())
            setColors(getColorRes(R.color.color_999999), getColorRes(R.color.color_e5ffffff))
            applyNormalFont()
            // The same organizer string also serves as the name fallback in bindActivityInfo.
            text = getStringRes(ForumR.string.space_forum_offline_activity_organizer)
            addView(this)
        }
        // contactButton
        contactButton = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp68), getDimensionPixelSizeRes(R.dimen.dp24))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            setColors(getColorRes(R.color.white), getColorRes(R.color.white))
            applyMediumFont()
            text = getStringRes(ForumR.string.space_forum_offline_activity_contact_btn)
            gravity = Gravity.CENTER
            setBackgroundResource(ForumR.drawable.space_forum_card_415fff_12dp_bg)
            addView(this)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(avatarView)
        measureChildIfVisible(badgeView)
        measureChildIfVisible(contactButton)
        measureChildIfVisible(organizerView)
        // Space left for the name after the avatar, the name's left margin, the button, the
        // button's dp16 right inset and a dp8 gap. For example, 1000 - 100 - 16 - 136 - 32 - 16
        // gives 700px.
        val maxNameTextWidth = measuredWidth - getChildOuterWidth(avatarView) - (nameView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.leftMargin ?: 0) - getChildOuterWidth(contactButton) - getDimensionPixelSizeRes(R.dimen.dp16) - getDimensionPixelSizeRes(R.dimen.dp8)
        // AT_MOST keeps short names narrow. Longer names are capped and cut with an ellipsis
        // because of maxLines 1 and END ellipsize. A negative remainder is clamped to 0.
        nameView.measure(
            View.MeasureSpec.makeMeasureSpec(maxNameTextWidth.coerceAtLeast(0), View.MeasureSpec.AT_MOST),
            measureChildHeightSpec(nameView, this)
        )
        // Height is always dp70 whatever the children measure, so the rows are placed against that
        // fixed box.
        setMeasuredDimension(measuredWidth, getDimensionPixelSizeRes(R.dimen.dp70))
    }

    fun setActivityListener(listener: ActivityBeanCallback?) {
        this.activityListener = listener
    }

    fun bindActivityInfo(bean: ForumPostDetailServerBean.DataBean.ActivityInfoBean) {
        val contactUser = bean.contactUser
        ImageLoader.loadImage(
            context,
            contactUser?.avatar,
            imageView = avatarView,
            roundCorner = getDimensionPixelSizeRes(R.dimen.dp18)
        )
        // A null contact, null name or empty name falls back to the organizer label.
        nameView.text = contactUser?.bbsName?.takeIf { it.isNotEmpty() } ?: getStringRes(ForumR.string.space_forum_offline_activity_organizer)
        // A missing contact or icon type becomes 0, which falls to the hidden-badge branch.
        val job = (contactUser?.designationTypeIcon ?: 0)
        // Type 1 shows the official icon, type 2 shows the gold icon, and any other value removes
        // the badge from layout.
        when (job) {
            1 -> {
                // 官方
                badgeView.setVisibility(View.VISIBLE)
                badgeView.setImageResource(ForumR.drawable.space_forum_official_icon_large)
            }

            2 -> {
                badgeView.setVisibility(View.VISIBLE)
                badgeView.setImageResource(ForumR.drawable.space_forum_gold_start)
            }

            else -> {
                // 普通
                badgeView.setVisibility(View.GONE)
            }
        }
        // Replaced on every bind so the click reports the most recently bound bean.
        contactButton.setOnClickListener {
            activityListener?.invoke(bean)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Recomputes the background because night mode may have just toggled.
        super.onConfigurationChanged(newConfig)
        setDelegateCorner(
            if (ThemeUtils.isNightMode(context)) R.drawable.space_lib_card_1e1e1e_8_bg else R.drawable.space_lib_card_f7f7f7_8_bg
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The avatar sits at its own left and top margins (dp16, dp17).
        layoutChildAt(this, avatarView, avatarView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.leftMargin ?: 0, avatarView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.topMargin ?: 0)
        // Aligns the badge's bottom-right to the avatar's. With avatar right 100, bottom 130 and a
        // 24px badge, it goes at (76, 106) and overlaps the avatar.
        layoutChildAt(this, badgeView, avatarView.right - badgeView.measuredWidth, avatarView.bottom - badgeView.measuredHeight)
        // The name starts dp8 right of the avatar, with its top taken from its own dp19 margin
        // rather than from the avatar.
        layoutChildAt(this, nameView, avatarView.right + (nameView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.leftMargin ?: 0), nameView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.topMargin ?: 0)
        // Placed after the name so nameView.bottom is current; the organizer label sits dp2 below
        // the name, left-aligned with it.
        layoutChildAt(this, organizerView, nameView.left, nameView.bottom + (organizerView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.topMargin ?: 0))
        // The button's right edge is inset by its rightMargin (not set here) plus dp16, and it is
        // vertically centred in the card.
        layoutChildAt(this, contactButton, measuredWidth - (contactButton.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.rightMargin ?: 0) - getDimensionPixelSizeRes(R.dimen.dp16) - contactButton.measuredWidth, verticalCenterTop(contactButton, this))
    }
}
