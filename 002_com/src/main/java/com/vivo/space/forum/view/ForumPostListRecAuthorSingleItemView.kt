/*
 * Shows one recommended user as a fixed-width card. The card stacks an avatar with a small badge
 * on its lower-right corner, then the name, the fans line and a follow button, each centered
 * horizontally below the one before. bindData lets the base class fill its views, then sets the
 * follow button from the user's relation data, or gives it a disabled followed look when the user
 * is the signed-in account. A tap goes through LoginHelper, which calls followEvent or
 * unFollowEvent by name; both refuse a self-follow and otherwise run real-name verification, whose
 * callback forwards the request to the listener from setListener. Results return through
 * updateFollowState and onFollowError, which keep followStatus, the stored item and the button in
 * step.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import account2.LoginHelper
import app.realname.RealNameVerifier
import app.stats.VivoDataReportUtils

/**
 * 大家都在关注：单卡。类似[AbsPostListRecAuthorMultiItemView]的实现，展示单个用户
 */
class ForumPostListRecAuthorSingleItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : AbsPostListRecAuthorMultiItemView(context, attrs), InterActionViewModel.FollowCallback {

    private val avatarView: com.vivo.space.component.widget.roundview.RadiusImageView
    private val badgeView: com.vivo.space.component.widget.roundview.RadiusImageView
    private val followButton: SpaceTextView
    /**
     * Starts as FOLLOW_STATUS and is overwritten by bindData for other users and by
     * updateFollowState; the click listener reads it at tap time to choose between follow and
     * unfollow.
     */
    private var followStatus = FollowStatus.FOLLOW_STATUS
    /**
     * Last bound item; updateFollowState writes the new relation into it, so binding the same bean
     * again shows the updated follow state.
     */
    private var itemData: AbsPostListRecAuthorMultiItemView.RecUserItemBean? = null
    //关注回调
    private var listener: ForumPostListBaseViewHolder.InteractionListener? = null

