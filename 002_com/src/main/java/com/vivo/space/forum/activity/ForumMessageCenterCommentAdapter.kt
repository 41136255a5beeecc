package com.vivo.space.forum.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumCommentListServerBean
import com.vivo.space.forum.utils.CommentImageUtils
import com.vivo.space.forum.widget.ForumCommentSeeImgLayout
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.forum.utils.GroupClickUtils
import com.vivo.space.forum.utils.formatTime
import com.vivo.space.forum.utils.commentText
import com.vivo.space.forum.utils.targetText
import emoji.FaceTextParser
import fontscale.FontScaleUtils
import imageloader.ImageLoader
import app.dimen.ResourceUtils

class ForumMessageCenterCommentAdapter(
    private val fragment: ForumMessageCenterCommentListFragment,
    list: ArrayList<ForumCommentListServerBean.DataBean.ListBean?>?
) : RecyclerViewQuickAdapter<ForumCommentListServerBean.DataBean.ListBean?>(list) {
    override fun convert(holder: RecyclerViewQuickAdapter.VH, item: Any?, position: Int) {
        val currentUnreadCount: Int // 未读个数
        val bean = item as ForumCommentListServerBean.DataBean.ListBean?
        val checkContentHintTv = holder.getView(R.id.check_content) as TextView
        val avatar = holder.getView(R.id.avatar) as RadiusImageView
        val personIvGold = holder.getView(R.id.official_icon_small) as ImageView
        val personTvName = holder.getView(R.id.nickname) as TextView
        val tvTime = holder.getView(R.id.time) as TextView
        val hintTv = holder.getView(R.id.main_content) as FaceTextView
        val hint2 = holder.getView(R.id.like_hint) as TextView
        val contentTv = holder.getView(R.id.like_content) as FaceTextView
        val groupPerson = holder.getView(R.id.group_person) as Group
        val historyLayout = holder.getView(R.id.history_layout) as ViewGroup
        val historyTv = holder.getView(R.id.history_hint_tv) as TextView
        if (FontScaleUtils.getFontLevel(fragment.activity) > 3) {
            val scale = 0.8
            hintTv.setScale(scale)
            contentTv.setScale(scale)
        }
        val imgMainRl =
            holder.getView(R.id.space_forum_main_see_comment_img) as ForumCommentSeeImgLayout
        val imgLikeRl =
            holder.getView(R.id.space_forum_see_comment_img) as ForumCommentSeeImgLayout
        val likeItemRl = holder.getView(R.id.sub_bg) as SpaceRelativeLayout
        val likeHistory2Rl =
            holder.itemView.findViewById<SpaceConstraintLayout>(R.id.history_layout_bottom)

        if (position == fragment.firstUnreadIndex && position > 0) {
            historyTv.setTextColor(
                ResourceUtils.getColor2(
                    com.vivo.space.lib.R.color.color_999999
                )
            )
            historyTv.setBackgroundResource(
                R.drawable.space_forum_message_commet_history_background
            )
            historyTv.text = ResourceUtils.getString2(R.string.space_forum_history_hint)
            historyLayout.visibility = View.VISIBLE
            var layoutParams: ViewGroup.MarginLayoutParams =
                historyLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(
                com.vivo.space.lib.R.dimen.dp16, fragment.context
            )
            layoutParams = likeHistory2Rl.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(
                com.vivo.space.lib.R.dimen.dp16, fragment.context
            )
        } else {
            historyLayout.visibility = View.GONE
            var params: ViewGroup.MarginLayoutParams =
                historyLayout.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            params = likeHistory2Rl.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = ResourceUtils.getDimensionPixelSize(
                com.vivo.space.lib.R.dimen.dp8, fragment.context
            )
        }

        currentUnreadCount = if (fragment.activity is NewForumMessageCenterActivity) {
            (fragment.activity as NewForumMessageCenterActivity).getUnreadManager()
                .getCommentUnread()?.getCount() ?: 0
        } else {
            0
        }
        if (position == 0 && fragment.isCommentPage() && currentUnreadCount != 0) {
            historyTv.setTextColor(
                ResourceUtils.getColor2(
                    com.vivo.space.lib.R.color.color_000000
                )
            )
            historyTv.setBackgroundResource(
                R.drawable.space_forum_message_commet_new_background
            )
            (historyLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                0
            if (currentUnreadCount <= 99) {
                historyTv.text = ResourceUtils.getQuantityString2(R.plurals.space_forum_receive_new_comment,
                    currentUnreadCount
                )
            } else {
                historyTv.text = fragment.activity?.resources?.getString(
                    R.string.space_forum_receive_new_comment_mul,
                    ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_count_max)
                )
            }
            historyLayout.visibility = View.VISIBLE
            (likeHistory2Rl.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp16, fragment.context
                )
        } else if (position != fragment.firstUnreadIndex) {
            historyLayout.visibility = View.GONE
        }
        if (position == 0 && historyLayout.visibility == View.GONE) {
            (likeHistory2Rl.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        historyLayout.setOnClickListener(null)
        var user = bean!!.user
        if (user != null) {
            //头像
            ImageLoader.getInstance()
                .loadImage(fragment.context, user.avatar, avatar)
            //昵称
            personTvName.text = user.nickName
            GroupClickUtils.setGroupClickListener(groupPerson, CommentUserClick(user))
            //官方标识
            if (user.officialType != null) {
                personIvGold.visibility = View.VISIBLE
                when (user.officialType) {
                    1 -> personIvGold.setImageResource(
                        R.drawable.space_forum_official_icon_large
                    )
                    2 -> personIvGold.setImageResource(
                        R.drawable.space_forum_gold_start
                    )
                }
            } else {
                personIvGold.visibility = View.GONE
            }
        }
        //时间
        val timeStamp = bean.createTime
        if (timeStamp != null) {
            tvTime.text = formatTime(timeStamp.toLong())
        }
        //评论
        if (bean.commentDelStatus == 0) {
            when (bean.commentCheckStatus) {
                1 -> {
                    hintTv.setFaceText(
                        FaceTextParser.getInstance().parse(
                            bean.commentText(),
                            false
                        )
                    )
                    hintTv.setTextColor(
                        ResourceUtils.getColor2(
                            com.vivo.space.lib.R.color.color_333333
                        )
                    )
                    checkContentHintTv.visibility = View.GONE
                }
                3 -> {
                    hintTv.setFaceText(
                        FaceTextParser.getInstance().parse(
                            bean.commentText(),
                            false
                        )
                    )
                    hintTv.setTextColor(
                        ResourceUtils.getColor2(
                            com.vivo.space.lib.R.color.color_333333
                        )
                    )
                    checkContentHintTv.visibility = View.VISIBLE
                }
                else -> {
                    checkContentHintTv.visibility = View.GONE
                    setGrayText(
                        hintTv,
                        fragment.getString(R.string.space_forum_illegal_content)
                    )
                }
            }
        } else {
            checkContentHintTv.visibility = View.GONE
            setGrayText(
                hintTv,
                fragment.getString(R.string.space_forum_delete_comment_content)
            )
        }
        //回复
        if (bean.targetDelStatus == 0) {
            when (bean.targetCheckStatus) {
                1 -> {
                    contentTv.setFaceText(
                        FaceTextParser.getInstance().parse(
                            bean.targetText(),
                            false
                        )
                    )
                    contentTv.setTextColor(
                        ResourceUtils.getColor2(
                            com.vivo.space.lib.R.color.color_666666
                        )
                    )
                }
                else -> setGrayText(
                    contentTv,
                    fragment.getString(R.string.space_forum_illegal_content)
                )
            }
        } else {
            //删除了
            setGrayText(
                contentTv,
                fragment.getString(R.string.space_forum_delete_content)
            )
        }
        //回复了你
        val recUser = bean.targetUser
        var name = ""
        if (recUser != null) {
            name = recUser.nickName ?: ""
            if (name.length > 10) {
                name = name.substring(0, 10)
            }
        }
        if (bean.targetType == 1) {
            if (fragment.isCommentPage()) {
                hint2.text = fragment.getString(R.string.space_forum_my_thread_content)
            } else {
                if (bean.targetUser != null) {
                    val format: String =
                        fragment.getString(R.string.space_forum_my_thread_content_by_send)
                    hint2.text = String.format(format, name)
                }
            }
        } else {
            if (fragment.isCommentPage()) {
                hint2.text = fragment.getString(R.string.space_forum_my_reply_content)
            } else {
                if (bean.targetUser != null) {
                    val format: String =
                        fragment.getString(R.string.space_forum_my_reply_content_by_send)
                    hint2.text = String.format(format, name)
                }
            }
        }
        if (TextUtils.isEmpty(bean.commentText())) {
            hintTv.visibility = View.GONE
        } else {
            hintTv.visibility = View.VISIBLE
        }
        val mainContent = bean.commentImages
        val likeContent = bean.targetImages
        val tid: String?
        val pid: String?

        val mainStatus = bean.commentCheckStatus
        val mainUserId = bean.user?.userId

        tid = bean.commentText()
        if (bean.commentDelStatus == 1) {
            hintTv.visibility = View.VISIBLE
            hintTv.text = ResourceUtils.getString2(R.string.space_forum_delete_comment_content)
            imgMainRl.visibility = View.GONE
        } else if (mainContent.isNullOrEmpty()) {
            imgMainRl.visibility = View.GONE
        } else if (TextUtils.isEmpty(tid) && fragment.isCommentPage()) {
            imgMainRl.visibility = View.GONE
            hintTv.visibility = View.VISIBLE
            when (mainContent[0]!!.getAntispamStatus()) {
                1 -> {
                    hintTv.visibility = View.GONE
                    CommentImageUtils.showCommentImage(
                        mainContent[0]!!,
                        mainUserId,
                        imgMainRl,
                        fragment.activity
                    )
                }
                2 -> {
                    hintTv.text = ResourceUtils.getString2(R.string.space_forum_check_status_failed)
                    hintTv.setTextColor(
                        ResourceUtils.getColor2(
                            R.color.space_forum_color_989898
                        )
                    )
                }
                else -> {
                    hintTv.text =
                        ResourceUtils.getString2(R.string.space_forum_check_status_processing)
                    hintTv.setTextColor(
                        ResourceUtils.getColor2(
                            R.color.space_forum_color_989898
                        )
                    )
                }
            }
        } else if (fragment.isCommentPage()) {
            when (mainStatus) {
                1 -> {
                    CommentImageUtils.showCommentImage(
                        mainContent[0]!!,
                        mainUserId,
                        imgMainRl,
                        fragment.activity
                    )
                }
                3 -> if (mainContent.get(0)!!.getAntispamStatus() == 3) {
                    imgMainRl.visibility = View.VISIBLE
                    imgMainRl.getImageView().visibility = View.INVISIBLE
                    imgMainRl.getHintView().setTextColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_8a8f99)
                    )
                    imgMainRl.getHintView().text =
                        ResourceUtils.getString2(R.string.space_forum_see_img_checking_hint3)
                } else {
                    CommentImageUtils.showCommentImage(
                        mainContent[0]!!,
                        mainUserId,
                        imgMainRl,
                        fragment.activity
                    )
                }
                else -> imgMainRl.visibility = View.GONE
            }
        } else {
            when (mainStatus) {
                1 -> {
                    CommentImageUtils.showCommentImage(
                        mainContent[0]!!,
                        mainUserId,
                        imgMainRl,
                        fragment.activity
                    )
                }
                3 -> if (mainContent.get(0)!!.getAntispamStatus() == 3) {
                    imgMainRl.visibility = View.VISIBLE
                    imgMainRl.getImageView().visibility = View.INVISIBLE
                    imgMainRl.getHintView().setTextColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_8a8f99)
                    )
                    imgMainRl.getHintView().text =
                        ResourceUtils.getString2(R.string.space_forum_see_img_checking_hint3)
                } else {
                    CommentImageUtils.showCommentImage(
                        mainContent[0]!!,
                        mainUserId,
                        imgMainRl,
                        fragment.activity
                    )
                }
                else -> CommentImageUtils.showCommentImage(
                    mainContent[0]!!,
                    mainUserId,
                    imgMainRl,
                    fragment.activity
                )
            }
        }
        imgLikeRl.setHintText(ResourceUtils.getString2(R.string.space_forum_see_img_hint2))
        val likeStatus = bean.targetCheckStatus
        val likeUserId = bean.targetUser?.userId
        pid = bean.targetText()
        if (bean.targetDelStatus == 1) {
            contentTv.visibility = View.VISIBLE
            contentTv.text = ResourceUtils.getString2(R.string.space_forum_delete_content)
            imgLikeRl.visibility = View.GONE
        } else if (likeContent.isNullOrEmpty()) {
            imgLikeRl.visibility = View.GONE
        } else if (TextUtils.isEmpty(pid)) {
            imgLikeRl.visibility = View.GONE
            contentTv.visibility = View.VISIBLE
            when (likeContent[0]!!.getAntispamStatus()) {
                1 -> {
                    contentTv.setTextColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000)
                    )
                    contentTv.text =
                        ResourceUtils.getString2(R.string.space_forum_see_img_hint2)
                }
                2 -> {
                    contentTv.setTextColor(
                        ResourceUtils.getColor2(R.color.space_forum_color_989898)
                    )
                    contentTv.text = ResourceUtils.getString2(R.string.space_forum_check_status_failed)
                }
                else -> {
                    contentTv.setTextColor(
                        ResourceUtils.getColor2(R.color.space_forum_color_989898)
                    )
                    contentTv.text =
                        ResourceUtils.getString2(R.string.space_forum_check_status_processing)
                }
            }
        } else {
            when (likeStatus) {
                1 -> imgLikeRl.visibility =
                    View.GONE
                3 -> if (likeContent.get(0)!!.getAntispamStatus() == 3) {
                    imgLikeRl.visibility = View.VISIBLE
                    imgLikeRl.getImageView().visibility = View.INVISIBLE
                    imgLikeRl.getHintView().setTextColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_8a8f99)
                    )
                    imgLikeRl.getHintView().text =
                        ResourceUtils.getString2(R.string.space_forum_see_img_checking_hint3)
                } else {
                    CommentImageUtils.showCommentImage(
                        likeContent[0]!!,
                        likeUserId,
                        imgLikeRl,
                        fragment.activity
                    )
                }
                else -> imgLikeRl.visibility = View.GONE
            }
        }
        if (imgLikeRl.visibility == View.VISIBLE) {
            (likeItemRl.layoutParams as ConstraintLayout.LayoutParams).height =
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp71, fragment.context
                )
        } else {
            (likeItemRl.layoutParams as ConstraintLayout.LayoutParams).height =
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp31, fragment.context
                )
        }
        //夜间
        val context = fragment.context
        val isNight: Boolean = if (context != null) {
            ViewUtils.isNightMode(context)
        } else {
            false
        }
        if (isNight) {
            likeItemRl.setBackgroundResource(R.drawable.space_forum_like_item_sub_drak_bg)
            checkContentHintTv.setBackgroundResource(
                R.drawable.space_forum_check_content_hint_night_bg
            )
            likeHistory2Rl.setBackgroundResource(R.drawable.space_forum_message_commet_item_night_background)
        } else {
            likeItemRl.setBackgroundResource(R.drawable.space_forum_like_item_sub_bg)
            checkContentHintTv.setBackgroundResource(R.drawable.space_forum_check_content_hint_bg)
            likeHistory2Rl.setBackgroundResource(R.drawable.space_forum_message_commet_item_background)
        }

        likeHistory2Rl.setOnClickListener(MessageItemClickListener(0, bean, fragment))
    }

    override fun getItemLayout(position: Int): Int {
        return com.vivo.space.forum.R.layout.space_forum_msg_center_comment_list_item
    }

    companion object {
        fun setGrayText(t: FaceTextView, text: String) {
            t.text = text
            t.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_989898))
        }
    }
}
