/*
 * Binds each recommended-user card in the horizontal recommend list. For every card it picks day
 * or night styling, fills in the fan count, name, avatar and badge, and wires the card and
 * follow-button clicks. ref and position are given once, when ForumLinearRecommendViewHolder
 * creates this adapter. Later binds only replace the data, so the follow listener and the outer
 * position stay as they were at the first bind.
 */
package com.vivo.space.forum.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.FollowFragment
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import app.anim.TouchFeedbackUtils
import kotlin.jvm.internal.Ref
import language.LanguageUtils
import app.dimen.ResourceUtils
import com.vivo.space.lib.R as LibR

class RecommendAdapter(
    private val viewHolder: ForumLinearRecommendViewHolder,
    private val ref: Ref.ObjectRef<FollowFragment.ItemFollowActionListener?>,
    private val position: Int,
    list: List<ForumFollowAndFansUserDtoBean?>?
) : RecyclerViewQuickAdapter<ForumFollowAndFansUserDtoBean>(list) {

    override fun convert(
        vh: RecyclerViewQuickAdapter.VH?,
        bean: ForumFollowAndFansUserDtoBean?,
        position: Int
    ) {
        // The 180dp card width is set only while LanguageUtils.isActive holds. Otherwise the width
        // from the item layout stands.
        if (LanguageUtils.isActive(viewHolder.getContext())) {
            vh?.itemView?.layoutParams?.width =
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp180, viewHolder.getContext())
        }

        // Each view is looked up by id and may be null, so every step below checks for it first.
        val userName = vh?.getView(R.id.user_name) as TextView?
        val userIcon = vh?.getView(R.id.user_avatar) as ImageView?
        val officialIcon = vh?.getView(R.id.official_icon_large) as ImageView?
        val userFans = vh?.getView(R.id.fans_num) as TextView?
        val followBtn = vh?.getView(R.id.follow_btn) as TextView?
        val recommendBar = vh?.getView(R.id.layout_recommend) as SpaceRelativeLayout?

        vh?.itemView?.let {
            ThemeUtils.applyNightMode(
                0,
                it
            )
        }

        // The night flag selects the backgrounds and text colours below. By night the card's
        // stroke is 0 with a transparent colour; by day it is 1dp with f2f2f2.
        val isNightMode = ThemeUtils.isNightMode(viewHolder.getContext())
        recommendBar?.setBgResource(
            if (isNightMode)
                LibR.drawable.space_lib_card_1e1e1e_12_bg
            else
                R.drawable.space_forum_bg_linear_recommend_bg
        )

        // The first argument is the stroke width and the second is its colour.
        recommendBar?.setBlurSize(
            if (isNightMode) 0 else ResourceUtils.getDimensionPixelSize(
                LibR.dimen.dp1,
                viewHolder.getContext()
            ),
            if (isNightMode) ResourceUtils.getColor2(LibR.color.transparent)
            else ResourceUtils.getColor2(LibR.color.color_f2f2f2)
        )

        // By day the follow text is white and the name black. By night both use the e6ffffff
        // colour.
        followBtn?.setTextColor(
            ResourceUtils.getColor2(
                if (isNightMode)
                    R.color.space_forum_color_e6ffffff
                else
                    LibR.color.white
            )
        )
        userName?.setTextColor(
            ResourceUtils.getColor2(
                if (isNightMode)
                    R.color.space_forum_color_e6ffffff
                else
                    LibR.color.black
            )
        )
        userFans?.setTextColor(
            ResourceUtils.getColor2(
                if (isNightMode)
                    R.color.space_forum_color_73ffffff
                else
                    LibR.color.color_b2b2b2
            )
        )

        // The fan count is put into the forum fans format string.
        if (userFans != null) {
            userFans.text = String.format(ResourceUtils.getString2(R.string.space_forum_fans_forum), bean?.getFansCount())
        }
        userName?.text = bean?.getUser()?.getBbsName()
        // The avatar is loaded only when the user has one and the avatar view exists.
        bean?.getUser()?.getAvatar()?.let {
            if (userIcon != null) {
                ForumExtend.loadAvatar(it, viewHolder.getContext(),  userIcon, false)
            }
        }
        val type = bean?.getUser()?.getDesignationTypeIcon()
        // A designation of 1 shows the official badge and 2 shows the gold-star badge. Any other
        // value, or a missing user, hides the icon.
        if (type == 1) {
            officialIcon?.visibility = View.VISIBLE
            officialIcon?.setImageResource(R.drawable.space_forum_official_icon_large)
        } else if (type == 2) {
            officialIcon?.visibility = View.VISIBLE
            officialIcon?.setImageResource(R.drawable.space_forum_gold_start)
        } else {
            officialIcon?.visibility = View.GONE
        }

        vh?.itemView?.setOnClickListener(
            com.vivo.space.component.share.component.ui.UserBeanClickListener(
                bean,
                3
            )
        )

        // The listener gets both positions. The first is the outer list position given at
        // construction, and the last is this card's position in the inner list.
        followBtn?.setOnClickListener(FollowClickListener(vh, ref, this@RecommendAdapter.position, bean,position))
        // Press feedback uses 0.6 for both the whole card and the follow button.
        TouchFeedbackUtils.attachTouchFeedback(
            0.6f,
            false,
            1f,
            1f,
            vh!!.itemView
        )
        if (followBtn != null) {
            TouchFeedbackUtils.attachTouchFeedback(
                0.6f,
                false,
                1f,
                1f,
                followBtn
            )
        }
        if (followBtn != null) {
            // A null bean, or a bean with no readable status, shows the button as not followed.
            ForumExtend.updateFollowButton(
                followBtn,
                if (bean == null) FollowStatus.NO_FOLLOW else (ForumExtend.getFollowStatus(
                    bean
                ) ?: FollowStatus.NO_FOLLOW), true, false
            )
        }
    }

    override fun getItemLayout(i: Int): Int {
        return R.layout.space_forum_linear_recommend_item
    }

}
