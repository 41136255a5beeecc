/*
 * Builds a black title bar for a forum post preview entirely in code: the init block creates a
 * back button, a title, a save button, an avatar with an identity icon, the author name, two small
 * label rows and a follow button, and adds each as a child. The author views are exposed through
 * the overridden properties of AbstractAuthorLayout, and bindAuthor also pushes the follow state
 * when the entity carries one. resetState switches the bar from showing the title to showing the
 * author views. onMeasureContent caps the name and label widths by the space the fixed-size items
 * leave, and onLayout places the items from the left with the save and follow buttons on the
 * right.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.normalentity.PostAuthorEntity
import com.vivo.space.forum.R.drawable
import com.vivo.space.forum.R.string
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

class ForumPreviewTitleBar(context: Context, attrs: AttributeSet?) :
    AbstractAuthorLayout(context, attrs) {
    /**
     * Backed by the same view as mClAvatar, so binding an avatar through this property and laying
     * out mClAvatar act on one ImageView.
     */
    override val avatarView: SpaceImageView
        get() = mClAvatar

    override val badgeView: ImageView = ImageView(context)
    override val nameView: ComCompleteTextView
    override val gradeIconView: ImageView = ImageView(context)
    override val tagView: SpaceTextView
    /**
     * Points at mLabelTagForNameTv, the label drawn on the second line under the name.
     */
    override val officeLabel: SpaceTextView
        get() = mLabelTagForNameTv
    override val identityIcon: RadiusImageView
    override val followButton: TextView

    val backButton: SpaceImageView
    private val mTitleTv: SpaceTextView
    val saveButton: SpaceImageView
    private val mClAvatar: SpaceImageView
    private val mLabelTagForNameTv: SpaceTextView


    init {
        setBackgroundColor(getColorRes(R.color.black))
        // A clickable view consumes touch events, so taps on empty parts of the bar are not passed
        // to views underneath it.
        isClickable = true
        // The top padding equals the status bar height, so the content sits below the status bar
        // while the black background fills behind it; onMeasureContent adds this padding to the
        // toolbar height.
        setPadding(getDimensionPixelSizeRes(R.dimen.dp16), AppInfoUtils.getStatusBarHeight(context), getDimensionPixelSizeRes(R.dimen.dp16), 0)
        markAuthorPageSource()

        val backButton = SpaceImageView(context).apply {
            setImageResource(BackIconResolver.getWhiteBackIcon())
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp24), getDimensionPixelSizeRes(R.dimen.dp44)
            )
            // Zero left padding keeps the icon flush with the bar's 16dp side padding, while the
            // 10dp on the other sides widens the 24x44dp touch area around the icon.
            setPadding(getDimensionPixelSizeRes(R.dimen.dp0), getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp10))
            addView(this)
            this.setAnimEnabled(true)
        }
        this.backButton = backButton

        val mTitleTv = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp6), 0, 0, 0)
            }
            // The title starts visible, and resetState hides it when the author views take over.
            text = getStringRes(string.space_forum_article_detail)
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
            applyTitleStyle()
            LibExtendHelper.setViewNightMode(0, this)
            setTextColor(getColorRes(R.color.color_d9ffffff))
            addView(this)
        }
        this.mTitleTv = mTitleTv

        val saveButton = SpaceImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp34),
                getDimensionPixelSizeRes(R.dimen.dp44)
            )
            setPadding(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp0), getDimensionPixelSizeRes(R.dimen.dp10))
            setImageResource(com.vivo.space.forum.R.drawable.space_forum_image_save)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Starts GONE. onLayout checks this visibility to decide whether the follow button
            // must leave room for it on the right.
            visibility = View.GONE
            addView(this)
            this.setAnimEnabled(true)
        }
        this.saveButton = saveButton

        val mClAvatar = SpaceImageView(context).apply {
            // A radius of half the 36dp size draws the avatar as a circle.
            setRadius(getDimensionPixelSizeRes(R.dimen.dp18))
            this.setAnimEnabled(true)
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp36),
                getDimensionPixelSizeRes(R.dimen.dp36)
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp6), 0, 0, 0)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = getStringRes(string.space_forum_avatar)
            addView(this)
        }
        this.mClAvatar = mClAvatar

        val identityIcon = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp12),
                getDimensionPixelSizeRes(R.dimen.dp12)
            ).apply {
                // onLayout positions this icon from the avatar's bounds, not from these margins.
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    0,
                    0
                )
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            this@ForumPreviewTitleBar.addView(this)
        }
        this.identityIcon = identityIcon

        // The device check picks the name view. One branch gives a ComCompleteTextView with 13sp
        // light text, and the other a SpaceTextView with 15sp light text.
        val mClName = if (!AppInfoUtils.isVivoPhone()) {
            ComCompleteTextView(context).apply {
                setTextWeight60()
                layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(getDimensionPixelSizeRes(R.dimen.dp10), 0, 0, 0)
                }
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getDimensionPixelSizeRes(R.dimen.sp13).toFloat()
                )
                setTextColor(getColorRes(R.color.color_d9ffffff))
                addView(this)
            }
        } else {
            SpaceTextView(context).apply {
                setTextWeight60()
                layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(getDimensionPixelSizeRes(R.dimen.dp10), 0, 0, 0)
                }
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                this.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getDimensionPixelSizeRes(R.dimen.sp15).toFloat()
                )
                LibExtendHelper.setViewNightMode(0, this)
                setTextColor(getColorRes(R.color.color_d9ffffff))
                addView(this)
            }
        }
        this.nameView = mClName

        // Starts GONE. Its text decides in onLayout whether it takes a place on the second line
        // ahead of mLabelTagForNameTv.
        val tagView = SpaceTextView(context).apply {
            setTextColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_ff6a19))
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.dp16)
            ).apply {
                setMargins(
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp3),
                    getDimensionPixelSizeRes(R.dimen.dp3),
                    0
                )
            }
            // A 1.5 line-spacing multiplier inside a fixed 16dp height, with CENTER gravity and a
            // single ellipsized line, keeps the tag text centered in a short pill.
            setLineSpacing(0.0f, 1.5f)
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setPadding(getDimensionPixelSizeRes(R.dimen.dp4), 0, getDimensionPixelSizeRes(R.dimen.dp4), 0)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp10).toFloat()
            )
            FontSizeUtil.restrictViewFontSize(this, 4)
            addView(this)
            visibility = View.GONE
        }
        this.tagView = tagView

        // The second-line label under the name. It has no right margin, so typeTvMaxWidth in
        // onMeasureContent subtracts zero for it.
        val mLabelTagForNameTv = SpaceTextView(context).apply {
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp16)).apply {
                    setMargins(
                        0,
                        getDimensionPixelSizeRes(R.dimen.dp3),
                        0,
                        0
                    )
                }
            setLineSpacing(0.0f, 1.5f)
            gravity = 8388627
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setPadding(getDimensionPixelSizeRes(R.dimen.dp4), 0, getDimensionPixelSizeRes(R.dimen.dp4), 0)
            setTextColor(getColorRes(R.color.color_929292))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp10).toFloat()
            )
            FontSizeUtil.restrictViewFontSize(this, 4)
            addView(this)
            visibility = View.GONE
        }
        this.mLabelTagForNameTv = mLabelTagForNameTv

        val followButton = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.dp24)
            ).apply {
                // The 40dp right margin is used only in onLayout when the save button is visible.
                // It pushes this button 40dp in from the right padding, past the 34dp-wide save
                // button.
                setMargins(
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp12),
                    getDimensionPixelSizeRes(R.dimen.dp40),
                    0
                )
            }
            setPadding(getDimensionPixelSizeRes(R.dimen.dp12), 0, getDimensionPixelSizeRes(R.dimen.dp12), 0)
            this.minWidth = getDimensionPixelSizeRes(R.dimen.dp60)
            this.text = getStringRes(string.space_forum_add_follow)
            this.setTextColor(getColorRes(R.color.color_546fff))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11).toFloat())
            applyBrandTextColor()
            this.gravity = Gravity.CENTER
            setOutlineEnabled(true)
            setBackgroundResource(drawable.space_forum_bg_post_detail_add_follow)
            addView(this)
            this.setShadowEnabled(true)
            visibility = View.GONE
        }
        this.followButton = followButton
    }

    /**
     * Calls the base binding first, then updates the follow state only when followStatus is
     * non-null and zoneName is non-empty. An entity missing either one leaves the follow state as
     * the base class set it.
     */
    override fun bindAuthor(authorEntity: PostAuthorEntity, isCommentUser: Boolean) {
        super.bindAuthor(authorEntity, isCommentUser)
        authorEntity.followStatus?.let {
            if (!TextUtils.isEmpty(authorEntity.zoneName)) {
                updateFollowState(authorEntity.zoneName ?: "", authorEntity.followStatus, false)
            }
        }
    }

    /**
     * Shows the avatar, name, tag, label and identity icon, hides the title, and restores the
     * white back icon. The follow button stays hidden when followedOpenId belongs to the current
     * user.
     */
    fun resetState() {
        mClAvatar.visibility = View.VISIBLE
        nameView.visibility = View.VISIBLE
        tagView.visibility = View.VISIBLE
        mLabelTagForNameTv.visibility = View.VISIBLE
        followButton.visibility =
            if (ForumUserUtils.isCurrentUser(followedOpenId)) View.GONE else View.VISIBLE
        identityIcon.visibility = View.VISIBLE
        mTitleTv.visibility = View.GONE
        backButton.setImageResource(BackIconResolver.getWhiteBackIcon())
        updateFollowVisibility(View.VISIBLE)
    }

    /**
     * Every visible child is measured first, so the outer widths used below come from fresh
     * measurements. Then the name and the label are measured again under tighter width limits.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(backButton)
        measureChildIfVisible(mClAvatar)
        measureChildIfVisible(mTitleTv)
        measureChildIfVisible(mLabelTagForNameTv)
        measureChildIfVisible(tagView)
        measureChildIfVisible(saveButton)
        measureChildIfVisible(followButton)
        measureChildIfVisible(this.identityIcon)
        // Space left for the name. For example, on a 1080px bar with 48px padding on each side and
        // back, avatar, follow and save outer widths summing to 500, this is 1080 - 96 - 500 =
        // 484. A 30px name left margin then leaves the name at most 454.
        val titleMaxWidth: Int =
            measuredWidth - paddingLeft - paddingRight - SmartCustomLayout.getVisibleChildOuterWidth(
                backButton
            ) - SmartCustomLayout.getVisibleChildOuterWidth(mClAvatar) - SmartCustomLayout.getVisibleChildOuterWidth(
                followButton
            ) - SmartCustomLayout.getVisibleChildOuterWidth(saveButton)
        val clNameMaxWidth: Int =
            titleMaxWidth - ((nameView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
        // The second-line budget also subtracts the tag's outer width and a further 10dp, because
        // the label sits to the right of the tag on that line. The save button is not subtracted
        // here.
        val typeMaxWidth: Int =
            measuredWidth - paddingLeft - paddingRight - SmartCustomLayout.getVisibleChildOuterWidth(
                backButton
            ) - SmartCustomLayout.getVisibleChildOuterWidth(mClAvatar) - SmartCustomLayout.getVisibleChildOuterWidth(
                tagView
            ) - SmartCustomLayout.getVisibleChildOuterWidth(followButton) - getDimensionPixelSizeRes(R.dimen.dp10)
        val typeTvMaxWidth: Int =
            typeMaxWidth - ((mLabelTagForNameTv.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        // Using min with the width already measured means this pass can only shrink the label. For
        // example, a label 200px wide with a 150px budget is re-measured at 150 and ellipsized,
        // while a 100px label keeps 100.
        mLabelTagForNameTv.measure(
            View.MeasureSpec.makeMeasureSpec(
                Math.min(
                    typeTvMaxWidth - ((mLabelTagForNameTv.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
                    mLabelTagForNameTv.measuredWidth
                ), Int.MIN_VALUE
            ), SmartCustomLayout.measureChildHeightSpec(mLabelTagForNameTv, this)
        )
        nameView.measure(
            View.MeasureSpec.makeMeasureSpec(
                clNameMaxWidth,
                Int.MIN_VALUE
            ), SmartCustomLayout.measureChildHeightSpec(nameView, this)
        )
        // Keeps whatever width was already measured, and fixes the height to the status-bar top
        // padding plus the toolbar height, whatever the children measured.
        val width = measuredWidth
        setMeasuredDimension(width, paddingTop + TorviRiaUtils.getToolbarHeight(
            context))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are centered from half the top padding, which is half the status bar height.
        val centerPadding: Int = paddingTop / 2
        val topPadding: Int = centerPadding
        val top = topPadding.toInt()
        layoutChildAt(
            this,
            backButton,
            paddingLeft,
            top + getVerticalCenterOffset(backButton, this)
        )
        // The title and the avatar both start at the back button's right edge plus their own left
        // margin. They overlap, and resetState switches which of them is shown.
        layoutChildAt(
            this,
            this.mTitleTv,
            this.backButton.right + ((mTitleTv.layoutParams
                    as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            top + getVerticalCenterOffset(this.mTitleTv, this)
        )
        // 保存按钮
        layoutChild(
            saveButton,
            paddingRight,
            top + getVerticalCenterOffset(saveButton, this),
            true
        )
        layoutChildAt(
            this,
            this.mClAvatar,
            this.backButton.right + ((mClAvatar.layoutParams
                    as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            top + getVerticalCenterOffset(this.mClAvatar, this)
        )
        // Pins the identity icon to the avatar's bottom-right corner. With a 36dp avatar and a
        // 12dp icon, it is offset 24dp right and 24dp down from the avatar's top-left.
        layoutChildAt(
            this,
            identityIcon,
            mClAvatar.left + (mClAvatar.measuredWidth - identityIcon.measuredWidth),
            top + getVerticalCenterOffset(
                mClAvatar,
                this
            ) + (mClAvatar.measuredHeight - identityIcon.measuredHeight)
        )
        // Vertically centers the block of name, label top margin and label against the avatar. For
        // example, with avatar 108px, name 45px, label 48px and a 9px margin, the name starts (108
        // - 45 - 48 - 9) / 2 = 3px below the avatar's top.
        layoutChildAt(
            this,
            this.nameView,
            mClAvatar.right + ((nameView.layoutParams
                    as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            mClAvatar.top + (mClAvatar.measuredHeight - nameView.measuredHeight - mLabelTagForNameTv.measuredHeight - ((mLabelTagForNameTv.layoutParams
                    as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) / 2
        )
        // The label starts under the name unless a visible tag pushes it right.
        var secondLineLeft: Int = nameView.left
        // A tag with empty text is not laid out at all. A tag that has text but is not VISIBLE is
        // positioned but does not move the label.
        if (tagView.text.toString().isNotEmpty()) {
            layoutChildAt(
                this,
                tagView,
                nameView.left,
                this.nameView.bottom + ((tagView.layoutParams
                        as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            )
            if (tagView.visibility == View.VISIBLE) {
                secondLineLeft = tagView.right + ((tagView.layoutParams
                        as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            }
        }
        // Laid out on every pass, directly below the name after the label's top margin, whether or
        // not the tag was placed.
        layoutChildAt(
            this,
            this.mLabelTagForNameTv,
            secondLineLeft,
            this.nameView.bottom + ((mLabelTagForNameTv.layoutParams
                    as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
        // When the save button is GONE, the follow button takes the right-hand slot at the same
        // offset the save button would have used, and layout ends here.
        if (this.saveButton.visibility == View.GONE) {
            layoutChild(
                followButton,
                paddingRight,
                top + getVerticalCenterOffset(followButton, this),
                true
            )
            return
        }

        layoutChild(
            followButton, (paddingRight
                    + ((followButton.layoutParams
                    as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)),
            top + getVerticalCenterOffset(followButton, this), true
        )
    }

    /**
     * Both events delegate to followUser with the same openId. The only difference is the boolean,
     * false here and true in unFollowEvent.
     */
    @ReflectionMethod
    fun followEvent(openId: String?) {
        followUser(openId, false)
    }

    @ReflectionMethod
    fun unFollowEvent(openId: String?) {
        followUser(openId, true)
    }
}
