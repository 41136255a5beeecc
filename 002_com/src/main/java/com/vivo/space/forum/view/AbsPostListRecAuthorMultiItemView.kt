/*
 * A recommended-author card: subclasses supply the avatar and badge image views, while this class
 * builds and adds a one-line name text and a fans-count text itself. bindData fills all four views
 * from a RecUserItemBean. It loads the avatar, sets the name, and picks a badge drawable from the
 * user's designation type. It attaches a click listener only when the user has an openId, and
 * formats the fan count into a string resource.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.view.isVisible
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.TabInfo
import com.vivo.space.forum.entity.UserDto
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.torviria.SpaceTextView

abstract class AbsPostListRecAuthorMultiItemView(
    context: Context,
    attrs: AttributeSet?,
) : SmartCustomLayout(context, attrs, 0) {

    abstract fun getAvatarView(): RadiusImageView

    abstract fun getBadgeView(): RadiusImageView

    /**
     * Added as a child while the base class is being constructed, so any child a subclass adds in
     * its own initializers comes after it; the 8dp left margin separates it from whatever sits to
     * its left.
     */
    val nameView: SpaceTextView =
        SpaceTextView(context).also { v ->
            v.applyTitleStyle()
            v.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2).apply {
                setMargins(getDimensionPixelSizeRes(LibR.dimen.dp8), 0, 0, 0)
            }
            v.ellipsize = TextUtils.TruncateAt.END
            v.maxLines = 1
            // Pixel units are used because getDimensionPixelSizeRes already converted the sp
            // resource to pixels; passing it as SP would scale it a second time.
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp12).toFloat())
            v.setTextColor(getColorRes(LibR.color.color_000000))
            addView(v)
        }

    /**
     * Added right after nameView; the 2dp top margin spaces it from the element above.
     */
    val fansView: SpaceTextView =
        SpaceTextView(context).also { v ->
            v.applyBodyStyle()
            v.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2).apply {
                setMargins(0, getDimensionPixelSizeRes(LibR.dimen.dp2), 0, 0)
            }
            v.ellipsize = TextUtils.TruncateAt.END
            v.maxLines = 1
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp10).toFloat())
            v.setTextColor(getColorRes(LibR.color.color_999999))
            addView(v)
        }

    /**
     * Only the two subclass-supplied image views are measured in this method; the name and fans
     * text views are not.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        getAvatarView().measureChildIfVisible()
        getBadgeView().measureChildIfVisible()
    }

    /**
     * When userDto.user is null, the avatar, name, badge and click listener keep whatever a
     * previous bind set, but the fans text is still rewritten.
     */
    open fun bindData(bean: RecUserItemBean) {
        bean.userDto.user?.let { user ->
            user.avatar?.let { ForumExtend.loadStaticImage(it, context, getAvatarView(), false) }
            nameView.text = user.bbsName
            // Any value other than 1 or 2, including null, falls to the hiding branch, so a reused
            // card does not keep an earlier user's badge.
            when (user.designationTypeIcon) {
                1 -> {
                    // 官方身份
                    getBadgeView().isVisible = true
                    getBadgeView().setImageResource(R.drawable.space_forum_official_icon_large)
                }
                2 -> {
                    // 金牌身份标识
                    getBadgeView().isVisible = true
                    getBadgeView().setImageResource(R.drawable.space_forum_gold_start)
                }
                else -> {
                    // 无标识
                    getBadgeView().isVisible = false
                }
            }
            // With a null or empty openId no listener is set here, and any listener set by an
            // earlier bind stays in place.
            if (!user.openId.isNullOrEmpty()) {
                setOnClickListener(
                    AuthorItemClickListener(
                        user,
                        this,
                        bean
                    )
                )
            }
        }
        // The count is widened to Double for formatCount, and the formatted result fills the
        // placeholder in the fans string resource.
        fansView.text = String.format(
            getStringRes(R.string.space_forum_fans_forum), ForumExtend.formatCount(bean.userDto.fansCount.toDouble())
        )
    }

    companion object {
        // Read by the Java click listener before it uses the card (its class-init marker).
        const val CLASS_INIT = 0
    }

    /**
     * The whole bean, with its tab info and page and sub-tab ids, is handed to the click listener
     * together with the user and this view.
     */
    data class RecUserItemBean(
        val userDto: UserDto,
        val tabInfo: TabInfo,
        val pageId: String,
        val subTabId: String,
    )
}
