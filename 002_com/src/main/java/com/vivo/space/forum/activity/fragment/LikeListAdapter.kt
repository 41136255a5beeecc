/*
 * Binds each row of the like and collect notification list shown by ForumMessageLikeListFragment,
 * all from one layout. For each row, convert uses the item's act value to pick the icon and hint
 * text. It uses the fragment's firstUnreadPosition and the unread like count held by
 * NewForumMessageCenterActivity to set the divider above the card. The item's delete, review and
 * media fields pick the body text. Holders are reused, so most views are set again on every call,
 * and the row-0 unread banner is applied after the first-unread divider so it wins on the top row.
 */
package com.vivo.space.forum.activity.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.NightModeHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import app.image.ForumImageLoader
import app.forum.detail.ForumCommentPage.ForumCommentItem
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumShareFunction1
import com.vivo.space.forum.activity.NewForumMessageCenterActivity
import com.vivo.space.forum.entity.ListMsgPostType
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.GroupClickUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import kotlin.text.Regex
import com.vivo.space.component.R as ComponentR
import com.vivo.space.lib.R as LibR

/**
 * 点赞列表适配器
 */
class LikeListAdapter(
    private val fragment: ForumMessageLikeListFragment,
    list: ArrayList<ForumCommentItem>
)
    : RecyclerViewQuickAdapter<ForumCommentItem>(list) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_forum_like_list_item
    }

    /**
     * A null item returns before any view is touched. The holder itself is taken as non-null.
     */
    override fun convert(holder: VH?, t: ForumCommentItem?, position: Int) {
        val data = t ?: return
        val type = data.act
        val like = holder!!.itemView.findViewById<ImageView>(R.id.like_collect_icon)
        when (ListMsgPostType.fromTypeValue(type)) {
            ListMsgPostType.COLLECT_TYPE -> like.setImageResource(R.drawable.space_forum_post_detail_collect_icon)
            ListMsgPostType.LIKE_TYPE -> like.setImageResource(R.drawable.space_forum_post_like)
        }
        val nickname = holder.itemView.findViewById<TextView>(R.id.nickname)
        val avatar = holder.itemView.findViewById<RadiusImageView>(R.id.avatar)
        val officialIcon = (holder.getView(R.id.official_icon_middle) as ImageView)
        val likeHint = holder.itemView.findViewById<TextView>(R.id.like_hint)
        val likeContent = holder.itemView.findViewById<FaceTextView>(R.id.like_content)
        val timeView = holder.itemView.findViewById<TextView>(R.id.time)
        val subBg = holder.getView(R.id.sub_bg) as SpaceRelativeLayout
        val hisLayout = holder.getView(R.id.history_layout) as ViewGroup
        val historyHintTv = holder.getView(R.id.history_hint_tv) as ComCompleteTextView
        val clickLayout = holder.getView(R.id.click_layout) as ConstraintLayout

        // The fragment has no context once it is detached, so this falls back to the same light
        // backgrounds as day mode.
        val context = fragment.context
        if (context != null){
            if (NightModeHelper.isNightMode(context)) {
                subBg.setBlurRadius(LibR.drawable.space_lib_card_2e2e2e_8_bg)
                holder.itemView.findViewById<SpaceConstraintLayout>(R.id.click_layout).setCornerRadius(LibR.drawable.space_lib_card_1e1e1e_12_bg)
            } else {
                subBg.setBlurRadius(LibR.drawable.space_lib_card_f8f8f8_8_bg)
                holder.itemView.findViewById<SpaceConstraintLayout>(R.id.click_layout).setCornerRadius(LibR.drawable.space_lib_card_white_12_bg)
            }
        }else{
            subBg.setBlurRadius(LibR.drawable.space_lib_card_f8f8f8_8_bg)
            holder.itemView.findViewById<SpaceConstraintLayout>(R.id.click_layout).setCornerRadius(LibR.drawable.space_lib_card_white_12_bg)
        }
        // The history divider is shown only when the first unread row is not the top row. For
        // example, with firstUnreadPosition 3, row 3 gets the divider and 16dp margins, while
        // other rows hide it and use 8dp.
        if (position == fragment.firstUnreadPosition&& position > 0) {
            historyHintTv.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
            historyHintTv.setBorderColor(R.drawable.space_forum_message_commet_history_background)
            historyHintTv.text = ResourceUtils.getString2(R.string.space_forum_history_hint)
            hisLayout.visibility = View.VISIBLE
            (hisLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, fragment.context)
            (clickLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, fragment.context)
        } else {
            hisLayout.visibility = View.GONE
            (hisLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, fragment.context)
            (clickLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, fragment.context)
        }
        // Read again on every bind. If the host is another activity or the count data is absent,
        // the count is 0 and the top banner below is skipped.
        val numBean = (fragment.activity as? NewForumMessageCenterActivity)?.getNumBean()?.data
        val allUnreadNum = numBean?.likeNum ?: 0
        // Replaces whatever the first block set for row 0. A count of 5 uses the plural string for
        // 5. A count of 150 uses the "mul" format filled with the component's maximum-count
        // string.
        if (position == 0 && allUnreadNum != 0) {
            historyHintTv.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
            historyHintTv.setBorderColor(LibR.drawable.space_lib_card_white_12_bg)
            if (allUnreadNum <= 99) {
                historyHintTv.text = ResourceUtils.getQuantityString2(R.plurals.space_forum_receive_new_comment, allUnreadNum)
            } else {
                historyHintTv.text = fragment.activity?.resources?.getString(R.string.space_forum_receive_new_comment_mul, ResourceUtils.getString2(ComponentR.string.space_component_count_max))
            }
            hisLayout.visibility = View.VISIBLE
            (hisLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            (clickLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, fragment.context)

        } else if (position == fragment.firstUnreadPosition) {

        } else {
            // Rows that are neither the top row with unread likes nor the first unread row always
            // have their divider hidden.
            hisLayout.visibility = View.GONE
        }
        // With no banner, the top card sits flush against the list top, with no margin above it.
        if (position == 0 && hisLayout.getVisibility() == View.GONE) {
            (clickLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        // Clears any listener a reused holder might carry, so the divider never reacts to taps.
        hisLayout.setOnClickListener(null)

        // Taps anywhere in the person group go to a ForumShareFunction1 built from this item, cast
        // to a view callback.
        GroupClickUtils.setGroupClickListener(holder.itemView.findViewById<Group>(R.id.group_person),
            ForumShareFunction1(data, 2) as (View) -> Unit)

        // At font levels above 3, inline pictures in the content are scaled to 0.8.
        val level = FontSizeUtil.getPageFontLevel(fragment.activity)
        if (level > 3) {
            likeContent.setPicRate(0.8)
        }
        // The checks run in this order: deleted (delStatus 1), then empty text, then delStatus 0
        // sorted by review status, and any other delStatus shows the deleted text.
        if (data.delStatus == 1) {
            likeContent.setFaceText(
                FaceManager.replaceFaceFormat(
                    ResourceUtils.getString2(R.string.space_forum_delete_content),
                    false
                )
            )
        } else if (TextUtils.isEmpty(data.likeContent.replace(Regex("\\n"), " "))) {
            // A video outranks images. For images, only the first one's antispamStatus matters: 1
            // shows the image hint, and any other value shows the illegal-content text.
            if(data.isHasVideo){
                likeContent.text = ResourceUtils.getString2(R.string.space_forum_show_like_hint_video)
            }else if (data.imageDtos?.isNotEmpty() == true) {
                if (data.imageDtos?.get(0)?.antispamStatus == 1) {
                    likeContent.text = ResourceUtils.getString2(R.string.space_forum_show_like_hint_image)
                } else {
                    likeContent.text = ResourceUtils.getString2(R.string.space_forum_illegal_content)
                }
            } else {
                // Cleared explicitly so a reused view does not show the previous row's text.
                likeContent.text = ""
            }
        } else if (data.delStatus == 0) {
            // detectStatus 1 shows the user's text with newlines flattened into spaces. Status 2
            // shows the illegal-content text, and any other value shows the "processing" text.
            when (data.detectStatus) {
                1 -> {
                    likeContent.setFaceText(
                        FaceManager.replaceFaceFormat(
                            data.likeContent.replace(Regex("\\n"), " "),
                            false
                        )
                    )
                }
                2 -> {
                    likeContent.setFaceText(
                        FaceManager
                            .replaceFaceFormat(ResourceUtils.getString2(R.string.space_forum_illegal_content), false)
                    )
                }
                else -> {
                    likeContent.setFaceText(
                        FaceManager.replaceFaceFormat(
                            ResourceUtils.getString2(
                                R.string.space_forum_check_status_processing),
                            false)
                    )
                }
            }

        } else {
            likeContent.setFaceText(
                FaceManager.replaceFaceFormat(
                    ResourceUtils.getString2(R.string.space_forum_delete_content), false)
            )
        }
        // When likeDate is null, the time view is left as it was.
        val likeTime = data.likeDate
        if (likeTime != null) {
            timeView.text = ForumExtend.formatPostTime(likeTime.toLong())
        }
        val userInfo = data.userBaseDto
        // Nickname, avatar and badge are set only when user info exists. Without it, these views
        // keep their current content.
        if (userInfo != null) {
            nickname.text = userInfo.getBbsName()
            ForumImageLoader.getInstance().displayBitmapWithPlaceholder(
                fragment.requireContext(),
                avatar,
                userInfo.avatar
            )

            // Value 1 shows the official icon and 2 the gold star. Any other non-null value makes
            // the icon visible without changing its image.
            if (userInfo.designationTypeIcon != null) {
                officialIcon.visibility = View.VISIBLE
                when (userInfo.designationTypeIcon) {
                    1 -> officialIcon.setImageResource(R.drawable.space_forum_official_icon_large)
                    2 -> officialIcon.setImageResource(R.drawable.space_forum_gold_start)
                }
            } else {
                officialIcon.visibility = View.GONE
            }
        }
        // type 1: the liked or collected item is a thread
        if (data.type == 1) {
            when (ListMsgPostType.fromTypeValue(type)) {
                ListMsgPostType.LIKE_TYPE -> likeHint.text = fragment.getString(R.string.space_forum_show_like_hint_thread)
                ListMsgPostType.COLLECT_TYPE -> likeHint.text =
                    fragment.getString(R.string.space_forum_show_collect_hint_thread)
            }
        } else {
            // For non-thread items, a like uses the comment hint and a collect uses the same
            // thread collect hint as above.
            when (ListMsgPostType.fromTypeValue(type)) {
                ListMsgPostType.LIKE_TYPE -> likeHint.text = fragment.getString(R.string.space_forum_show_like_hint_comment)
                ListMsgPostType.COLLECT_TYPE -> likeHint.text =
                    fragment.getString(R.string.space_forum_show_collect_hint_thread)
            }
        }
        // The listener is given the item and the fragment. It is created anew on each bind, so a
        // reused card never keeps the previous row's item.
        holder.itemView.findViewById<ConstraintLayout>(R.id.click_layout).setOnClickListener(
            LikeListItemClickListener(
                data,
                fragment
            )
        )
    }
}