    /**
     * The card is fixed at dp114 wide with wrapped height; the name gets a dp10 top margin and the
     * fans line none, and onLayout adds these top margins when it stacks the rows.
     */
    init {
        layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(LibR.dimen.dp114), ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(getDimensionPixelSizeRes(LibR.dimen.dp8), getDimensionPixelSizeRes(LibR.dimen.dp10), getDimensionPixelSizeRes(LibR.dimen.dp8), getDimensionPixelSizeRes(LibR.dimen.dp10))
        (nameView.layoutParams as MarginLayoutParams).setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp10), 0, 0)
        (fansView.layoutParams as MarginLayoutParams).setMargins(0, 0, 0, 0)
        // The background is chosen once, at construction, from the night-mode state at that
        // moment.
        if (ThemeUtils.isNightMode(context)) {
            setBackgroundResource(LibR.drawable.space_lib_card_1e1e1e_12_bg)
        } else {
            setBackgroundResource(LibR.drawable.space_lib_card_white_12_bg)
        }

        // Avatar and badge are built here and handed to the base class through the getAvatarView
        // and getBadgeView overrides.
        avatarView = com.vivo.space.component.widget.roundview.RadiusImageView(context)
        avatarView.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp48),
            getDimensionPixelSizeRes(LibR.dimen.dp48)
        )
        avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
        avatarView.applyRadius()
        addView(avatarView)

        badgeView = com.vivo.space.component.widget.roundview.RadiusImageView(context)
        badgeView.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp13),
            getDimensionPixelSizeRes(LibR.dimen.dp13)
        )
        badgeView.scaleType = ImageView.ScaleType.CENTER_CROP
        badgeView.applyRadius()
        addView(badgeView)

        // Starts with the add-follow text; bindData and updateFollowState then restyle it through
        // ForumExtend.updateFollowButton.
        followButton = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(LibR.dimen.dp24)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp11), 0, 0)
            }
            setPadding(getDimensionPixelSizeRes(LibR.dimen.dp12), 0, getDimensionPixelSizeRes(LibR.dimen.dp12), 0)
            // Keeps a short label at least dp60 wide inside the dp12 side padding.
            minWidth = getDimensionPixelSizeRes(LibR.dimen.dp60)

            gravity = Gravity.CENTER
            text = getStringRes(R.string.space_forum_add_follow)

            setTextColor(getColorRes(LibR.color.color_415fff))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp11).toFloat())
            applyTextStyle()
            setForcePressAlpha(false)
            setUseBackgroundLastAlpha(true)
            setBackgroundResource(R.drawable.space_forum_bg_post_detail_add_follow)
        }
        addView(followButton)
    }

    fun getFollowButton(): SpaceTextView {
        return followButton
    }

    /**
     * Without a listener, taps still send the report but never reach followEvent or unFollowEvent.
     */
    fun setListener(listener: ForumPostListBaseViewHolder.InteractionListener?) {
        this.listener = listener
    }

    /**
     * Called by name through LoginHelper in the click listener, so renaming it breaks the
     * "followEvent" string there.
     */
    @ReflectionMethod
    fun followEvent(openId: String) {
        requestFollow(openId, true)
    }

    /**
     * Called by name through LoginHelper, and must match the "unFollowEvent" string in the
     * click listener.
     */
    @ReflectionMethod
    fun unFollowEvent(openId: String) {
        requestFollow(openId, false)
    }

    /**
     * Shared by followEvent (follow = true) and unFollowEvent (false). The self check repeats the
     * one in bindData, so a tap on the signed-in account shows a toast and puts the button back in
     * its disabled look instead of sending a request.
     */
    private fun requestFollow(openId: String, follow: Boolean) {
        if (ForumUserUtils.isCurrentUser(openId)) {
            ForumExtend.showToast(null, getStringRes(R.string.space_forum_cannot_follow_oneself))
            ForumExtend.updateFollowButton(
                followButton,
                FollowStatus.FOLLOW_STATUS,
                hasClickReaction = false,
                clickEnable = false
            )
            followButton.text = getStringRes(R.string.space_forum_personal_follow)
            return
        }
        // The listener is looked up inside the callback rather than now, so if it is null by then
        // no request is made.
        RealNameVerifier.getInstance().checkRealName(context, { listener?.onRecAuthorFollow(this, openId, follow) }, -1)
    }

    /**
     * Base-class binding runs first; this override then keeps the item for updateFollowState and
     * derives the follow button from the user's relation.
     */
    override fun bindData(data: AbsPostListRecAuthorMultiItemView.RecUserItemBean) {
        super.bindData(data)
        itemData = data
        val followAuthor = data.userDto.user
        // A missing user yields an empty openId, which is then used for the self check, the follow
        // calls and the reported user_id.
        val openId = followAuthor?.openId ?: ""
        val isCurrentAccount = ForumUserUtils.isCurrentUser(openId)
        val relateDtoBean = data.userDto.relate

        // For the signed-in account the button gets the personal-follow text and no click
        // reaction.
        if (isCurrentAccount) {
            ForumExtend.updateFollowButton(
                followButton,
                FollowStatus.FOLLOW_STATUS,
                hasClickReaction = false,
                clickEnable = false
            )
            followButton.text = getStringRes(R.string.space_forum_personal_follow)
        } else {
            // Missing relation data counts as NO_FOLLOW, so for such a user a tap calls
            // followEvent.
            followStatus = relateDtoBean?.let {
                ForumExtend.getFollowStatus(it)
            } ?: FollowStatus.NO_FOLLOW
            ForumExtend.updateFollowButton(followButton, followStatus, hasClickReaction = true, clickEnable = false)
        }

        // Set anew on each bind, so the captured openId and data always belong to the current item
        // when the view is recycled.
        followButton.setOnClickListener {
            // 关注操作只在有回调时触发，埋点始终上报
            if (listener != null) {
                // Any status other than NO_FOLLOW, including the initial FOLLOW_STATUS, leads to
                // unFollowEvent.
                if (followStatus == FollowStatus.NO_FOLLOW) {
                    LoginHelper.getInstance().runWithoutTag(context, this, "followEvent", openId)
                } else {
                    LoginHelper.getInstance().runWithoutTag(context, this, "unFollowEvent", openId)
                }
            }
            VivoDataReportUtils.reportEvent(
                2,
                "247|007|01|077",
                hashMapOf(
                    "tab_id" to data.tabInfo.tabId,
                    "style" to "1",
                    "tab_name" to data.tabInfo.tabName,
                    "tab_position" to data.tabInfo.tabPosition.toString(),
                    "user_id" to openId,
                    "click_Pos" to "3",
                    "page_id" to data.pageId,
                    "speacial_id" to data.subTabId
                )
            )
        }
    }


    /**
     * Rows are stacked top-down from paddingTop, each placed at the previous row's bottom plus its
     * own top margin. With dp10 top padding and the dp48 avatar, the name starts at dp10 + dp48 +
     * dp10 = dp68.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(this, avatarView,
            getHorizontalCenterOffset(avatarView, this),
            paddingTop
        )
        // Right and bottom edges are aligned with the avatar's, so a badge at the requested dp13
        // size on a dp48 avatar starts dp35 from the avatar's left and top.
        layoutChildAt(this, badgeView,
            avatarView.right - badgeView.measuredWidth,
            avatarView.bottom - badgeView.measuredHeight
        )
        layoutChildAt(this, nameView,
            getHorizontalCenterOffset(nameView, this),
            avatarView.bottom + ((nameView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        layoutChildAt(this, fansView,
            getHorizontalCenterOffset(fansView, this),
            nameView.bottom + ((fansView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        layoutChildAt(this, followButton,
            getHorizontalCenterOffset(followButton, this),
            fansView.bottom + ((followButton.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
    }

    /**
     * Width comes from the base measurement. The name and fans lines are then re-measured AT_MOST
     * to the inner width, so on a dp114 card long text is capped at dp114 - 2 × dp8 = dp98.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasureContent(widthMeasureSpec, heightMeasureSpec)
        measureChildIfVisible(followButton)
        nameView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.AT_MOST),
            measureChildHeightSpec(nameView, this)
        )
        fansView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.AT_MOST),
            measureChildHeightSpec(fansView, this)
        )
        // Sums the rows in the same order that onLayout stacks them. The badge adds nothing
        // because it sits over the avatar, and the avatar has no top margin here.
        val height = paddingTop +
            paddingBottom +
            avatarView.measuredHeight +
            getChildOuterHeight(nameView) +
            getChildOuterHeight(fansView) +
            getChildOuterHeight(followButton)

        setMeasuredDimension(measuredWidth, height)
    }

    override fun getAvatarView(): com.vivo.space.component.widget.roundview.RadiusImageView {
        return avatarView
    }

    override fun getBadgeView(): com.vivo.space.component.widget.roundview.RadiusImageView {
        return badgeView
    }

    /**
     * A null message shows no toast; code 19001 also hides the follow button, whether or not a
     * message came.
     */
    override fun onFollowError(errorCode: Int, errorMsg: String?) {
        if (errorMsg != null) {
            ForumExtend.showToast(null, errorMsg)
        }
        if (errorCode == 19001) {
            followButton.visibility = View.GONE
        }
    }

    /**
     * Mirrors the non-self branch of bindData: the new relation is stored on the item, and a null
     * bean both clears it and falls back to NO_FOLLOW, so the next tap follows.
     */
    override fun updateFollowState(bean: ForumFollowAndFansUserDtoBean.RelateDtoBean?) {
        itemData?.userDto?.relate = bean
        followStatus = bean?.let {
            ForumExtend.getFollowStatus(it)
        } ?: FollowStatus.NO_FOLLOW
        ForumExtend.updateFollowButton(followButton, followStatus, hasClickReaction = true, clickEnable = false)
    }
}
